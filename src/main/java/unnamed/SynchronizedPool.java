/*
 * Makes ObjectPool usable from several threads by running each acquire and release while holding
 * one lock object, so calls change the pool's inner state one at a time.
 */
package unnamed;

public class SynchronizedPool<T> extends ObjectPool<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T instance) {
        boolean released;
        synchronized (this.lock) {
            released = super.release(instance);
        }
        return released;
    }

    @Override
    public T acquire() {
        T t;
        synchronized (this.lock) {
            t = (T)super.acquire();
        }
        return t;
    }
}
