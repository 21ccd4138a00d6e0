/*
 * A one-input copy filter, used to feed a picture into a chain and, left without targets, as the
 * final pass to the screen.
 */
package source;

import gpu.GPUFilter;

/** Passes its frame through unchanged. */
public class SourceFilter extends GPUFilter {
    public SourceFilter() {
        super(1);
    }

    @Override
    protected String getFragmentShader() {
        return FRAGMENT_HEADER + "void main() {\n"
                + "  gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n"
                + "}\n";
    }
}
