/*
 * Supplies a new Config on each get, built from the ConfigSource that the wrapped provider returns
 * at that moment.
 */
package unnamed;

public final class ConfigProvider implements Supplier {
    public final Provider sourceProvider;

    public ConfigProvider(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public final Object get() {
        ConfigSource source = (ConfigSource) this.sourceProvider.get();
        return new Config(source);
    }
}
