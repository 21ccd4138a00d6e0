/*
 * Rebuilds a Feature from a SafeParcel-encoded Parcel by reading fields by id until the object's
 * recorded end position.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end offset of this object's data, and the loop below stops there.
        int validatePosition = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int intValue = 0;
        // These defaults are used when a field is absent, so a parcel carrying only fields 1 and 2
        // yields Feature(name, intValue, -1).
        long longValue = -1;
        while (parcel.dataPosition() < validatePosition) {
            int header = SafeParcelReader.readHeader(parcel);
            int type = SafeParcelReader.getFieldId(header);
            switch (type) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unrecognised field ids are skipped rather than rejected, so reading
                    // continues past them.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position does not land exactly on that end offset.
        SafeParcelReader.ensureAtEnd(parcel, validatePosition);
        return new Feature(name, intValue, longValue);
    }

    public final Object[] newArray(int size) {
        return new Feature[size];
    }
}
