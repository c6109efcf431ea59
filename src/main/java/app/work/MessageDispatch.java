package app.work;

/**
 * One Runnable for several posted messages; the kind given at construction picks the body, and
 * with it what owner and data must be.
 */
public final class MessageDispatch implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object data;

    public MessageDispatch(Object owner, int kind, Object data) {
        this.owner = owner;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                return;
        }
    }
}
