// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.core;

public final class ListenerHolder {
    public Object collector;
}
