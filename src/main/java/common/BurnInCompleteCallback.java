package common;

import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;

/**
 * Complete callback of the captioned player's burn-in (kind 3): success goes to the save callback
 * with the output path, any other return code to its error method.
 */
public final class BurnInCompleteCallback implements FFmpegSessionCompleteCallback {
    public final ActivityHolder callback;
    public final int kind;
    public final String outputPath;

    public BurnInCompleteCallback(ActivityHolder callback, int kind, String outputPath) {
        this.callback = callback;
        this.kind = kind;
        this.outputPath = outputPath;
    }

    @Override
    public void apply(FFmpegSession session) {
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            callback.onSaved(outputPath);
        } else {
            callback.onError("FFmpeg failed with return code " + session.getReturnCode());
        }
    }
}
