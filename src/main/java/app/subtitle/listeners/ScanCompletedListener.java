/*
 * Handles the media scanner's result for an exported file: it logs the path and its new Uri under
 * the editor's tag, then shows a short toast.
 */
package app.subtitle.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

/** Tells the editor's user that the exported video is now in the gallery. */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final VideoSubtitleActivity activity;

    public ScanCompletedListener(VideoSubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d(activity.logTag, "Scanned " + path + " -> " + uri);
        // The toast goes through runOnUiThread because it must be shown on the main thread,
        // whatever thread the scan callback arrives on.
        activity.runOnUiThread(() -> Toast.makeText(activity, "Video saved to gallery", Toast.LENGTH_SHORT).show());
    }
}
