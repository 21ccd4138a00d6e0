/*
 * Texture stage that always renders at a fixed 90 by 90 size and passes a sigma value to its
 * shader.
 */
package render.face;

import android.opengl.GLES20;

import target.RenderTarget;
import text.LogMessages;

public class SigmaPass extends TextureStage {
    //Sigma
    private int sigmaLocation;
    /**
     * There is no setter, so sigma changes only by constructing a new pass.
     */
    private float sigma;

    public SigmaPass( float sigma ) {
        this.sigma = sigma;
    }

    @Override
    public void configure( int width , RenderTarget source , boolean reinitialize ) {
        // Existing resources are released before setup rebuilds them; source is not used here.
        if( reinitialize )
            destroy();

        this.width = width;

        // The size is always 90x90, whatever width is passed in; width is still recorded.
        setSize(90, 90);
        setup();
    }


    @Override
    protected String getFragmentShader() {
        return LogMessages.decode("");
    }

    @Override
    protected void fetchLocations() {
        super.fetchLocations();
        sigmaLocation = GLES20.glGetUniformLocation(program, "u_Sigma");
    }

    @Override
    protected void uploadUniforms() {
        super.uploadUniforms();
        GLES20.glUniform1f(sigmaLocation, sigma);
    }
}
