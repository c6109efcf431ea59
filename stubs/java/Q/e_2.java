// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package Q;

public final class e_2 {
    public e_2(int actionId) {
    }
}
