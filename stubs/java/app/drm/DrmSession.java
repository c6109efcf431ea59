// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.drm;

public final class DrmSession {
    public void release(DrmDispatcher dispatcher) {
    }
}
