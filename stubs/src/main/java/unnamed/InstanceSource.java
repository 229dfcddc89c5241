// Compile-only declaration for the decompiled CacheSchedulerProvider, TaskExecutorProvider.
package unnamed;

public interface InstanceSource { Object get(); }
