// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.taskexec;

import app.actions.ActionTask;

public final class SerialExecutor {
    public void submit(ActionTask task) {
    }
}
