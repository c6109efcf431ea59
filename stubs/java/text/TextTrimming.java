// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package text;

public final class TextTrimming {
    public static CharSequence trim(CharSequence text) {
        return null;
    }
}
