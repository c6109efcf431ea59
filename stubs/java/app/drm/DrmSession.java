// Minimal type for library code in app/work/ActionRunnable that no job runs.
package app.drm;

public final class DrmSession {
    public void release(DrmDispatcher dispatcher) {
    }
}
