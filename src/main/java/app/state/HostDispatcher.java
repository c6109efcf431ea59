/*
 * Sends message 2 to the host's handler, but only while the host's wakeupPending flag is set.
 */
package app.state;

public final class HostDispatcher {
    public final WordEditConfirmListener host;

    public HostDispatcher(WordEditConfirmListener host) {
        this.host = host;
    }

    public final void dispatchPending() {
        if (host.wakeupPending) {
            host.handler.sendEmptyMessage(2);
        }
    }
}
