/*
 * Wraps one String and writes it to a Parcel as field 15, between beginObject and finishObject.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelable extends ParcelableObject {

    public static final Parcelable.Creator<StringParcelable> CREATOR = new StringParcelableCreator();

    public final String value;

    public StringParcelable(String value) {
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishObject after the last field is
        // written.
        int headerStart = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 15, this.value, false);
        ParcelWriter.finishObject(parcel, headerStart);
    }
}
