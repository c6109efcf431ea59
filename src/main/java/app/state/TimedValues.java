/*
 * Mutable holder that groups a time, a volume and a buffered amount.
 */
package app.state;

public final class TimedValues {
    public long timeMs;
    public float volume;
    public long bufferedMs;
}
