// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.core;

public final class ListenerHolder {
    public Object collector;
}
