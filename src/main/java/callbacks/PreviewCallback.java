package callbacks;

import com.arthenica.ffmpegkit.FFmpegSession;

import java.io.File;

/**
 * Told when the remux of the imported video ends, on an FFmpegKit thread. The session's return
 * code says whether outputFile was written, or the remux failed or was cancelled.
 */
public interface PreviewCallback {
    void onRemuxComplete(FFmpegSession session, File outputFile);
}
