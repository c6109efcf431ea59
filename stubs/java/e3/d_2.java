// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package e3;

public final class d_2 {
}
