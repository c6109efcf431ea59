// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package g3;

public final class c_2 {
}
