// Compile-only declaration for the decompiled DelayedLogTask.
package unnamed;

public class PersistedConfig { public HealthMonitor healthMonitor; public boolean isInitialized() { return false; } }
