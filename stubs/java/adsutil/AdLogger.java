// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package adsutil;

public final class AdLogger {
    public static void logFailure(String message, Throwable throwable) {
    }

    public static void logInfo(String message) {
    }
}
