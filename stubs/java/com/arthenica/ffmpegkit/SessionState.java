// Stand-in for com.arthenica:ffmpeg-kit (retired, not served): the states of a session.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED, RUNNING, FAILED, COMPLETED
}
