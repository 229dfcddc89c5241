/*
 * Describes a stream that cannot be seeked. It reports a fixed duration and answers every seek
 * request with the same start point, whatever time is asked for.
 */
package unnamed;

public class UnseekableSeekMap implements SeekMap {
    public final long durationUs;
    public final SeekPoints seekPoints;

    public UnseekableSeekMap(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        // A start position of 0 reuses the shared SeekPoint.START. Any other value becomes a point
        // at time 0 and that position, used for both seek candidates.
        SeekPoint startSeekPoint = startPosition == 0 ? SeekPoint.START : new SeekPoint(0L, startPosition);
        this.seekPoints = new SeekPoints(startSeekPoint, startSeekPoint);
    }
    
    @Override
    public final boolean isSeekable() {
        return false;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        return this.seekPoints;
    }
}
