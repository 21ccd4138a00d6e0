package text;

/** Holds back the app's hidden strings: decode hands its argument back unchanged. */
public final class LogMessages {
    private LogMessages() {
    }

    public static String decode(String text) {
        return text;
    }
}
