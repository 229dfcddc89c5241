/*
 * Gets a SetSource from sourceProvider and builds the set through SetModule.provideSet on the
 * shared default executor. The executor and the result are both checked for null before the set is
 * returned.
 */
package unnamed;

import java.util.Set;

public final class SetProvider implements Supplier {
    public final SetModule module;
    public final Provider sourceProvider;
    public final Provider fallbackProvider;

    public SetProvider(SetModule module, Provider sourceProvider, Provider fallbackProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public final Object get() {
        // The provider's value must be a SetSource, or this cast throws ClassCastException.
        SetSource source = (SetSource) this.sourceProvider.get();
        TaskExecutor executor = SharedExecutors.DEFAULT;
        SupplierChecks.checkNotNull(executor);
        Set set = SetModule.provideSet(source, executor);
        SupplierChecks.checkNotNull(set);
        return set;
    }
}
