/*
 * Hosts an already built Dialog inside a framework DialogFragment, so the fragment manager
 * controls when it is shown. newInstance stores the dialog and an optional cancel listener,
 * onCreateDialog hands the stored dialog back when the fragment is shown, and onCancel forwards
 * cancellation to that listener.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class DialogDisplayFragment extends DialogFragment {
    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;
    private Dialog fallbackDialog;
    
    public static DialogDisplayFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        DialogDisplayFragment f = new DialogDisplayFragment();
        // Rejects a null dialog with the given message, then drops any cancel and dismiss
        // listeners already set on it, leaving cancellation to be reported through onCancel.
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
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no stored dialog, the fragment stops acting as a dialog and returns one lazily
        // created empty AlertDialog, so the method still returns non-null.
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
}
