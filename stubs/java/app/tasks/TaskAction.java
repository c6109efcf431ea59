// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.tasks;

public final class TaskAction implements Runnable {
    public TaskAction(int kind) {
    }

    @Override
    public void run() {
    }
}
