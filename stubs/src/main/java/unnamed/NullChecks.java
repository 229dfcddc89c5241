// Compile-only declaration for the decompiled ClientInfoProvider, WorkerProvider.
package unnamed;

public class NullChecks {
  public static void requireNonNull(Object o) {}
  public static void checkNotNull(Object o) {}
}
