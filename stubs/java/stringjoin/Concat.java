// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package stringjoin;

public final class Concat {
    public static String of(String first, String second, String third) {
        return null;
    }
}
