/*
 * Reads and writes a float-valued Flag from a JSONObject, a Bundle or SharedPreferences, keyed by
 * getKey() and falling back to getDefaultValue(), which has to hold a Float for every read to
 * work.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class FloatFlag extends Flag {
  public FloatFlag(int i, String str, Float f, Float f2) {
    super(1, str, f, f2, null);
  }

  @Override
  public final Object readFromJson(JSONObject json) {
    // optDouble returns the default when the key is absent or not numeric, and the resulting
    // double is narrowed to float before boxing.
    return Float.valueOf((float) json.optDouble(getKey(), ((Float) getDefaultValue()).floatValue()));
  }

  @Override
  public final Object readFromBundle(Bundle bundle) {
    // Bundle keys carry the "com.google.android.gms.ads.flag." prefix, while JSON and preferences
    // use the bare name. A missing key falls back to getDefaultValue().
    return bundle.containsKey("com.google.android.gms.ads.flag.".concat(getKey()))
        ? Float.valueOf(bundle.getFloat("com.google.android.gms.ads.flag.".concat(getKey())))
        : (Float) getDefaultValue();
  }

  @Override
  public final Object readFromPreferences(SharedPreferences sharedPreferences) {
    return Float.valueOf(sharedPreferences.getFloat(getKey(), ((Float) getDefaultValue()).floatValue()));
  }

  @Override
  public final void writeToPreferences(SharedPreferences.Editor editor, Object obj) {
    // obj has to be a Float: any other type throws ClassCastException, and null throws
    // NullPointerException on unboxing.
    editor.putFloat(getKey(), ((Float) obj).floatValue());
  }
}
