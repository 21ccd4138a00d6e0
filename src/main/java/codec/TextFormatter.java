/*
 * A static pass-through: decode returns the very reference given, null included.
 */
package codec;

/** decode hands the hidden string back as it is. */
public final class TextFormatter {
    public static String decode(String text) {
        return text;
    }
}
