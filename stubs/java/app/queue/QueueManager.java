// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.queue;

import app.channel.OutChannel;

import java.util.concurrent.Semaphore;

public final class QueueManager {
    public Semaphore semaphore;
    public OutChannel outChannel;
    public Source source;

    public interface Source {
        Object current();
    }
}
