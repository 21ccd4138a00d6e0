/*
 * Receiving side of a binder interface registered under the sign-in callbacks descriptor.
 * dispatchTransaction reads each incoming call's arguments from the Parcel according to the
 * transaction code. Only code 8 reaches subclass code, through onResolveAccount; the other known
 * codes are consumed and acknowledged.
 */
package gms.signin.callback;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import binder.BinderStub;
import binder.ParcelHelper;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        // This descriptor string must match the one the remote caller uses for the interface.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
        switch (code) {
            case 3:
                // Arguments are read from the parcel but not handled
                ParcelHelper.createParcelable(parcel, ConnectionResult.CREATOR);
                ParcelHelper.createParcelable(parcel, zaa.CREATOR);
                break;
            case 4:
                ParcelHelper.createParcelable(parcel, Status.CREATOR);
                break;
            case 6:
                ParcelHelper.createParcelable(parcel, Status.CREATOR);
                break;
            case 7:
                ParcelHelper.createParcelable(parcel, Status.CREATOR);
                ParcelHelper.createParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                onResolveAccount(ParcelHelper.createParcelable(parcel, zak.CREATOR));
                break;
            case 9:
                ParcelHelper.createParcelable(parcel, zag.CREATOR);
                break;
            // Unknown codes return false without writing a reply.
            default:
                return false;
        }
        // Every handled code, including those whose arguments are discarded, writes a no-exception
        // header so the caller sees success.
        reply.writeNoException();
        return true;
    }
}
