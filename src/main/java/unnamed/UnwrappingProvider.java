/*
 * Returns the value inside the ValueHolder that the delegate supplies, fetching a new holder on
 * every get.
 */
package unnamed;

public final class UnwrappingProvider implements Supplier {
    public final Provider delegate;

    public UnwrappingProvider(Provider provider) {
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        return ((ValueHolder) this.delegate.get()).value();
    }
}
