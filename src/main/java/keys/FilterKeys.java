/*
 * String constants for setFloat and setFloatArray callers; the tests pass SMOOTH and FACE0.
 */
package keys;

/** The keys of the filters' settings. */
public final class FilterKeys {
    public static final String SMOOTH = "smooth";
    public static final String SIGMA = "sigma";
    public static final String FACE0 = "face0";
    public static final String FACE1 = "face1";
    public static final String FACE2 = "face2";
}
