// Minimal type for library code in app/state/DeferredProvider and HostDispatcher that the app never runs.
package app.state;

public final class WordEditConfirmListener {
    public Object suppliedValue;
    public boolean wakeupPending;
    public HandlerWrapper handler;

    public static final class HandlerWrapper {
        public void sendEmptyMessage(int what) {
        }
    }
}
