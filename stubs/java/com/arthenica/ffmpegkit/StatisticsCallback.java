// Stand-in for com.arthenica:ffmpeg-kit (retired, not served): the callback given ffmpeg's progress.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
