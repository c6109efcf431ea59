// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.actions;

import app.tasks.TaskRunner;

public final class ActionTask {
    public ActionTask(TaskRunner runner, int kind) {
    }
}
