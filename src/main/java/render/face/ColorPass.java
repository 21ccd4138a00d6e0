/*
 * Texture stage whose fragment shader source comes from LogMessages.decode; FaceSmoothGroup places
 * it after SigmaPass.
 */
package render.face;

import text.LogMessages;

public class ColorPass extends TextureStage {

    @Override
    protected String getFragmentShader() {
        return LogMessages.decode("");
    }
}
