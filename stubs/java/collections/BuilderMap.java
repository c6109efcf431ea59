// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package collections;

public final class BuilderMap {
    public static BuilderMap EMPTY;
    public BuilderMap parent;
    public boolean isReadOnly;
    public int length;

    public void checkIsMutable() {
    }
}
