package app.subtitle.listeners;

import app.callbacks.ActivityCallback;
import com.fenletia.vidsubtitle.activities.MainActivity;

/**
 * Carries the main activity for the exported-videos list, and is the bottom navigation's listener.
 */
public final class ActivityHolder implements ActivityCallback {
    public final MainActivity activity;
    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    // The bottom navigation's taps lead nowhere in this app.
    @Override
    public void onCentreButtonClick() {
    }

    @Override
    public void onItemClick(int itemIndex) {
    }

    @Override
    public void onItemReselected(int itemIndex) {
    }
}
