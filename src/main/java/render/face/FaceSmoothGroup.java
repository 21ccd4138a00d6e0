/*
 * Builds one of two GPU filter chains, depending on whether half-float textures are supported.
 * With support, InputPass feeds SigmaPass and then ColorPass, and FaceShader combines the output
 * of a SourceFilter with the ColorPass result before writing to this group. Without support, a
 * ScaleFilter feeds a SmoothFilter. setFloat and setFloatArray forward only to FaceShader, so they
 * have no effect in the fallback chain.
 */
package render.face;

import android.content.Context;

import common.ExceptionMessages;
import group.FilterGroup;
import keys.FilterKeys;
import adjust.ScaleFilter;
import adjust.SmoothFilter;
import source.SourceFilter;

public class FaceSmoothGroup extends FilterGroup {

    float radius;
    FaceShader sigmaShader;
    Context context;

    /**
     * s_d becomes SigmaPass's fixed sigma, and r becomes FaceShader's initial sigma and is also
     * kept in radius. Neither is used by the fallback chain.
     */
    public FaceSmoothGroup(Context context, float s_d, float r) {
        // multi-stage chain needs half float textures, otherwise a scale and smooth filter is used
        if(ExceptionMessages.halfFloatSupported) {
            this.radius = r;
            this.context = context;

            InputPass firstPass = new InputPass();
            SigmaPass sigmaPass = new SigmaPass(s_d);
            ColorPass colorPass = new ColorPass();
            SourceFilter finalPass = new SourceFilter();
            sigmaShader = new FaceShader();
            sigmaShader.setSigma(r);

            // make connection bottom up
            firstPass.addTarget(sigmaPass);
            sigmaPass.addTarget(colorPass);
            finalPass.addTarget(sigmaShader);
            colorPass.addTarget(sigmaShader);

            // specify the order to use the intermediate stages
            sigmaShader.setInput(finalPass, 0);
            sigmaShader.setInput(colorPass, 1);

            // specify where to send the final output
            sigmaShader.addTarget(this);

            // specify the order each stage/shader should be rendered
            addInitialFilter(firstPass);
            addInitialFilter(finalPass);
            addFilter(sigmaPass);
            addFilter(colorPass);
            addTerminalFilter(sigmaShader);

        }else{
            ScaleFilter contrastFilter = new ScaleFilter(-2f, 2);

            SmoothFilter smoothFilter = new SmoothFilter(2, 1f);

            contrastFilter.addTarget(smoothFilter);
            smoothFilter.addTarget(this);

            addInitialFilter(contrastFilter);
            addTerminalFilter(smoothFilter);
        }
    }
    @Override
    public void setFloat(String key, float value) {

        // Other keys are ignored. SIGMA is also ignored when sigmaShader is null, which is always
        // the case in the fallback chain.
        if( key.equals(FilterKeys.SIGMA)){
            if( sigmaShader != null )
                sigmaShader.setSigma(value);
        }
    }

    @Override
    public void setFloatArray(String key, float[] value) {
        // Keys are forwarded unfiltered; FaceShader drops any that are not face keys.
        if( sigmaShader != null )
            sigmaShader.setFloatArray(key, value);
    }
}
