// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.render;

public final class RendererState {
    public boolean resetPending;
}
