/*
 * Supplies a new SessionContext on each get, pairing the session the session provider currently
 * returns with the shared executor from the executor pool.
 */
package unnamed;

public final class ContextProvider implements Supplier {
    public final ProviderModule moduleFactory;
    public final Provider sessionProvider;

    public ContextProvider(ProviderModule moduleFactory, Provider sessionProvider) {
        this.moduleFactory = moduleFactory;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        Session session = (Session) this.sessionProvider.get();
        return new SessionContext(session, ExecutorPool.sharedExecutor);
    }
}
