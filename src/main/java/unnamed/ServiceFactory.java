/*
 * Builds a new ReferrerService on each get call. It combines a Context from the service provider,
 * a Referrer from the referrer provider and the shared default task executor.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements Supplier {

    public final Provider serviceProvider;
    public final Provider referrerProvider;
    public final Provider executorProvider;

    public ServiceFactory(Provider serviceProvider, Provider referrerProvider, Provider executorProvider) {
        this.serviceProvider = serviceProvider;
        this.referrerProvider = referrerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        Context service = ((ContextFactory) this.serviceProvider).get();
        Referrer referrer = (Referrer) this.referrerProvider.get();
        TaskExecutor executor = SharedExecutors.DEFAULT;
        SupplierChecks.checkNotNull(executor);
        return new ReferrerService(service, referrer, executor);
    }
}
