/*
 * Assembles a fixed chain of GPU filters into one group. Contrast scaling feeds smoothing, then
 * face smoothing, then a colour lookup table, then a sketch texture stage, and the last stage's
 * output becomes the group's output. Parameter setters on the group are routed by key to the face
 * smoothing stage or the lookup stage.
 */
package filter.caricature;

import android.content.Context;

import adjust.ScaleFilter;
import adjust.SmoothFilter;
import group.FilterGroup;
import keys.FilterKeys;
import lookup.LookupFilter;
import pixelab.caricature.face.R;
import render.face.FaceSmoothGroup;

/**
 * 夸张画滤镜群组
 */
public class CaricatureFilterGroup extends FilterGroup {
    /**
     * Kept as fields because setFloat and setFloatArray forward values to these two stages after
     * construction.
     */
    LookupFilter lutFilter;
    FaceSmoothGroup caricatureFilter;

    public CaricatureFilterGroup(Context context) {
        lutFilter = new LookupFilter(context, R.drawable.lut_k6);
        lutFilter.setIntensity(1.4f);
        lutFilter.setBlend(1.5f);
        SmoothFilter smoothFilter = new SmoothFilter(1,24f,0.02f);
        caricatureFilter = new FaceSmoothGroup(context,2,6);
        ScaleFilter contrastFilter = new ScaleFilter(-2,2);
        // 图片纹理
        ImageTextureFilter imageTextureFilter = new ImageTextureFilter(context, R.drawable.sketch1, 2);

        // 依次连接各滤镜
        contrastFilter.addTarget(smoothFilter);
        smoothFilter.addTarget(caricatureFilter);
        caricatureFilter.addTarget(lutFilter);
        lutFilter.addTarget(imageTextureFilter);
        // Linking the last stage to the group itself makes its output the group's result.
        imageTextureFilter.addTarget(this);
        // 加入滤镜组
        addInitialFilter(contrastFilter);
        addFilter(smoothFilter);
        addFilter(caricatureFilter);
        addFilter(lutFilter);
        addTerminalFilter(imageTextureFilter);
    }


    @Override
    public void setFloat(String key, float newValue) {
        // The SMOOTH key is translated to SIGMA on the face smoothing stage; every other key goes
        // unchanged to the lookup filter.
        if (key.equals(FilterKeys.SMOOTH)){
            caricatureFilter.setFloat(FilterKeys.SIGMA,newValue);
        }else{
            lutFilter.setFloat(key, newValue);
        }
    }

    @Override
    public void setFloatArray(String key, float[] newValue) {
        // Every float-array key is passed to the face smoothing stage, whatever its name.
        caricatureFilter.setFloatArray(key, newValue);
    }

}
