/*
 * Work posted for the preview screen. Mode 0 shows message as a short toast. Any other mode shows
 * an ad through the shared VideoProcessor and passes message on as the JSON path of a new
 * DimensionsCallback.
 */
package app.subtitle.listeners;

import android.widget.Toast;

import app.consent.VideoProcessor;
import com.fenletia.vidsubtitle.activities.PreviewActivity;

public final class MessageRunnable implements Runnable {
    public final int mode;
    public final PreviewActivity activity;
    public final String message;
    public MessageRunnable(PreviewActivity previewActivity, String message, int mode) {
        this.mode = mode;
        this.activity = previewActivity;
        this.message = message;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                return;
            default:
                VideoProcessor processor = VideoProcessor.getInstance(activity);

                processor.showAd(activity, new DimensionsCallback(activity, message));
                return;
        }
    }
}
