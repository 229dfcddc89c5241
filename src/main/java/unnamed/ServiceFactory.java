package unnamed;

import android.content.Context;

public final class ServiceFactory implements ee9 {

    public final ye9 mzServiceProvider;
    public final ye9 mzReferrerProvider;
    public final ye9 mzExecutorProvider;

    public ServiceFactory(ye9 serviceProvider, ye9 referrerProvider, ye9 executorProvider) {
        this.mzServiceProvider = serviceProvider;
        this.mzReferrerProvider = referrerProvider;
        this.mzExecutorProvider = executorProvider;
    }

    @Override
    public final Object c() {
        Context service = ((m45) this.mzServiceProvider).a();
        id6 referrer = (id6) this.mzReferrerProvider.c();
        xf8 executor = bw4.a;
        me9.b(executor);
        return new ej6(service, referrer, executor);
    }
}
