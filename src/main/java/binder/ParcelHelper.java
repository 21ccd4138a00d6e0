/*
 * Reads an optional Parcelable written as an int flag followed by the object; a flag of 0 yields
 * null.
 */
package binder;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    public static <T> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
