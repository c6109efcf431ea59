// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package stringbuilders;

public final class StringBuilders {
    public static StringBuilder startWith(String first, String second, long value) {
        return null;
    }
}
