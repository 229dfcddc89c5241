// Compile-only declaration for the decompiled FloatFlag.
package unnamed;

import android.content.SharedPreferences;

public abstract class Flag {
  public Flag(int i, String s, Object a, Object b, Object c) {}
  public abstract Object readFromJson(org.json.JSONObject j);
  public abstract Object readFromBundle(android.os.Bundle b);
  public abstract Object readFromPreferences(SharedPreferences p);
  public abstract void writeToPreferences(SharedPreferences.Editor e, Object o);
  public String getKey() { return null; }
  public Object getDefaultValue() { return null; }
}
