// Compile-only declaration for the decompiled ListenerAdapter.
package unnamed;

public abstract class ListenerBase { public abstract void onListReceived(java.util.List l); }
