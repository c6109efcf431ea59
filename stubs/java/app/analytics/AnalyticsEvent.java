// Minimal type for library code in app/work/ActionRunnable and CallbackTask that the app never runs.
package app.analytics;

import app.media.TrackFormat;
import app.state.DecoderReuseInfo;

public final class AnalyticsEvent {
    public AnalyticsEvent(EventTime eventTime) {
    }

    public AnalyticsEvent(EventTime eventTime, TrackFormat format, DecoderReuseInfo reuseInfo) {
    }
}
