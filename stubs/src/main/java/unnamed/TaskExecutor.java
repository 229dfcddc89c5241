// Compile-only declaration for the decompiled SetProvider, ModuleProvider, TaskExecutorProvider, WorkerProvider, ServiceFactory.
package unnamed;

public class TaskExecutor {
  public TaskExecutor(TaskHandler h, ExecutionChecker c, Runnable r, java.util.concurrent.Executor e) {}
  public LoadTask submit(Object c) { return null; }
}
