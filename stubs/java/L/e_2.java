// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package L;

public interface e_2 {
    void onCancel();
}
