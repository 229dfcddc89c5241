// Compile-only declaration for the decompiled CacheUpdater.
package unnamed;

public class UpdateEvent { public UpdateEvent response, result, request, source; public String identifier; }
