// Stand-in for com.arthenica:ffmpeg-kit (retired, not served): one run of Debian's /usr/bin/ffmpeg
// with the session's arguments, as a process.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In this stub a session runs the ffmpeg executable as a separate process and adds -nostdin,
 * unlike ffmpeg-kit, which runs its native library in-process. Log lines here are ffmpeg's merged
 * stdout and stderr. Statistics carry only the time= value in milliseconds, where ffmpeg-kit also
 * reports frame number, fps, size, bitrate and speed.
 */
public class FFmpegSession {
    private static final AtomicLong nextSessionId = new AtomicLong(1);
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final long sessionId = nextSessionId.getAndIncrement();
    private final String[] arguments;
    private final FFmpegSessionCompleteCallback completeCallback;
    private final LogCallback logCallback;
    private final StatisticsCallback statisticsCallback;
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private Process process;
    private boolean cancelled;

    FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                  LogCallback logCallback, StatisticsCallback statisticsCallback) {
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    public long getSessionId() {
        return sessionId;
    }

    public SessionState getState() {
        return state;
    }

    /** Null until the session has ended, and when ffmpeg could not be started. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /** Runs ffmpeg to its end on the calling thread, then calls the complete callback. */
    void run() {
        List<String> command = new ArrayList<>(Arrays.asList("/usr/bin/ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        if (FFmpegKitConfig.fontConfigFile != null) {
            builder.environment().put("FONTCONFIG_FILE", FFmpegKitConfig.fontConfigFile.getAbsolutePath());
        }
        try {
            synchronized (this) {
                if (!cancelled) {
                    state = SessionState.RUNNING;
                    process = builder.start();
                }
            }
            int exitCode = ReturnCode.CANCEL;
            if (process != null) {
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        if (logCallback != null) {
                            logCallback.apply(new Log(line));
                        }
                        Matcher time = TIME.matcher(line);
                        if (statisticsCallback != null && time.find()) {
                            // For example, time=00:01:02.50 gives 1000 × (0 × 3600 + 1 × 60 + 2.5)
                            // = 62500 milliseconds.
                            statisticsCallback.apply(new Statistics(1000 * (Integer.parseInt(time.group(1)) * 3600
                                    + Integer.parseInt(time.group(2)) * 60 + Double.parseDouble(time.group(3)))));
                        }
                    }
                } catch (IOException e) {
                    // cancel() closed the stream while it was read
                }
                exitCode = process.waitFor();
            }
            synchronized (this) {
                returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exitCode);
            }
            state = SessionState.COMPLETED;
        } catch (IOException | InterruptedException e) {
            state = SessionState.FAILED;
        }
        FFmpegKitConfig.sessions.remove(sessionId);
        if (completeCallback != null) {
            completeCallback.apply(this);
        }
    }

    /** Stops the session: ffmpeg is ended if it runs, and is not started if it has not yet. */
    synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }
}
