// Compile-only declaration for the decompiled CacheSchedulerProvider, TaskExecutorProvider, SessionFactory.
package unnamed;

public interface InstanceFactory<T> { T get(); }
