// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.collect;

public final class BuiltList {
    public boolean isEmpty() {
        return false;
    }

    public Object get(int index) {
        return null;
    }
}
