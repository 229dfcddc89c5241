// Compile-only declaration for the decompiled WorkerProvider.
package unnamed;

public interface TaskConfigFactory { TaskConfig get(); }
