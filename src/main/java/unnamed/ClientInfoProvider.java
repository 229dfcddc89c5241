/*
 * Builds a fresh ClientInfo on each get() call from the two shared dependencies, each null-checked
 * first, plus a part produced by the higher-priority provider.
 */
package unnamed;

public final class ClientInfoProvider implements Supplier {
  public final Provider defaultFallbackProvider;
  public final Provider customLowerPriorityProvider;
  public final Provider customHigherPriorityProvider;

  /**
   * The first user provider becomes the lower-priority one and the second becomes the
   * higher-priority one.
   */
  public ClientInfoProvider(Provider defaultFallbackProvider, Provider firstUserInfoProvider, Provider secondUserInfoProvider) {
    this.defaultFallbackProvider = defaultFallbackProvider;
    this.customLowerPriorityProvider = firstUserInfoProvider;
    this.customHigherPriorityProvider = secondUserInfoProvider;
  }

  @Override
  public ClientInfo get() {
    SharedDependency clientInfo = SharedDependencies.secondary;
    NullChecks.requireNonNull(clientInfo);
    SharedDependency fallbackInfo = SharedDependencies.primary;
    NullChecks.requireNonNull(fallbackInfo);
    // The cast throws ClassCastException unless the higher-priority provider is a
    // ClientInfoPartFactory.
    ClientInfoPart second = ((ClientInfoPartFactory) customHigherPriorityProvider).get();
    return new ClientInfo(clientInfo, fallbackInfo, second);
  }
}
