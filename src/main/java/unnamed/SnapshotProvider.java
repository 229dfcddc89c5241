package unnamed;

/**
 * Supplies a {@link SnapshotHolder} wrapping the snapshot read from the wrapped provider.
 */
public final class SnapshotProvider implements Supplier {
  public final Provider provider;

  public SnapshotProvider(Provider provider) {
    this.provider = provider;
  }

  @Override
  public SnapshotHolder get() {
    Snapshot snapshot = ((SnapshotSource) provider).getSnapshot();
    return new SnapshotHolder(snapshot);
  }
}
