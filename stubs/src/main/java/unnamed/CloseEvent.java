// Compile-only declaration for the decompiled CacheUpdater.
package unnamed;

public class CloseEvent {}
