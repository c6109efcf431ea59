// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package httpsupport;

public final class HttpUtil {
    public static String format(String format, Object... args) {
        return null;
    }
}
