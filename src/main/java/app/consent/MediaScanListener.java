/*
 * Logs each finished media scan at debug level, with the scanned path and the resulting Uri.
 */
package app.consent;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.d("f", "Scanned " + path + " -> " + uri);
    }
}
