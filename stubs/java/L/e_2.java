// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that no job runs.
package L;

public interface e_2 {
    void k();
}
