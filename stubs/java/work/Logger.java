// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package work;

public final class Logger {
    public static Logger get() {
        return null;
    }

    public void warning(String tag, String message, Throwable[] throwables) {
    }
}
