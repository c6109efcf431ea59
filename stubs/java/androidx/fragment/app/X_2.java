// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package androidx.fragment.app;

public final class X_2 {
}
