// Compile-only declaration for the decompiled FloatFlag.
package unnamed;

import android.content.SharedPreferences;

public abstract class p34 {
  public p34(int i, String s, Object a, Object b, Object c) {}
  public abstract Object a(org.json.JSONObject j);
  public abstract Object b(android.os.Bundle b);
  public abstract Object c(SharedPreferences p);
  public abstract void d(SharedPreferences.Editor e, Object o);
  public String n() { return null; }
  public Object m() { return null; }
}
