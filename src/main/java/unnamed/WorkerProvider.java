/*
 * Assembles a new ScheduledWorker on each get from a scheduled executor, the pool's primary and
 * secondary executors, a task config and a lazily wrapped dispatcher.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class WorkerProvider implements Supplier {
    public final Provider executorProvider;
    public final Provider lifecycleProvider;
    public final Provider clockProvider;
    public final Provider cacheProvider;
    public final Provider dispatcherProvider;

    public WorkerProvider(Provider executorProvider, Provider lifecycleProvider, Provider clockProvider, Provider cacheProvider, Provider dispatcherProvider) {
        this.executorProvider = executorProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.clockProvider = clockProvider;
        this.cacheProvider = cacheProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final ScheduledWorker get() {
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.executorProvider.get();
        TaskExecutor primaryExecutor = ExecutorPool.primaryExecutor;
        // Both pool executors are checked for null before use, so a missing executor is caught
        // here rather than inside the worker.
        NullChecks.checkNotNull(primaryExecutor);
        TaskExecutor secondaryExecutor = ExecutorPool.secondaryExecutor;
        NullChecks.checkNotNull(secondaryExecutor);
        TaskConfig taskConfig = ((TaskConfigFactory) this.cacheProvider).get();
        // The dispatcher provider is handed over wrapped in a lazy value instead of having its get
        // called here.
        LazyValue lazyDispatcher = LazyValues.lazy(ProviderWrapper.wrap(this.dispatcherProvider));
        return new ScheduledWorker(scheduledExecutorService, primaryExecutor, secondaryExecutor, taskConfig, lazyDispatcher);
    }
}
