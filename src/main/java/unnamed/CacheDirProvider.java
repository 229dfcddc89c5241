/*
 * Lazily resolves a "volley" subdirectory of the app cache directory, builds the File on first
 * request and returns that same instance afterward.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class CacheDirProvider implements CacheDirectorySource {
    public final Context context;
    public File cacheDir;

    @Override
    public final File getCacheDir() {
        if (this.cacheDir == null) {
            this.cacheDir = new File(this.context.getCacheDir(), "volley");
        }
        return this.cacheDir;
    }

    public CacheDirProvider(Context context) {
        this.context = context;
        this.cacheDir = null;
    }
}
