// Compile-only declaration for the decompiled WorkerProvider.
package unnamed;

public class ScheduledWorker {
  public ScheduledWorker(java.util.concurrent.ScheduledExecutorService s, TaskExecutor a, TaskExecutor b, TaskConfig c, LazyValue d) {}
}
