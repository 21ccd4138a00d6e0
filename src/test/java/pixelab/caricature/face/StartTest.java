/*
 * Runs Start.run with a bundled drawable, with no file and with a missing file; the last two must
 * both end in the no-picture message.
 */
package pixelab.caricature.face;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends Start {
    @Test
    public void showsPictureCaricaturedOrSaysThereIsNone() {
        assertEquals("image/* caricatured in 7 passes, then drawn to the screen",
                run("src/main/res/drawable/sketch1.png"));
        assertEquals("message shown: No picture to caricature", run(null));
        assertEquals("message shown: No picture to caricature", run("missing.png"));
    }
}
