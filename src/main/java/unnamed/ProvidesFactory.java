/*
 * Supplies a ProvidedValue by calling the module's provideValue on every get, so nothing is
 * cached. A null result is rejected.
 */
package unnamed;

public final class ProvidesFactory implements InstanceProvider {
    public final ValueModule module;

    public ProvidesFactory(ValueModule module) {
        this.module = module;
    }

    public static ProvidesFactory create(ValueModule module) {
        return new ProvidesFactory(module);
    }

    public static ProvidedValue provideValue(ValueModule module) {
        // ProvidesChecks.checkNotNull rejects a null from the module with the given message.
        return ProvidesChecks.checkNotNull(module.provideValue(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProvidedValue get() {
        return provideValue(this.module);
    }
}
