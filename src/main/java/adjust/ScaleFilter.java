/*
 * A one-input GPU filter; both bounds are spliced into the shader source as literals when the
 * program is built, so they are fixed from then on, and alpha passes through.
 */
package adjust;

import gpu.GPUFilter;

/** Rescales colour values linearly, so that low maps to 0 and high to 1. */
public class ScaleFilter extends GPUFilter {
    private final float low;
    private final float high;

    public ScaleFilter(float low, float high) {
        super(1);
        this.low = low;
        this.high = high;
    }

    @Override
    protected String getFragmentShader() {
        // With low -2 and high 2 this reads (color.rgb - -2.0) / 4.0, so a channel of 0.5 becomes
        // 0.625.
        return FRAGMENT_HEADER + "void main() {\n"
                + "  vec4 color = texture2D(u_Texture0, v_TexCoord);\n"
                + "  gl_FragColor = vec4((color.rgb - " + low + ") / " + (high - low) + ", color.a);\n"
                + "}\n";
    }
}
