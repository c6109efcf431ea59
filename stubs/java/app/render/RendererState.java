// Minimal type for library code in app/work/ActionRunnable that no job runs.
package app.render;

public final class RendererState {
    public boolean resetPending;
}
