/*
 * Rebuilds a zag object from a SafeParcel-encoded Parcel, reading a string list as field 1 and a
 * string as field 2.
 */
package gms.signin.callback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class ListResultCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int validatePosition = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        // Both values stay null when their field is absent from the parcel.
        ArrayList stringList = null;
        while (parcel.dataPosition() < validatePosition) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    stringList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 2:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown field ids are skipped so the loop still reaches the object's end.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the end offset returned by
        // validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, validatePosition);
        return new zag(stringList, text);
    }

    public final Object[] newArray(int size) {
        return new zag[size];
    }
}
