/*
 * A stateless singleton that decodes a drawable resource into a bitmap of the requested pixel
 * config.
 */
package bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapLoader {
    private static final BitmapLoader INSTANCE = new BitmapLoader();

    public static BitmapLoader getInstance() {
        return INSTANCE;
    }

    public Bitmap loadBitmap(Context context, int resource, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // Keeps the image's own pixel size rather than scaling it by screen density, so a lookup
        // table keeps its exact texel grid.
        options.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), resource, options);
    }
}
