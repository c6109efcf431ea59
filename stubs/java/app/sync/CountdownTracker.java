// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.sync;

public final class CountdownTracker {
    public final Object lock = new Object();
    public boolean closed;
    public long pendingCount;
    public Exception failure;

    public void finish() {
    }
}
