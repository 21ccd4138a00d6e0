package render.face;

import textutil.TextUtils2;

public class InputPass extends TextureStage {
    @Override
    protected String getShaderName() {
        return TextUtils2.decode("");
    }
}
