// Compile-only declaration for the decompiled CacheSchedulerProvider.
package unnamed;

public class CacheScheduler {
  public CacheScheduler(SourceHolder s, long i, java.util.concurrent.ScheduledExecutorService e) {}
}
