// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package u5;

public interface a_2 {
    Object get();
}
