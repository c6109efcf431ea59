// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package f3;

public final class d_2 {
}
