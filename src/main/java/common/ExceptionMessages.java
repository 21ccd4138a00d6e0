package common;

/** Holds back the app's hidden strings: decode hands its argument back unchanged. */
public final class ExceptionMessages {
    /** Whether the GL context renders into half-float colour buffers; set by the start. */
    public static boolean halfFloatSupported;

    private ExceptionMessages() {
    }

    public static String decode(String text) {
        return text;
    }
}
