// Minimal type for library code in app/subtitle/style/SubtitleStyleOrRelease.java that the app never runs.
package playback;

import java.util.concurrent.ExecutorService;

public final class ExecutorRegistry {
    public static Object releaseLock;
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
