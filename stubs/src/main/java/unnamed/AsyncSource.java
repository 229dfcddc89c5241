// Compile-only declaration for the decompiled SchedulerFactory.
package unnamed;

public interface AsyncSource {}
