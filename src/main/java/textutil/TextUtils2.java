/*
 * A static pass-through: decode yields the same string reference it receives, null included.
 */
package textutil;

/** decode hands the hidden string back as it is. */
public final class TextUtils2 {
    public static String decode(String text) {
        return text;
    }
}
