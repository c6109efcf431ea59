// Minimal type for library code in app/work/CallbackTask that no job runs.
package app.collect;

public final class ListBuilder {
    public BuiltList build() {
        return null;
    }
}
