package unnamed;

public final class FlagsSupplier implements r52<s3a> {
  /**
   * Every get() reads through the object s52.b returned for this q3a.
   */
  public final r52<s3a> lazyFlags = s52.b(new q3a());

  /**
   * instance is a mutable static, so isEnabled reads whatever it holds at call time.
   */
  public static FlagsSupplier instance = new FlagsSupplier();

  public static boolean isEnabled() {
    return instance.get().b();
  }

  @Override
  public final s3a get() {
    return lazyFlags.get();
  }
}
