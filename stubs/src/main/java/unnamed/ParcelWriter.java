// Compile-only declaration for the decompiled StringParcelable.
package unnamed;

import android.os.Parcel;

public class ParcelWriter {
  public static int beginObject(Parcel p) { return 0; }
  public static void writeString(Parcel p, int id, String s, boolean b) {}
  public static void finishObject(Parcel p, int h) {}
}
