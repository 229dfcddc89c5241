// Compile-only declaration for the decompiled SubscriptionAdapter.
package unnamed;

public class ServiceClient {}
