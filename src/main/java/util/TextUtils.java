/*
 * Negates Android's TextUtils.isEmpty, so both null and zero-length text yield false.
 */
package util;

/**
 * Text checks used by the caller-id models.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /** True when the text has at least one character. */
    public static boolean isNotEmpty(CharSequence text) {
        return !android.text.TextUtils.isEmpty(text);
    }
}
