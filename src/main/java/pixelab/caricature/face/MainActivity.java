/*
 * Lets the user pick an image and, once it decodes, shows a GL surface rendering it through a
 * CaricatureFilterGroup only on demand. The steps run in order: onCreate launches the picker,
 * onActivityResult decodes the picture or shows a message and finishes, then on the GL thread
 * onSurfaceCreated builds the picture texture and the filter chain before onDrawFrame pushes that
 * texture into the chain's head.
 */
package pixelab.caricature.face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import common.ExceptionMessages;
import filter.caricature.CaricatureFilterGroup;
import source.SourceFilter;
import texture.TextureLoader;

/** Asks for a picture and shows it caricatured. */
public class MainActivity extends Activity implements GLSurfaceView.Renderer {
    private static final int PICK_PICTURE = 1;
    private Bitmap picture;
    private SourceFilter input;
    private int pictureTexture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or one without a URI leaves picture as it was, null on a first run,
        // which leads to the message below.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                picture = null;
            }
        }
        if (picture == null) {
            Toast.makeText(this, R.string.no_picture, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        GLSurfaceView surface = new GLSurfaceView(this);
        // A GLES 3 context, which also provides the GLES20 calls the filters make.
        surface.setEGLContextClientVersion(3);
        surface.setRenderer(this);
        // Frames are drawn when the surface is created or changed or a render is requested, not
        // continuously.
        surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setContentView(surface);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        String extensions = GLES20.glGetString(GLES20.GL_EXTENSIONS);
        // The tests vary this same global flag to choose between FaceSmoothGroup's two pass
        // layouts.
        ExceptionMessages.halfFloatSupported = extensions != null
                && extensions.contains("GL_EXT_color_buffer_half_float");
        // Needs the GL context, which exists from this callback on.
        pictureTexture = TextureLoader.loadTexture(picture);
        CaricatureFilterGroup group = new CaricatureFilterGroup(this);
        // a filter with no target of its own draws to the screen
        group.addTarget(new SourceFilter());
        // The chain's head receives a null source, so its size must be set here before its first
        // draw builds it.
        input = new SourceFilter();
        input.setSize(picture.getWidth(), picture.getHeight());
        input.addTarget(group);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // The null source puts the texture in slot 0; the group then gets input as source and fans
        // it out to its initial filters.
        input.draw(pictureTexture, null, false);
    }
}
