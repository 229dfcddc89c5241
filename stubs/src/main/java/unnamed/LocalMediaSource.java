// Compile-only declaration for the decompiled MediaSourceFactory.
package unnamed;

public class LocalMediaSource {
  public LocalMediaSource(MediaEntry m, DataSourceProvider d, ExtractorsProvider e, Object drm, LoadErrorPolicy p, int b, Object o) {}
}
