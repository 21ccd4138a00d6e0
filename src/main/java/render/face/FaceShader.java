/*
 * Two-input GPU filter that passes one sigma value and three four-float face vectors to its
 * fragment shader as uniforms. Callers set values through setSigma and setFloatArray.
 * fetchLocations looks up the uniform locations on the linked program, and uploadUniforms sends
 * whatever values are stored at that moment, so the setters only change what the next upload
 * sends.
 */
package render.face;

import android.opengl.GLES20;

import common.ExceptionMessages;
import gpu.GPUFilter;
import keys.FilterKeys;

public class FaceShader extends GPUFilter
{
    int flag = 0;

    //Sigma
    private int sigmaLocation;
    private float sigma;

    /**
     * All three vectors start as zeros and are uploaded that way until setFloatArray replaces
     * them.
     */
    private float[] face0 = new float[4];
    private float[] face1 = new float[4];
    private float[] face2 = new float[4];
    private int face0Location;
    private int face1Location;
    private int face2Location;

    public FaceShader()
    {
        // Two input slots: FaceSmoothGroup binds the untouched source to slot 0 and the ColorPass
        // output to slot 1.
        super(2);
    }

    @Override
    public void setFloatArray(String key, float[] value) {


        // Any key other than the three face keys is ignored. The caller's array is stored by
        // reference and needs at least four elements, or the glUniform4f calls fail with
        // ArrayIndexOutOfBoundsException.
        if(key.equals(FilterKeys.FACE0)){
            face0 = value;
        }
        else if(key.equals(FilterKeys.FACE1)){
            face1 = value;
        }
        else if(key.equals(FilterKeys.FACE2)){
            face2 = value;
        }

    }

    public void setSigma( float s ) {
        sigma = s;
    }


    @Override
    protected void drawTimed() {
        System.currentTimeMillis();
        super.drawTimed();
        System.currentTimeMillis();
    }

    @Override
    protected String getFragmentShader() {
        return ExceptionMessages.decode("");
    }

    @Override
    protected void fetchLocations() {
        super.fetchLocations();
        // These names must match the uniforms in the decoded shader; an unmatched name gives
        // location -1, which the glUniform calls ignore.
        sigmaLocation = GLES20.glGetUniformLocation(program, "u_Sigma");
        face0Location = GLES20.glGetUniformLocation(program, "u_Face0");
        face1Location = GLES20.glGetUniformLocation(program, "u_Face1");
        face2Location = GLES20.glGetUniformLocation(program, "u_Face2");
    }

    @Override
    protected void uploadUniforms() {
        super.uploadUniforms();
        GLES20.glUniform1f(sigmaLocation, sigma);
        GLES20.glUniform4f(face0Location, face0[0], face0[1], face0[2], face0[3]);
        GLES20.glUniform4f(face1Location, face1[0], face1[1], face1[2], face1[3]);
        GLES20.glUniform4f(face2Location, face2[0], face2[1], face2[2], face2[3]);
    }
}
