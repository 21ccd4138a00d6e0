/*
 * First stage of FaceSmoothGroup's half-float chain, feeding SigmaPass; shader from
 * TextUtils2.decode.
 */
package render.face;

import textutil.TextUtils2;

public class InputPass extends TextureStage {
    @Override
    protected String getFragmentShader() {
        return TextUtils2.decode("");
    }
}
