// Compile-only declaration for the decompiled CacheUpdater.
package unnamed;

public interface ResultListener { void onClose(CloseEvent e); void onUpdate(UpdateEvent e); }
