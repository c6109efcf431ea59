// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.drm;

public final class SessionCallback {
    public void handle(Object value) {
    }
}
