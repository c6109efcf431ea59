// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.base;

public final class IndexedRef {
    public int index;
    public Object value;
}
