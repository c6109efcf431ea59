// Minimal type for library code in app/work/StateListener that the app never runs.
package app.core;

public final class DefaultStateCallback {
    public DefaultStateCallback(int kind) {
    }
}
