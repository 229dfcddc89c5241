/*
 * Writes into a Bundle passed as an Object, storing one null string entry. Any other type causes a
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;

public final class BundleSetter implements BundleWriter {

  @Override
  public final void write(Object obj) {
    Bundle bundle = (Bundle) obj;
    bundle.putString("", null);
  }
}
