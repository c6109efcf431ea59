package app.subtitle.listeners;

import app.callbacks.ActivityCallback;
import com.fenletia.vidsubtitle.activities.MainActivity;

/**
 * Only carries the main activity for an ActivityCallback.
 */
public final class ActivityHolder implements ActivityCallback {
    public final MainActivity activity;
    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
