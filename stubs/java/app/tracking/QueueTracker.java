// Minimal type for library code in app/work/CallbackTask that the app never runs.
package app.tracking;

import app.collect.FixedList;
import app.media.PeriodInfo;
import app.media.StateSource;
import app.source.PeriodId;

public final class QueueTracker {
    public Object queue;
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object period;

    public static PeriodId findCurrentPeriod(StateSource player, FixedList queue, PeriodId playingPeriod, PeriodInfo period) {
        return null;
    }

    public void updateTimelines(Object timeline) {
    }
}
