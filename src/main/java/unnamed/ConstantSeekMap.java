package unnamed;

/** A seekable {@link SeekMap} whose seek points all lie at position zero. */
public final class ConstantSeekMap implements SeekMap {

  /**
   * The position argument is unused. Every seek point is at position zero, whatever the time.
   */
  public ConstantSeekMap(long position) {
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return -9223372036854775807L;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    SeekPoint seekPoint = new SeekPoint(timeUs, 0L);
    return new SeekPoints(seekPoint, seekPoint);
  }
}
