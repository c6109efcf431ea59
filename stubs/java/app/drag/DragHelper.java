// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.drag;

public final class DragHelper {
    public boolean settle() {
        return false;
    }
}
