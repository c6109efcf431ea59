// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.collect;

public final class ListBuilder {
    public BuiltList build() {
        return null;
    }
}
