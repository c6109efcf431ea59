// Minimal type for library code in app/subtitle/style/SubtitleStyleOrDispatch.java that the app never runs.
package scheduling;

import transport.TransportContext;
import transport.TransportEvent;

public final class SendTask implements Runnable {
    public SendTask(TransportRuntime runtime, TransportContext context, TransportEvent event, int kind) {
    }

    @Override
    public void run() {
    }
}
