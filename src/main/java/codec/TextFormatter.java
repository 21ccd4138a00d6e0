package codec;

/** Holds back the app's hidden strings: decode hands its argument back unchanged. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String decode(String text) {
        return text;
    }
}
