/*
 * A runnable Robolectric test that plays MainActivity's whole flow under GlRecorder. run answers
 * the picture request with the given file, or with no data, then calls the renderer callbacks
 * directly and reports either the toast text or how many passes ran and where the last draw went.
 * StartTest reuses run.
 */
package pixelab.caricature.face;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import gpu.GlRecorder;

/** Starts MainActivity in Robolectric with the picture at -Dpicture=PATH and prints what came of it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlRecorder.class)
public class Start {
    @Test
    public void start() {
        System.out.println(run(System.getProperty("picture")));
    }

    static String run(String picture) {
        GlRecorder.reset();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        Intent request = shadow.getNextStartedActivity();
        // A null picture sends RESULT_OK with no intent, which MainActivity treats as no picture.
        shadow.receiveResult(request, Activity.RESULT_OK,
                picture == null ? null : new Intent().setData(Uri.fromFile(new File(picture))));
        if (activity.isFinishing()) {
            return "message shown: " + ShadowToast.getTextOfLatestToast();
        }
        // Called directly; both callbacks ignore their arguments.
        activity.onSurfaceCreated(null, null);
        activity.onDrawFrame(null);
        // The last draw is the screen copy, so passes counts all earlier ones; eight draws give 7
        // passes.
        int passes = GlRecorder.draws.size() - 1;
        return request.getType() + " caricatured in " + passes + " passes, then drawn to the " + GlRecorder.draws.get(passes);
    }
}
