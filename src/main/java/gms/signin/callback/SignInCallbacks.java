/*
 * Binder interface with one callback that receives a zak request.
 */
package gms.signin.callback;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onResolveAccount(zak resolveAccountRequest);
}
