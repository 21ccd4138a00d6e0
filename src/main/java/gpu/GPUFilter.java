/*
 * Base of every filter: it collects one texture per input slot through draw, and once every slot
 * is filled it renders a full-screen quad with its fragment shader into its own framebuffer
 * texture, then hands that texture to each registered target. The program, framebuffer and texture
 * are built lazily on the first frame, sized from the source, and with no targets the quad goes to
 * framebuffer 0, the screen. setup links the program and then calls fetchLocations; each draw
 * calls uploadUniforms after glUseProgram, and the subclasses shown extend these hooks after
 * calling super. Every GL call needs the GL thread's current context.
 */
package gpu;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import target.RenderTarget;
import texture.TextureLoader;

/** Renders its inputs into a texture of its own for its targets; with none, onto the screen. */
public abstract class GPUFilter implements RenderTarget {
    /**
     * Maps the quad's clip-space corners (-1..1) to texture coordinates (0..1), so corner (-1,-1)
     * samples texel (0,0).
     */
    private static final String VERTEX_SHADER = "attribute vec4 a_Position;\nvarying vec2 v_TexCoord;\n"
            + "void main() {\n  v_TexCoord = a_Position.xy * 0.5 + 0.5;\n  gl_Position = a_Position;\n}\n";
    protected static final String FRAGMENT_HEADER =
            "precision mediump float;\nvarying vec2 v_TexCoord;\nuniform sampler2D u_Texture0;\n";
    /**
     * Four x,y pairs (8 floats, 32 bytes) in triangle-strip order, in the direct native-order
     * buffer glVertexAttribPointer needs; every filter shares it, so its position is reset before
     * each use.
     */
    private static final FloatBuffer QUAD = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder())
            .asFloatBuffer().put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});

    /** The registered inputs, by slot. */
    protected final List<RenderTarget> inputs = new ArrayList<>();
    /**
     * Receivers of this filter's output texture; while empty, drawTimed renders to the screen
     * instead.
     */
    protected final List<RenderTarget> outputs = new ArrayList<>();
    /**
     * Texture id received per slot in the current frame; 0 counts as not yet arrived, so an input
     * texture with id 0 would hold the frame back.
     */
    private final int[] slots;
    /**
     * 0 until setup runs, and again after destroy; draw uses it to decide whether to build.
     */
    protected int program;
    protected int width;
    private int height;
    private int frameBuffer;
    private int texture;

    /**
     * inputs is the number of texture slots and of u_TextureN samplers bound to units.
     */
    public GPUFilter(int inputs) {
        this.slots = new int[inputs];
    }

    protected abstract String getFragmentShader();

    public void addTarget(RenderTarget target) {
        outputs.add(target);
    }

    public void setInput(RenderTarget source, int slot) {
        // Inserts at index slot, so slot must not exceed the number of inputs already set; draw
        // uses each source's index here as its slot.
        inputs.add(slot, source);
    }

    public void clearInputs() {
        inputs.clear();
    }

    @Override
    public void draw(int texture, RenderTarget source, boolean isMerge) {
        // A source never passed to setInput, null included, lands in slot 0, so a single-input
        // filter works without setInput.
        int slot = Math.max(0, inputs.indexOf(source));
        // The first frame on slot 0 sizes the filter from its source, e.g. 8×8 from an 8×8 copy; a
        // null source skips this, keeping the size given by setSize.
        if (slot == 0 && source != null && program == 0) {
            configure(source.getWidth(), source, false);
        }
        slots[slot] = texture;
        // While any slot is still 0 the frame stops here; textures already stored wait for the
        // other inputs' draw calls.
        for (int input : slots) {
            if (input == 0) {
                return;
            }
        }
        // Reached on the first frame when no source configured the filter, e.g. a head filter fed
        // with a null source.
        if (program == 0) {
            setup();
        }
        drawTimed();
        // Cleared before forwarding, so the next frame must deliver every input again.
        Arrays.fill(slots, 0);
        for (RenderTarget target : outputs) {
            // Targets receive this filter as the source, which places it in their slot 0 unless
            // they registered it at another index.
            target.draw(this.texture, this, isMerge);
        }
    }

    /**
     * Width comes from the caller but height always from the source; reinitialize frees the old GL
     * objects before new ones are built.
     */
    public void configure(int width, RenderTarget source, boolean reinitialize) {
        if (reinitialize) {
            destroy();
        }
        setSize(width, source.getHeight());
        setup();
    }

    /**
     * Each call creates a new program, framebuffer and texture; configure with reinitialize
     * destroys the previous set first.
     */
    protected void setup() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader()));
        // Must precede the link, and matches the attribute index 0 used in uploadUniforms.
        GLES20.glBindAttribLocation(program, 0, "a_Position");
        GLES20.glLinkProgram(program);
        // Runs after the link, since uniform locations exist only in a linked program.
        fetchLocations();
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        // createTexture leaves the new texture bound, which uploadTexture relies on to allocate
        // its storage.
        texture = TextureLoader.createTexture();
        uploadTexture();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        // The texture becomes the colour output, and the framebuffer stays bound when setup
        // returns.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    protected void uploadTexture() {
        // Allocates width×height RGBA bytes with no initial data.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    }

    protected void fetchLocations() {
        GLES20.glUseProgram(program);
        // Sampler u_TextureN reads unit N, the unit slot N's texture is bound to in
        // uploadUniforms.
        for (int i = 0; i < slots.length; i++) {
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Texture" + i), i);
        }
    }

    protected void uploadUniforms() {
        for (int i = 0; i < slots.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, slots[i]);
        }
        QUAD.position(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, QUAD);
        GLES20.glEnableVertexAttribArray(0);
    }

    protected void drawTimed() {
        // No targets means this is the last filter, so it renders to the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputs.isEmpty() ? 0 : frameBuffer);
        // The viewport uses the filter's own size even when drawing to the screen.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        uploadUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Only program is reset, so the next frame rebuilds everything; GL ignores deletion of id 0.
     */
    public void destroy() {
        GLES20.glDeleteProgram(program);
        GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        program = 0;
    }

    /**
     * Does nothing here; subclasses that take settings override it.
     */
    public void setFloat(String key, float value) {
    }

    public void setFloatArray(String key, float[] value) {
    }
}
