/*
 * Receives export callbacks for VideoSubtitleActivity and moves each UI effect onto the main
 * thread by posting through a new main-looper Handler. Errors are logged and then hide the loading
 * spinner through DelayedViewTask kind 0. Progress values go to IntArgTask kind 2. The finished
 * export path is stored in activity.selectedFont before DelayedViewTask kind 1 reads it.
 */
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
        // Each callback creates a fresh main-looper Handler, so it can be called from any thread.
        new Handler(Looper.getMainLooper()).post(new DelayedViewTask(this, 0));
    }

    @Override
    public void onExportProgress(int progress) {
        // The progress value is forwarded unchanged to IntArgTask kind 2.
        new Handler(Looper.getMainLooper()).post(new IntArgTask(activity, progress, 2));
    }

    @Override
    public void onExportFinished(String path) {
        // The gallery button (ActivityClickListener 4) scans this path; DelayedViewTask kind 1
        // shows 100 % and gives it to the preview player.
        activity.selectedFont = path;
        // The path is stored before posting, so the posted task reads the new value.
        new Handler(Looper.getMainLooper()).post(new DelayedViewTask(this, 1));
    }
}
