/*
 * Builds a new Session on every get, pulling one value from each of five providers in the order
 * store, repository, network, scheduler, preferences. create and newInstance are static entry
 * points for the same construction. Both storeProvider and repositoryProvider are typed Store, so
 * swapping them at a call site still compiles but gives each the other's role.
 */
package unnamed;

public final class SessionFactory implements InstanceFactory<Session> {
    public final InstanceProvider<NetworkClient> networkProvider;
    public final InstanceProvider<Preferences> preferencesProvider;
    public final InstanceProvider<Store> repositoryProvider;
    public final InstanceProvider<TaskScheduler> schedulerProvider;
    public final InstanceProvider<Store> storeProvider;

    public SessionFactory(InstanceProvider<Store> storeProvider, InstanceProvider<Store> repositoryProvider, InstanceProvider<NetworkClient> networkProvider, InstanceProvider<TaskScheduler> schedulerProvider, InstanceProvider<Preferences> preferencesProvider) {
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
        this.networkProvider = networkProvider;
        this.schedulerProvider = schedulerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SessionFactory create(InstanceProvider<Store> storeProvider, InstanceProvider<Store> repositoryProvider, InstanceProvider<NetworkClient> networkProvider, InstanceProvider<TaskScheduler> schedulerProvider, InstanceProvider<Preferences> preferencesProvider) {
        return new SessionFactory(storeProvider, repositoryProvider, networkProvider, schedulerProvider, preferencesProvider);
    }

    /**
     * Passes the arguments to Session in the same order they are received, with no checks.
     */
    public static Session newInstance(Store store, Store repository, NetworkClient network, TaskScheduler scheduler, Preferences preferences) {
        return new Session(store, repository, network, scheduler, preferences);
    }

    @Override
    public Session get() {
        return newInstance(this.storeProvider.get(), this.repositoryProvider.get(), this.networkProvider.get(), this.schedulerProvider.get(), this.preferencesProvider.get());
    }
}
