/*
 * A static pass-through: decode returns its argument unchanged, null included.
 */
package text;

/** decode hands the hidden string back as it is. */
public final class LogMessages {
    public static String decode(String text) {
        return text;
    }
}
