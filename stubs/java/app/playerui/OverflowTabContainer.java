// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.playerui;

public final class OverflowTabContainer {
    public void update(boolean animate) {
    }
}
