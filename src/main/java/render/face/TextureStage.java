/*
 * Base class for the stages in the face chain. It allocates each stage's output texture at the
 * stage's width and height with no initial data, choosing 16-bit float RGBA when half floats are
 * supported and 8-bit RGBA otherwise.
 */
package render.face;

import android.opengl.GLES20;
import android.opengl.GLES30;

import common.ExceptionMessages;
import gpu.TextureFilter;

public abstract class TextureStage extends TextureFilter {

    @Override
    protected void uploadTexture() {
        // upload an empty texture, half float where supported
        if(ExceptionMessages.halfFloatSupported)
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA16F,
                    getWidth(), getHeight(), 0, GLES20.GL_RGBA, GLES30.GL_HALF_FLOAT, null);
        else
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
                    getWidth(), getHeight(), 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    }
}
