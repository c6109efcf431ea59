// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.channel;

public final class OutChannel {
    public void send(Object value) {
    }
}
