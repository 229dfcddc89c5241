// Compile-only declaration for the decompiled SqlDateAdapter.
package unnamed;

public abstract class ge2<T> {
  public abstract T b(zu0 in) throws java.io.IOException;
  public abstract void d(iv0 out, T v) throws java.io.IOException;
}
