package common;

import android.util.Log;

import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

/**
 * Log (kind 3) and statistics (kind 4) callbacks of the captioned player's burn-in: both write
 * what they get to the log.
 */
public final class BurnInLogCallback implements LogCallback, StatisticsCallback {
    public final int kind;

    public BurnInLogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(com.arthenica.ffmpegkit.Log log) {
        Log.d("VideoWithWebVTTSaver", log.getMessage());
    }

    @Override
    public void apply(Statistics statistics) {
        Log.d("VideoWithWebVTTSaver", "time: " + statistics.getTime());
    }
}
