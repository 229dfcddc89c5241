// Compile-only declaration for the decompiled CacheSchedulerProvider.
package unnamed;

public class SourceHolder {}
