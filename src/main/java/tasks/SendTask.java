package tasks;

import app.consent.VideoRemuxer;
import callbacks.PreviewCallback;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;

import java.io.File;

/**
 * Complete callback of the fast-start remux (kind 6): the session leaves VideoRemuxer.sessions and
 * is handed, with the output file, to the callback. It runs on an FFmpegKit thread.
 */
public final class SendTask implements FFmpegSessionCompleteCallback {
    public final String sessionId;
    public final PreviewCallback callback;
    public final File outputFile;
    public final int kind;

    public SendTask(String sessionId, PreviewCallback callback, File outputFile, int kind) {
        this.sessionId = sessionId;
        this.callback = callback;
        this.outputFile = outputFile;
        this.kind = kind;
    }

    @Override
    public void apply(FFmpegSession session) {
        VideoRemuxer.sessions.remove(sessionId);
        callback.onRemuxComplete(session, outputFile);
    }
}
