// Compile-only declaration for the decompiled SynchronizedPool.
package unnamed;

public class ObjectPool<T> {
  public ObjectPool(int maxPoolSize) {}
  public boolean release(T t) { return false; }
  public T acquire() { return null; }
}
