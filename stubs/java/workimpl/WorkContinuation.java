// Minimal type for library code in app/consent/MediaUtils.java that the app never runs.
package workimpl;

import java.util.List;

public final class WorkContinuation {
    public static String TAG;
    public boolean enqueued;
    public List workIds;

    public WorkContinuation(WorkScheduler scheduler, List requests) {
    }
}
