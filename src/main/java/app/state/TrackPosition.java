/*
 * Immutable record of an i0.V_2 timeline, a window index into it and a position.
 */
package app.state;

public final class TrackPosition {
    public TrackPosition(i0.V_2 timeline, int windowIndex, long positionMs) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public final i0.V_2 timeline;
    public final int windowIndex;
    public final long positionMs;
}
