// Minimal type for library code in app/work/ActionRunnable that no job runs.
package app.tasks;

public final class TaskRunner {
    public Object executor;
}
