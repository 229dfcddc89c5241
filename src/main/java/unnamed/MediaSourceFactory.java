/*
 * Builds LocalMediaSource objects for media entries. Each source gets the data source and
 * extractor providers, the default DRM setting, the one load error policy shared by all sources,
 * and the current buffer size.
 */
package unnamed;

public final class MediaSourceFactory implements SourceFactory {

    public final DataSourceProvider dataSourceFactory;
    public final ExtractorsProvider extractorFactory;
    public int bufferSize;
    public final TimelineConfig timeline;
    public final LoadErrorPolicy loadErrorPolicy;

    public MediaSourceFactory(DataSourceProvider dataSourceFactory, ExtractorsProvider extractorFactory) {
        TimelineConfig timeline = new TimelineConfig();
        LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(-1);
        this.dataSourceFactory = dataSourceFactory;
        this.extractorFactory = extractorFactory;
        this.timeline = timeline;
        this.loadErrorPolicy = loadErrorPolicy;
        // The default buffer size is 1048576 (1024 times 1024) until setBufferSize changes it;
        // sources made earlier keep the size they were given.
        this.bufferSize = 1048576;
    }

    public final MediaSourceFactory setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    public final LocalMediaSource createMediaSource(MediaEntry mediaItem) {
        // Throws NullPointerException when the entry has no localConfig, before any source is
        // made.
        mediaItem.localConfig.getClass();
        return new LocalMediaSource(
                mediaItem,
                this.dataSourceFactory,
                this.extractorFactory,
                DrmDefaults.DEFAULT,
                this.loadErrorPolicy,
                this.bufferSize,
                null);
    }
}
