// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.tasks;

public final class TaskRunner {
    public Object executor;
}
