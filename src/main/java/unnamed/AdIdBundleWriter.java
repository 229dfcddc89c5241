package unnamed;

import android.os.Bundle;

/** Adds the flag to a {@link Bundle} as the adid_p param. */
public final class AdIdBundleWriter implements ParamConsumer {
  public final boolean limitAdTracking;

  public AdIdBundleWriter(boolean limitAdTracking) {
    this.limitAdTracking = limitAdTracking;
  }

  @Override
  public void accept(Object bundle) {
    ((Bundle) bundle).putString("adid_p", limitAdTracking  ? "1" : "0");
  }
}
