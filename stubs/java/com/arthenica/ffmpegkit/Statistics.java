// Stand-in for com.arthenica:ffmpeg-kit (retired, not served): the progress of a session, read
// from the time= field of ffmpeg's status lines.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final double time;

    Statistics(double time) {
        this.time = time;
    }

    /** Output time reached so far, in milliseconds. */
    public double getTime() {
        return time;
    }
}
