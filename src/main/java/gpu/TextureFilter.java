/*
 * A GPUFilter fixed to one input slot, left for subclasses to complete.
 */
package gpu;

/** A single-input filter; its frame texture is allocated by {@link #uploadTexture()}. */
public abstract class TextureFilter extends GPUFilter {
    public TextureFilter() {
        super(1);
    }
}
