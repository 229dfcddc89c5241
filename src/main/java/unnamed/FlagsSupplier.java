package unnamed;

public final class FlagsSupplier implements ValueSupplier<Flags> {
  /**
   * Every get() reads through the object ValueSuppliers.ofInstance returned for this FlagsImpl.
   */
  public final ValueSupplier<Flags> lazyFlags = ValueSuppliers.ofInstance(new FlagsImpl());

  /**
   * instance is a mutable static, so isEnabled reads whatever it holds at call time.
   */
  public static FlagsSupplier instance = new FlagsSupplier();

  public static boolean isEnabled() {
    return instance.get().isEnabled();
  }

  @Override
  public final Flags get() {
    return lazyFlags.get();
  }
}
