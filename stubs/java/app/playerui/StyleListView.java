// Minimal type for library code in app/work/ActionRunnable that no job runs.
package app.playerui;

public final class StyleListView {
    public void refresh() {
    }
}
