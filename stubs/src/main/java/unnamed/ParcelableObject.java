// Compile-only declaration for the decompiled StringParcelable.
package unnamed;

public abstract class ParcelableObject implements android.os.Parcelable {
  public int describeContents() { return 0; }
}
