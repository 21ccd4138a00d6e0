/*
 * draw delivers a texture with the RenderTarget it came from, which receivers use to pick an input
 * slot.
 */
package target;

/** What a filter draws into, of the size of the frames it hands on. */
public interface RenderTarget {
    void draw(int texture, RenderTarget source, boolean isMerge);

    int getWidth();

    int getHeight();
}
