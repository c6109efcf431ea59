// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.state;

import app.analytics.AnalyticsCollector;

public final class PeriodQueue {
    public AnalyticsCollector analyticsCollector;
}
