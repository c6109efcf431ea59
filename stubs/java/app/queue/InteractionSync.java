// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.queue;

public final class InteractionSync {
    public void sync() {
    }
}
