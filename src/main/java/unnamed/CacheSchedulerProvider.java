/*
 * Creates a new CacheScheduler on every get, from a source holder, a scheduled executor and a
 * repeat interval read from configuration at that moment.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class CacheSchedulerProvider implements InstanceFactory {
    public final InstanceSource sourceProvider;
    public final InstanceSource executorProvider;

    public CacheSchedulerProvider(InstanceSource sourceProvider, InstanceSource executorProvider) {
        this.sourceProvider = sourceProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // The source provider must be a SourceHolderFactory, or the cast fails.
        SourceHolder source = ((SourceHolderFactory) this.sourceProvider).get();
        ScheduledExecutorService executor = (ScheduledExecutorService) this.executorProvider.get();
        // The Integer config value is widened to long; a config change affects only schedulers
        // created afterwards.
        long interval = ((Integer) ConfigService.getInstance().getValue(AdConstants.CACHE_SCHEDULE_INTERVAL)).intValue();
        return new CacheScheduler(source, interval, executor);
    }
}
