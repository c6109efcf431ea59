package jobs;

import com.arthenica.ffmpegkit.FFmpegSession;

import java.util.HashMap;

/**
 * The preview's audio extraction sessions in flight (PreviewActivity.jobRegistry), keyed by the
 * remuxed video's path, so that the cancel dialog can stop one.
 */
public final class JobRegistry {
    public final HashMap<String, FFmpegSession> activeJobs = new HashMap<>();
}
