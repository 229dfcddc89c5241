package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class FloatFlag extends p34 {
  /**
   * The int argument is ignored; the superclass always receives 1.
   */
  public FloatFlag(int i, String str, Float f, Float f2) {
    super(1, str, f, f2, null);
  }

  @Override
  public final Object a(JSONObject json) {
    return Float.valueOf((float) json.optDouble(n(), (double) ((Float) m()).floatValue()));
  }

  @Override
  public final Object b(Bundle bundle) {
    // Bundle keys carry the "com.google.android.gms.ads.flag." prefix, while JSON and preferences
    // use the bare name. A missing key falls back to m().
    return bundle.containsKey("com.google.android.gms.ads.flag.".concat(n()))
        ? Float.valueOf(bundle.getFloat("com.google.android.gms.ads.flag.".concat(n())))
        : (Float) m();
  }

  @Override
  public final Object c(SharedPreferences sharedPreferences) {
    return Float.valueOf(sharedPreferences.getFloat(n(), ((Float) m()).floatValue()));
  }

  @Override
  public final void d(SharedPreferences.Editor editor, Object obj) {
    editor.putFloat(n(), ((Float) obj).floatValue());
  }
}
