// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package keyframes;

public final class Keyframe {
    public Object startValue;
    public Object endValue;

    public Keyframe(Object startValue, Object endValue) {
    }
}
