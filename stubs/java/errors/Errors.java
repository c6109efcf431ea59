// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package errors;

public final class Errors {
    public static RuntimeException withMessage(Throwable throwable, String message) {
        return null;
    }
}
