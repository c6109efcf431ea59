// Stand-in for com.arthenica:ffmpeg-kit (retired, not served): the callback told when a session ends.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
