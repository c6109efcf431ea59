// Stand-in for com.arthenica:ffmpeg-kit (retired, not served): starts sessions that run Debian's
// /usr/bin/ffmpeg on a background executor; callbacks are called on its threads.
package com.arthenica.ffmpegkit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each session's ffmpeg as a separate child process on an unbounded pool of daemon threads,
 * unlike ffmpeg-kit, which calls its bundled native library inside the app's own process.
 */
public class FFmpegKit {
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ffmpegkit");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpegKit() {
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeAsync(command, completeCallback, null, null);
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return start(new FFmpegSession(FFmpegKitConfig.parseArguments(command), completeCallback, logCallback,
                statisticsCallback));
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments,
                                                          FFmpegSessionCompleteCallback completeCallback) {
        return start(new FFmpegSession(arguments, completeCallback, null, null));
    }

    private static FFmpegSession start(FFmpegSession session) {
        FFmpegKitConfig.sessions.put(session.getSessionId(), session);
        executor.execute(session::run);
        return session;
    }
}
