// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package workutil;

import workimpl.WorkContinuation;

public final class EnqueueRunnable implements Runnable {
    public EnqueueRunnable(WorkContinuation continuation) {
    }

    @Override
    public void run() {
    }
}
