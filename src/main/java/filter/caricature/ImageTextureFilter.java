/*
 * Feeds a drawable image, loaded as a bitmap and uploaded as a GL texture, together with the
 * incoming frame into a two-input GPU filter. draw wires the source frame to input 0 and this
 * filter's own texture to input 1, uploads the texture on first use, and submits both. destroy
 * frees the texture.
 */
package filter.caricature;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import bitmap.BitmapLoader;
import codec.TextFormatter;
import gpu.GPUFilter;
import target.RenderTarget;
import texture.TextureLoader;
import textutil.TextUtils2;

/**
 * 图片纹理过滤器
 */
public class ImageTextureFilter extends GPUFilter {
    private int textureId;
    private Bitmap bitmap;
    float intensity;


    public ImageTextureFilter(Context context, int resource, int intensity) {
        super(2);
        // The integer intensity from the constructor is stored as a float so that it can be
        // spliced into the shader text.
        bitmap = BitmapLoader.getInstance().loadBitmap(context,resource, Bitmap.Config.RGB_565);
        this.intensity =intensity;
    }




    @Override
    public void draw(int srcTexture,  RenderTarget source, boolean isMerge) {
        // Inputs are rebuilt only when fewer than two are set or slot 0 holds a different source,
        // so repeated draws from one source skip the reset.
        if (inputs.size()<2 || !source.equals(inputs.get(0))){
            clearInputs();
            setInput(source,0);
            setInput(this,1);
        }
        // Zero means the bitmap is not yet uploaded; destroy resets the id to zero, so a later
        // draw uploads it again.
        if (textureId ==0){
            textureId = TextureLoader.loadTexture(bitmap);
        }
        super.draw(textureId, this, isMerge);
        super.draw(srcTexture, source, isMerge);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (textureId!=0){
            GLES20.glDeleteTextures(1,new int[]{textureId},0);
            textureId =0;
        }
    }

    @Override
    protected String getFragmentShader() {
        // The value of intensity at the time this is called, and the constant 1s, are written
        // directly into the shader source text.
        return "" +
                TextFormatter.decode("") + intensity + TextUtils2.decode("") +
                TextFormatter.decode("") + TextUtils2.decode("") +
                TextFormatter.decode("") + 1 + TextUtils2.decode("") +
                TextFormatter.decode("") + 1 + TextUtils2.decode("") +
                TextFormatter.decode("") + 1 + TextUtils2.decode("") +
                TextFormatter.decode("") + 1 + TextUtils2.decode("") +
                TextFormatter.decode("") + 1 + TextUtils2.decode("");
    }


}
