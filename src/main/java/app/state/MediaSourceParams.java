/*
 * Holds a q0.l_2 source together with a duration and a speed, all fixed when the object is built.
 */
package app.state;

public final class MediaSourceParams {
    public MediaSourceParams(q0.l_2 source, long durationMs, float speed, boolean enabled, long timestampMs) {
        this.source = source;
        this.durationMs = durationMs;
        this.speed = speed;
    }

    public final q0.l_2 source;
    public final long durationMs;
    public final float speed;
}
