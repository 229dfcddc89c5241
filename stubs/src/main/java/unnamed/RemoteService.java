// Compile-only declaration for the decompiled SubscriptionAdapter.
package unnamed;

public interface RemoteService { void submit(RequestParcel r, ResponseCallback c); }
