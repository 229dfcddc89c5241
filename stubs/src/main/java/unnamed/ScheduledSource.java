// Compile-only declaration for the decompiled SchedulerFactory.
package unnamed;

public class ScheduledSource implements AsyncSource {
  public ScheduledSource(DataLoader l, long d, java.util.concurrent.ScheduledExecutorService e) {}
}
