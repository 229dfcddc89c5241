/*
 * On every get, asks its four sources for a task handler, an execution checker, a task and an
 * executor, and joins them into a new TaskExecutor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskExecutorProvider implements InstanceFactory {
    public final InstanceSource handlerSupplier;
    public final InstanceSource executionChecker;
    public final InstanceSource taskProvider;
    public final InstanceSource executorProvider;

    public TaskExecutorProvider(InstanceSource handlerSupplier, InstanceSource executionChecker, InstanceSource taskProvider, InstanceSource executor) {
        this.handlerSupplier = handlerSupplier;
        this.executionChecker = executionChecker;
        this.taskProvider = taskProvider;
        this.executorProvider = executor;
    }

    @Override
    public final Object get() {
        // The first three sources are cast to concrete module types, so passing any other
        // InstanceSource in those places fails with ClassCastException.
        TaskHandler target = ((TaskHandlerFactory) this.handlerSupplier).get();
        ExecutionChecker checker = ((ExecutionCheckerModule) this.executionChecker).provideChecker();
        Runnable task = ((TaskModule) this.taskProvider).provideTask();
        Executor executor = (Executor) this.executorProvider.get();
        return new TaskExecutor(target, checker, task, executor);
    }
}
