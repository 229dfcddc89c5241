// Compile-only declaration for the decompiled ContextProvider, WorkerProvider.
package unnamed;

public class ExecutorPool { public static TaskExecutor sharedExecutor, primaryExecutor, secondaryExecutor; }
