// Compile-only declaration for the decompiled CacheUpdater.
package unnamed;

import android.content.Context;

public interface IdentifierStore {
  void storeRequestIdentifier(Context c, String s);
  void storeResponseIdentifier(Context c, String s);
}
