/*
 * Exposes a settable seek target and a duration; isLive defaults to false.
 */
package app.state;

public interface ProgressSource {
    public default boolean isLive() {
        return false;
    }

    public void setSeekTarget(i0.L_2 t);

    public i0.L_2 getSeekTarget();

    public long getDurationMs();

}
