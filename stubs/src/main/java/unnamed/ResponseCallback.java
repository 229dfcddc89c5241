// Compile-only declaration for the decompiled SubscriptionAdapter.
package unnamed;

public class ResponseCallback { public ResponseCallback(Object o, SettableLoadTask t) {} }
