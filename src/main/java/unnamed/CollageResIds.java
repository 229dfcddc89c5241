package unnamed;

/** Holds a resource id that is set at class initialization rather than inlined as a constant. */
public final class CollageResIds {
  /**
   * Because this is not a compile-time constant, it cannot serve as a switch case label.
   */
  public static final int layoutId;

  static {
    layoutId = 2131230870;
  }
}
