/*
 * Defers building a Context-bound object: each create() call passes the stored Context to
 * ContextBoundObjects.create.
 */
package unnamed;

import android.content.Context;

/**
 * A provider that provides Context-bound objects.
 */
public final class ContextBoundProvider implements ObjectSource {
  public final Context context;

  public ContextBoundProvider(Context context) {
    this.context = context;
  }

  @Override
  public final Object create() {
    return ContextBoundObjects.create(context);
  }
}
