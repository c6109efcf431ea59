// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package J1;

public final class f_2 {
    public f_2(Object owner, int kind) {
    }
}
