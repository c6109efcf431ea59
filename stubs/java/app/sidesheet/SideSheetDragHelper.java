// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.sidesheet;

public final class SideSheetDragHelper {
    public boolean settlePending;
    public Object behavior;
    public int targetState;

    public void continueSettling(int state) {
    }
}
