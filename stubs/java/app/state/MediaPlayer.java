// Minimal type for library code in app/work/ActionRunnable and CallbackTask that the app never runs.
package app.state;

import app.analytics.AnalyticsCollector;

public class MediaPlayer {
    public AnalyticsCollector analyticsCollector;

    public void setVideoOutput(Object output) {
    }

    public Object getTimeline() {
        return null;
    }
}
