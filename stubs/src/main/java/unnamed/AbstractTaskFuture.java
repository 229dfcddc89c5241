// Compile-only declaration for the decompiled TaskRunnable.
package unnamed;

public abstract class AbstractTaskFuture {
  public String pendingToString() { return null; }
  public boolean setException(Throwable t) { return false; }
}
