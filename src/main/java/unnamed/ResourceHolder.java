package unnamed;

import java.io.Closeable;

public abstract class ResourceHolder implements Closeable {
  /**
   * @return A new {@link ManagedResource} instance
   */
  public static ManagedResource create() {
    return new ManagedResource();
  }
}
