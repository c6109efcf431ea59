// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that no job runs.
package g3;

public final class c_2 {
}
