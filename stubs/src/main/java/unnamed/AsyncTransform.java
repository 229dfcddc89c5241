// Compile-only declaration for the decompiled SubscriptionAdapter.
package unnamed;

public interface AsyncTransform { LoadTask apply(Object o) throws Exception; }
