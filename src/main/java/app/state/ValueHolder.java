/*
 * Pairs a value with the timeline read from a w0.t_2 source at construction; later reassignments
 * of the source's timeline field are not seen here.
 */
package app.state;

public final class ValueHolder implements TimelineHolder {
    public final Object value;
    public i0.V_2 timeline;

    public ValueHolder(Object value, w0.t_2 source) {
        this.value = value;
        this.timeline = source.timeline;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final i0.V_2 getTimeline() {
        return this.timeline;
    }
}
