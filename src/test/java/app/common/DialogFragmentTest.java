/*
 * Robolectric tests that DialogDisplayFragment and SupportDialogFragment both show a given dialog
 * and forward its cancel to the listener passed to newInstance, and that DialogDisplayFragment
 * rejects a null dialog with a NullPointerException. JUnit makes a new instance per test, so the
 * cancel counter starts at 0 each time and exactly one cancel is expected.
 */
package app.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogFragmentTest {
    private int cancels;

    private void assertShownAndCancelled(Dialog dialog) {
        assertTrue(dialog.isShowing());
        dialog.cancel();
        // Cancelling posts its callback to the main looper, so the looper is idled before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cancels);
    }

    @Test
    public void displayFragmentShowsDialogAndForwardsCancel() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog dialog = new AlertDialog.Builder(activity).create();
        DialogDisplayFragment.newInstance(dialog, d -> cancels++).show(activity.getFragmentManager(), "d");
        // Runs the show transaction now so the dialog is up before the assertions.
        activity.getFragmentManager().executePendingTransactions();
        assertShownAndCancelled(dialog);
        // newInstance itself must throw, before any fragment is shown, with exactly this message.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> DialogDisplayFragment.newInstance(null, null));
        assertEquals("Cannot display null dialog", e.getMessage());
    }

    @Test
    public void supportFragmentShowsDialogAndForwardsCancel() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Dialog dialog = new AlertDialog.Builder(activity).create();
        SupportDialogFragment.newInstance(dialog, d -> cancels++).show(activity.getSupportFragmentManager(), "d");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertShownAndCancelled(dialog);
    }
}
