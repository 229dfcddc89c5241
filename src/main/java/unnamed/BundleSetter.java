package unnamed;

import android.os.Bundle;

public final class BundleSetter implements ka7 {

  @Override
  public final void a(Object obj) {
    Bundle bundle = (Bundle) obj;
    bundle.putString("", null);
  }
}
