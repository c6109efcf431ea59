// Minimal type for library code in app/work/ActionRunnable that no job runs.
package app.playerui;

public final class OverflowTabContainer {
    public void update(boolean animate) {
    }
}
