/*
 * Main-thread work for the preview screen. Mode 0 shows the remux-canceled message as a long
 * toast. Any other mode returns the screen to its idle UI through showIdleUi.
 */
package app.subtitle.listeners;

import android.widget.Toast;

import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.PreviewActivity;

public final class PreviewRunnable implements Runnable {
    public final int mode;
    public final PreviewActivity activity;
    public PreviewRunnable(PreviewActivity previewActivity, int mode) {
        this.mode = mode;
        this.activity = previewActivity;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Toast.makeText(activity, activity.getResources().getString(R.string.remux_canceled), Toast.LENGTH_LONG).show();
                return;
            default:
                activity.showIdleUi();
                return;
        }
    }
}
