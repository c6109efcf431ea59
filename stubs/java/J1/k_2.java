// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package J1;

public final class k_2 {
}
