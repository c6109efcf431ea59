// Minimal type for library code in app/work/ActionRunnable that no job runs.
package app.queue;

public final class InteractionSync {
    public void sync() {
    }
}
