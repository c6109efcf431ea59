// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.playerui;

public final class StyleListView {
    public void refresh() {
    }
}
