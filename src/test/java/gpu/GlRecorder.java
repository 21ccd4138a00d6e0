/*
 * A Robolectric shadow of GLES20 that turns GL calls into records. Shader sources are kept by id
 * and copied to their program on attach, uniform locations are handed out in request order, and
 * each glDrawArrays notes the current program's last attached source, or "screen" while
 * framebuffer 0 is bound. GLES20 methods not redefined here keep ShadowGLES20's behaviour.
 */
package gpu;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Notes each draw's fragment shader (or "screen") and each uniform's last value. */
@Implements(GLES20.class)
public class GlRecorder extends ShadowGLES20 {
    public static final List<String> draws = new ArrayList<>();
    public static final Map<String, Object> uniforms = new HashMap<>();
    /**
     * Negating program ids keeps them apart from shader ids of the same number in this one map.
     */
    private static final Map<Integer, String> sources = new HashMap<>(); // a program's under its negated id
    /**
     * Never cleared, and every lookup appends, even for a repeated name, so each location maps to
     * exactly one name.
     */
    private static final List<String> names = new ArrayList<>();
    private static int program;
    private static int framebuffer;

    /**
     * Only the public records are cleared; sources, names and the bound ids are kept.
     */
    public static void reset() {
        draws.clear();
        uniforms.clear();
    }

    @Implementation
    protected static void glShaderSource(int shader, String source) {
        sources.put(shader, source);
    }

    @Implementation
    protected static void glAttachShader(int program, int shader) {
        sources.put(-program, sources.get(shader)); // the fragment shader comes last
    }

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        names.add(name);
        // The new entry's index, which glUniform1f and glUniform4f turn back into the name.
        return names.size() - 1;
    }

    @Implementation
    protected static void glUniform1f(int location, float value) {
        // Last write wins, so tests see each uniform's final value.
        uniforms.put(names.get(location), value);
    }

    @Implementation
    protected static void glUniform4f(int location, float x, float y, float z, float w) {
        // Stored as a list so tests can compare the four components with Arrays.asList.
        uniforms.put(names.get(location), Arrays.asList(x, y, z, w));
    }

    @Implementation
    protected static void glUseProgram(int program) {
        GlRecorder.program = program;
    }

    @Implementation
    protected static void glBindFramebuffer(int target, int framebuffer) {
        GlRecorder.framebuffer = framebuffer;
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        // Tests match the recorded fragment source by substring.
        draws.add(framebuffer == 0 ? "screen" : sources.get(-program));
    }
}
