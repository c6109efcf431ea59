package app.subtitle.listeners;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.text.ErrorListener;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

public final class VideoActivityErrorListener implements ErrorListener {
    public final VideoSubtitleActivity activity;

    public VideoActivityErrorListener(VideoSubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        Log.d(activity.logTag, "errorMessage : " + errorMessage);
        // View changes must run on the main thread, so hiding the loading spinner is posted to the
        // main looper.
        new Handler(Looper.getMainLooper()).post(new DelayedViewTask(this, 0));
    }
}
