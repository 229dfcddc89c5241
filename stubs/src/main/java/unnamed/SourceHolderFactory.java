// Compile-only declaration for the decompiled CacheSchedulerProvider.
package unnamed;

public interface SourceHolderFactory { SourceHolder get(); }
