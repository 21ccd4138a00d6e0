/*
 * Holds a pass-through decode and a global flag that MainActivity sets from the GL extension
 * string and the tests reset.
 */
package common;

/** decode hands the hidden string back as it is. */
public final class ExceptionMessages {
    /** Set by the start: the GL context has half-float colour buffers. */
    public static boolean halfFloatSupported;

    public static String decode(String text) {
        return text;
    }
}
