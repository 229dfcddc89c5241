// Compile-only declaration for the decompiled WorkerProvider.
package unnamed;

public class TaskConfig {}
