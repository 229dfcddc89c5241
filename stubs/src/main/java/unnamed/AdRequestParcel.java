// Compile-only declaration for the decompiled AppOpenAdLoader.
package unnamed;

public class AdRequestParcel { public Object requestSource, requestOrigin; public boolean volumeFlag; public long publicApiCallTime; }
