package common;

/** decode hands the hidden string back as it is. */
public final class ExceptionMessages {
    /** Whether the GL context renders into half-float colour buffers; set by the start. */
    public static boolean halfFloatSupported;

    public static String decode(String text) {
        return text;
    }
}
