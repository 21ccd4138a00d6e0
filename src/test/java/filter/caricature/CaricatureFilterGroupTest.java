/*
 * Drives filters through one frame with GlRecorder in place of GLES20, then checks the recorded
 * order of draws and the last uniform values. Each test starts with the records cleared and
 * half-float support off. frame builds a fresh 8×8 copy filter feeding the filter under test,
 * which in turn feeds a copy filter that draws to the screen.
 */
package filter.caricature;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import common.ExceptionMessages;
import gpu.GPUFilter;
import gpu.GlRecorder;
import keys.FilterKeys;
import pixelab.caricature.face.R;
import render.face.FaceSmoothGroup;
import source.SourceFilter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GlRecorder.class)
public class CaricatureFilterGroupTest {
    @Before
    public void reset() {
        GlRecorder.reset();
        // Static, so it must be reset or one test's setting would carry into the next.
        ExceptionMessages.halfFloatSupported = false;
    }

    /** One frame into the filter, through a copy in and a copy out to the screen. */
    private static void frame(GPUFilter filter) {
        SourceFilter input = new SourceFilter();
        input.setSize(8, 8);
        input.addTarget(filter);
        // Having a target makes the filter render into its own framebuffer, while the added copy,
        // having none, draws to the screen.
        filter.addTarget(new SourceFilter());
        // Any non-zero id works, since 0 marks an empty slot.
        input.draw(1, null, false);
    }

    private static void assertDraws(String... parts) {
        // Each part must be a substring of the draw at the same index, so "" matches any draw and
        // "screen" a draw to framebuffer 0.
        assertEquals(parts.length, GlRecorder.draws.size());
        for (int i = 0; i < parts.length; i++) {
            assertTrue(GlRecorder.draws.get(i), GlRecorder.draws.get(i).contains(parts[i]));
        }
    }

    @Test
    public void frameReachesTargetThroughEveryStage() {
        // Scale stages are matched by their baked bounds -2 and 2, and the edge-preserving smooth
        // by the colour-distance term that only a positive range emits.
        frame(new CaricatureFilterGroup(getApplication()));
        // copy in, Scale, Smooth (edge-preserving), FaceSmoothGroup's Scale and Smooth, Lookup, ImageTexture
        assertDraws("gl_FragColor", "- -2.0) / 4.0", "exp(-dot", "- -2.0) / 4.0", "u_Texel",
                "u_Table", "2.011111", "screen");
    }

    @Test
    public void settingsReachFaceShaderAndLookup() {
        ExceptionMessages.halfFloatSupported = true;
        CaricatureFilterGroup group = new CaricatureFilterGroup(getApplication());
        // The assertions expect SMOOTH to reach u_Sigma, any other key u_Intensity, and FACE0
        // u_Face0 as four floats.
        group.setFloat(FilterKeys.SMOOTH, 9);
        group.setFloat("other", 0.5f);
        group.setFloatArray(FilterKeys.FACE0, new float[]{1, 2, 3, 4});
        frame(group);
        assertEquals(9f, GlRecorder.uniforms.get("u_Sigma"));
        assertEquals(0.5f, GlRecorder.uniforms.get("u_Intensity"));
        assertEquals(Arrays.asList(1f, 2f, 3f, 4f), GlRecorder.uniforms.get("u_Face0"));
    }

    @Test
    public void faceSmoothingDeliversOnBothBranches() {
        // The same group must give four draws with half-float support off and seven with it on, so
        // the flag alone picks the path.
        frame(new FaceSmoothGroup(getApplication(), 2, 6));
        assertDraws("", "/ 4.0", "u_Texel", "screen");
        GlRecorder.reset();
        ExceptionMessages.halfFloatSupported = true;
        frame(new FaceSmoothGroup(getApplication(), 2, 6));
        // copy in, InputPass, SigmaPass, ColorPass, the source copy, FaceShader
        assertDraws("", "", "", "", "gl_FragColor", "", "screen");
    }

    @Test
    public void imageTextureRendersOnceBothInputsAreIn() {
        ImageTextureFilter filter = new ImageTextureFilter(getApplication(), R.drawable.sketch1, 2);
        frame(filter);
        // a new upstream, and a second screen copy
        frame(filter);
        // The filter renders once per frame, but the second frame's output reaches both
        // accumulated targets, hence the two trailing screen draws.
        assertDraws("gl_FragColor", "2.011111", "screen", "gl_FragColor", "2.011111", "screen", "screen");
    }
}
