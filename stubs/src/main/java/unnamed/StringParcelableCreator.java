// Compile-only declaration for the decompiled StringParcelable.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Both methods return null, unlike Android's Parcelable.Creator.
 */
public class StringParcelableCreator implements Parcelable.Creator<StringParcelable> {
  public StringParcelable createFromParcel(Parcel p) { return null; }
  public StringParcelable[] newArray(int n) { return null; }
}
