// Compile-only declaration for the decompiled CacheDirProvider.
package unnamed;

public interface CacheDirectorySource { java.io.File getCacheDir(); }
