/*
 * A one-input GPU filter that averages the (2·radius+1)-square neighbourhood of each texel with
 * Gaussian weights on the offset, multiplied by a second Gaussian on colour difference when range
 * is positive. Radius, sigma and range become shader literals. The texel step is a uniform,
 * located after linking and refreshed from the filter's size on every draw.
 */
package adjust;

import android.opengl.GLES20;

import gpu.GPUFilter;

/** A Gaussian blur; given a range, neighbours whose colour differs by more weigh less. */
public class SmoothFilter extends GPUFilter {
    private final int radius;
    private final float sigma;
    private final float range;
    private int texelLocation;

    public SmoothFilter(int radius, float sigma) {
        this(radius, sigma, 0);
    }

    public SmoothFilter(int radius, float sigma, float range) {
        super(1);
        this.radius = radius;
        this.sigma = sigma;
        this.range = range;
    }

    @Override
    protected String getFragmentShader() {
        // With range 0 the term is empty and weights depend on distance alone; otherwise a
        // neighbour differing from the centre by RGBA vector d is scaled by exp(-|d|²/(2·range²)).
        String rangeWeight = range > 0 ? " * exp(-dot(d, d) / (2.0 * " + range + " * " + range + "))" : "";
        // Radius 2 gives a 5×5 loop of 25 samples; dividing by total normalises the weights, and
        // the centre's own weight of 1 keeps total above zero.
        return FRAGMENT_HEADER + "uniform vec2 u_Texel;\n"
                + "void main() {\n"
                + "  vec4 centre = texture2D(u_Texture0, v_TexCoord);\n"
                + "  vec4 sum = vec4(0.0);\n  float total = 0.0;\n"
                + "  for (int x = -" + radius + "; x <= " + radius + "; x++) {\n"
                + "    for (int y = -" + radius + "; y <= " + radius + "; y++) {\n"
                + "      vec4 c = texture2D(u_Texture0, v_TexCoord + vec2(float(x), float(y)) * u_Texel);\n"
                + "      vec4 d = c - centre;\n"
                + "      float w = exp(-float(x * x + y * y) / (2.0 * " + sigma + " * " + sigma + "))" + rangeWeight + ";\n"
                + "      sum += c * w;\n      total += w;\n"
                + "    }\n  }\n"
                + "  gl_FragColor = sum / total;\n"
                + "}\n";
    }

    @Override
    protected void fetchLocations() {
        super.fetchLocations();
        // Called by GPUFilter.setup right after linking, so the location is valid before the first
        // draw.
        texelLocation = GLES20.glGetUniformLocation(program, "u_Texel");
    }

    @Override
    protected void uploadUniforms() {
        super.uploadUniforms();
        // One texel in texture coordinates is 1/width by 1/height; an 8-wide frame gives a step of
        // 0.125.
        GLES20.glUniform2f(texelLocation, 1f / getWidth(), 1f / getHeight());
    }
}
