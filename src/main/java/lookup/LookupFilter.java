/*
 * A one-input filter that recolours each pixel through a table bitmap loaded at construction. The
 * table becomes a texture on unit 1 when the program is built, and intensity and blend are
 * uploaded on every draw, so a new value shows on the next frame. The bitmap is kept for the
 * filter's lifetime.
 */
package lookup;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import bitmap.BitmapLoader;
import gpu.GPUFilter;
import texture.TextureLoader;

/** Maps each colour through a 512×512 lookup table of 8×8 tiles, one per blue level. */
public class LookupFilter extends GPUFilter {
    private final Bitmap table;
    private int tableTexture;
    private float intensity = 1;
    private float blend = 1;
    private int intensityLocation;
    private int blendLocation;

    public LookupFilter(Context context, int drawable) {
        super(1);
        table = BitmapLoader.getInstance().loadBitmap(context, drawable, Bitmap.Config.ARGB_8888);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /** Mixes the input (0) with the looked-up colour (1); past 1 goes further. */
    public void setBlend(float blend) {
        this.blend = blend;
    }

    @Override
    public void setFloat(String key, float value) {
        // Every key sets intensity, whatever its name.
        setIntensity(value);
    }

    @Override
    protected String getFragmentShader() {
        // Blue level 10 picks tile column 2, row 1, origin (0.25, 0.125); red and green then
        // choose one of its 64×64 cells, +0.5 hitting the cell centre. Blue 0.5 gives level 31.5,
        // an even mix of tiles 31 and 32, which smooths the steps between the 64 blue levels.
        return FRAGMENT_HEADER + "uniform sampler2D u_Table;\n"
                + "uniform float u_Intensity, u_Blend;\n"
                + "vec3 look(float blue, vec2 rg) {\n"
                + "  vec2 tile = vec2(mod(blue, 8.0), floor(blue / 8.0)) * 0.125;\n"
                + "  return texture2D(u_Table, tile + (rg * 63.0 + 0.5) / 512.0).rgb;\n"
                + "}\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(u_Texture0, v_TexCoord);\n"
                + "  float blue = color.b * 63.0;\n"
                + "  vec3 looked = mix(look(floor(blue), color.rg), look(ceil(blue), color.rg), fract(blue));\n"
                + "  gl_FragColor = vec4(mix(color.rgb, looked * u_Intensity, u_Blend), color.a);\n"
                + "}\n";
    }

    @Override
    protected void setup() {
        super.setup();
        // Done here rather than in the constructor, because creating a texture needs the GL
        // context.
        tableTexture = TextureLoader.loadTexture(table);
    }

    @Override
    protected void fetchLocations() {
        super.fetchLocations();
        // Points u_Table at unit 1; the program is already current because super.fetchLocations
        // called glUseProgram.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "u_Table"), 1);
        intensityLocation = GLES20.glGetUniformLocation(program, "u_Intensity");
        blendLocation = GLES20.glGetUniformLocation(program, "u_Blend");
    }

    @Override
    protected void uploadUniforms() {
        super.uploadUniforms();
        // Unit 1 is free because this filter's single input was bound to unit 0 by super.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tableTexture);
        GLES20.glUniform1f(intensityLocation, intensity);
        GLES20.glUniform1f(blendLocation, blend);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The bitmap is kept, so a later setup can upload the table again.
        GLES20.glDeleteTextures(1, new int[]{tableTexture}, 0);
    }
}
