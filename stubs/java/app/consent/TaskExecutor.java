// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package app.consent;

public interface TaskExecutor {
    void execute(Runnable runnable);
}
