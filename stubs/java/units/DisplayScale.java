// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package units;

public final class DisplayScale {
    public static float density() {
        return 0;
    }
}
