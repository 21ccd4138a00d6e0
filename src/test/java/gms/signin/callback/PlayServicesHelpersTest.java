/*
 * Robolectric tests of parcel readers and a binder stub: FeatureCreator must read a Feature past a
 * field it does not know, ListResultCreator must read back every byte a zag writes, and
 * SignInCallbacksStub must dispatch by code and refuse a wrong interface token.
 */
package gms.signin.callback;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.FeatureCreator;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesHelpersTest {
    /**
     * The interface token the stub expects; the last test shows any other token is refused.
     */
    private static final String TOKEN = "com.google.android.gms.signin.internal.ISignInCallbacks";

    @Test
    public void featureReadsSkippingUnknownField() {
        Parcel parcel = Parcel.obtain();
        // The header holds the object's length, then each field carries its id; the reader must
        // skip id 7 and still read ids 2 and 3 after it.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, "face", false);
        SafeParcelWriter.writeString(parcel, 7, "unknown", false);
        SafeParcelWriter.writeInt(parcel, 2, 3);
        SafeParcelWriter.writeLong(parcel, 3, 9L);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        // Rewinds so the creator reads from the header.
        parcel.setDataPosition(0);
        assertEquals(new Feature("face", 3, 9L), new FeatureCreator().createFromParcel(parcel));
    }

    @Test
    public void listResultReadsBack() {
        Parcel written = Parcel.obtain();
        new zag(Arrays.asList("a", "b"), "text").writeToParcel(written, 0);
        written.setDataPosition(0);
        Parcel again = Parcel.obtain();
        ((zag) new ListResultCreator().createFromParcel(written)).writeToParcel(again, 0);
        // Equal bytes show the creator kept every field writeToParcel wrote, in order.
        assertArrayEquals(written.marshall(), again.marshall());
    }

    @Test
    public void resolveAccountTransactionReachesCallback() throws Exception {
        List<zak> resolved = new ArrayList<>();
        SignInCallbacksStub stub = new SignInCallbacksStub() {
            @Override
            public void onResolveAccount(zak request) {
                resolved.add(request);
            }
        };
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(TOKEN);
        // The flag-then-object form ParcelHelper.createParcelable reads; a 0 here would mean a
        // null request.
        data.writeInt(1);
        int header = SafeParcelWriter.beginObjectHeader(data);
        SafeParcelWriter.writeInt(data, 1, 1);
        SafeParcelWriter.writeParcelable(data, 2, new ConnectionResult(4), 0, false);
        SafeParcelWriter.finishObjectHeader(data, header);
        Parcel reply = Parcel.obtain();
        // Code 8 must reach onResolveAccount, and the reply must hold no exception.
        assertTrue(stub.transact(8, data, reply, 0));
        reply.readException();
        assertEquals(4, resolved.get(0).zaa().getErrorCode());

        data = Parcel.obtain();
        data.writeInterfaceToken(TOKEN);
        // A code the stub does not handle returns false rather than throwing.
        assertFalse(stub.transact(5, data, reply, 0));

        data = Parcel.obtain();
        data.writeInterfaceToken("other");
        Parcel refused = Parcel.obtain();
        // The test expects transact to return normally and the reply to carry a SecurityException,
        // which readException rethrows.
        stub.transact(8, data, refused, 0);
        assertThrows(SecurityException.class, refused::readException);
    }
}
