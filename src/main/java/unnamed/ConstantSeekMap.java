package unnamed;

/** A seekable {@link j33} whose seek points all lie at position zero. */
public final class ConstantSeekMap implements j33 {

  /**
   * The position argument is unused. Every seek point is at position zero, whatever the time.
   */
  public ConstantSeekMap(long position) {
  }

  @Override
  public boolean h() {
    return true;
  }

  @Override
  public long b() {
    return -9223372036854775807L;
  }

  @Override
  public h33 c(long timeUs) {
    k33 seekPoint = new k33(timeUs, 0L);
    return new h33(seekPoint, seekPoint);
  }
}
