package common;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.subtitle.listeners.HideViewTask;
import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;

/**
 * Save callback of the captioned player: when the burn-in ends, either way, the loading spinner is
 * hidden on the main thread.
 */
public final class ActivityHolder {
    public final VideoPlayerActivity activity;

    public ActivityHolder(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    public void onSaved(String outputPath) {
        Log.d("VideoWithWebVTTSaver", "Saved: " + outputPath);
        new Handler(Looper.getMainLooper()).post(new HideViewTask(this, 0));
    }

    public void onError(String error) {
        Log.e("VideoWithWebVTTSaver", error);
        new Handler(Looper.getMainLooper()).post(new HideViewTask(this, 1));
    }
}
