// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package adsutil;

public final class AdDebugLoggingState {
    public static Object lock;
    public static boolean enabled;
}
