// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.collect;

public final class BuiltList {
    public boolean isEmpty() {
        return false;
    }

    public Object get(int index) {
        return null;
    }
}
