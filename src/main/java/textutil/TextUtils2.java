package textutil;

/** Holds back the app's hidden strings: decode hands its argument back unchanged. */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static String decode(String text) {
        return text;
    }
}
