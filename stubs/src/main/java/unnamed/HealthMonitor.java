// Compile-only declaration for the decompiled DelayedLogTask.
package unnamed;

public interface HealthMonitor { void record(String m, long n); }
