/*
 * AndroidX counterpart of the framework dialog host: it wraps an already built Dialog in a support
 * DialogFragment. newInstance captures the dialog and an optional cancel listener, onCreateDialog
 * returns that dialog, and onCancel relays cancellation to the listener.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.internal.Preconditions;

public class SupportDialogFragment extends DialogFragment {
    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog fallbackDialog;
    
    public static SupportDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        SupportDialogFragment f = new SupportDialogFragment();
        // A null dialog throws here, and any existing cancel and dismiss listeners are removed so
        // that cancellation is reported via onCancel.
        dialog = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        f.dialog = dialog;
        if (cancelListener != null) {
            f.cancelListener = cancelListener;
        }
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This is the fallback when no dialog was stored: dialog display is turned off and an
        // empty AlertDialog, built once per fragment, is returned instead.
        if (dialog == null) {
            setShowsDialog(false);
            if (fallbackDialog == null) {
                fallbackDialog = new AlertDialog.Builder(Preconditions.checkNotNull(getActivity())).create();
            }
            return fallbackDialog;
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
