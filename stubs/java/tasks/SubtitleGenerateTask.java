// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package tasks;

public final class SubtitleGenerateTask {
    public static int mode;
}
