// Stand-in for com.arthenica:ffmpeg-kit (retired, not served): the callback given ffmpeg's log lines.
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
