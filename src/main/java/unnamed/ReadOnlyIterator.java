package unnamed;

/** Skeletal implementation of a {@link BaseIterator} that does not support removal. */
public abstract class ReadOnlyIterator implements BaseIterator {
  @Override
  public final Object next() {
    return nextElement();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
