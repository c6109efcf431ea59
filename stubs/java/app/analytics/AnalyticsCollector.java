// Minimal type for library code in app/work/ActionRunnable and CallbackTask that the app never runs.
package app.analytics;

import app.media.StateSource;
import app.source.LoadData;
import app.source.PeriodId;
import app.tracking.QueueTracker;

public final class AnalyticsCollector {
    public Listeners listeners;
    public StateSource player;
    public QueueTracker queueTracker;

    public EventTime currentEventTime() {
        return null;
    }

    public EventTime readingEventTime() {
        return null;
    }

    public void sendEvent(EventTime eventTime, int eventId, Object event) {
    }

    public void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData data) {
    }

    public void onDrmError(int windowIndex, PeriodId periodId, Exception error) {
    }

    public static final class Listeners {
        public void release() {
        }
    }
}
