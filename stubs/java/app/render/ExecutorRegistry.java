// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.render;

public final class ExecutorRegistry {
    public long idleTime;
    public Listener listener;

    public static final class Listener {
        public Object target;
    }
}
