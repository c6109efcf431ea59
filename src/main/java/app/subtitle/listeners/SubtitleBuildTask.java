/*
 * Rebuilds the subtitle items from the transcription JSON file, then queues two main-thread steps:
 * stopping the playback ticker, and then resuming or restarting playback. The file is read and
 * parsed on the calling thread, and the result is stored in activity.selectedItems before either
 * step is posted.
 */
package app.subtitle.listeners;

import android.os.Handler;
import android.os.Looper;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import app.export.SubtitleExporter;
import app.files.FileHelper;

public final class SubtitleBuildTask implements Runnable {

    public final VideoSubtitleActivity activity;

    public final int styleId;

    public final boolean isExport;

    public final boolean notifyDone;

    public SubtitleBuildTask(VideoSubtitleActivity activity,
                               int styleId, boolean isExport) {
        this.activity = activity;
        this.styleId = styleId;
        this.isExport = isExport;
        // This is the only assignment, so every run posts both follow-up tasks.
        notifyDone = true;
    }

    @Override
    public final void run() {
        String jsonContent = VideoSubtitleActivity.readTextFile(activity.jsonPath);
        String compatibleText = FileHelper.toCompatibleText(this.styleId, jsonContent);
        // Masks off the alpha byte and prints the RGB as six upper-case hex digits: 0xFF112233
        // becomes #112233, and 0xFF00000A becomes #00000A.
        String subtitleColorHex = String.format("#%06X", 0xFFFFFF & activity.styleSettings.textColor);
        String highlightedSubtitleColorHex = String.format("#%06X", 0xFFFFFF & activity.styleSettings.highlightedTextColor);
        activity.selectedItems = SubtitleExporter.buildSubtitles(compatibleText, subtitleColorHex, highlightedSubtitleColorHex, this.isExport);
        if (this.notifyDone) {
            // The main looper runs posts in order, so code 4 cancels the ticker before code 5
            // either rewinds and plays, or restarts the ticker over the new selectedItems.
            new Handler(Looper.getMainLooper())
                    .post(new VideoActivityTask(activity, 4));
            new Handler(Looper.getMainLooper())
                    .post(new VideoActivityTask(activity, 5));
        }
    }
}
