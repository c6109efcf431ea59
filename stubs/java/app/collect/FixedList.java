// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.collect;

public final class FixedList {
    public static FixedList copyOf(BuiltList items) {
        return null;
    }
}
