// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.base;

public final class IndexedRef {
    public int index;
    public Object value;
}
