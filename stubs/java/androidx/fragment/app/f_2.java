// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that no job runs.
package androidx.fragment.app;

public final class f_2 {
    public void e() {
    }
}
