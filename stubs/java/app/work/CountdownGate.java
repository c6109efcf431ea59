// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.work;

public final class CountdownGate {
    public int remaining;
    public Callback callback;

    public interface Callback {
        void signal();
    }
}
