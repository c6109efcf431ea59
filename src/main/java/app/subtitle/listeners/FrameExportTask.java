/*
 * Sets up the state that the capture tasks in this package read. After a one second wait it resets
 * the output folder and the shared counters isCancelled, framesDone and totalFrames. It then calls
 * captureSubtitleFrames, whose follow-up tasks read those counters for cancellation and progress.
 */
package app.subtitle.listeners;

import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.sticker.MotionView;

import app.model.SubtitleData;
import app.text.AnimationType;
import app.text.TextEffectRenderer;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Prepares a frame export. It empties the output folder, stores the expected frame total in
 * totalFrames, then starts capture at frame index 0.
 */
public final class FrameExportTask implements Runnable {

    public final VideoSubtitleActivity activity;
    public final int width;
    public final int height;
    public final double speed;

    public FrameExportTask(VideoSubtitleActivity activity, int width, int height, double speed) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.speed = speed;
    }

    @Override
    public void run() {
        try {
            // The pause comes before any work; an interrupt is rethrown unchecked, so the export
            // does not start.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        MotionView motionView = activity.motionView;
        List<SubtitleData> frames = activity.selectedItems;
        // requireNonNull throws if no external files folder is returned.
        String outputDir = Objects.requireNonNull(activity.getExternalFilesDir(null)).getAbsolutePath() + "/ExtractedAudio/Bitmaps/";
        File outputFolder = new File(outputDir);

        if (!outputFolder.exists()) {
            boolean isDirectoryCreated = outputFolder.mkdirs();
            Log.d(activity.logTag, "isDirectoryCreated : " + isDirectoryCreated);
        } else if (outputFolder.exists() && outputFolder.isDirectory()) {
            File[] files = outputFolder.listFiles();
            if(files != null) {
                for (File child : files) {
                    boolean isDeleted = child.delete();
                    Log.d(activity.logTag, "isDeleted : " + isDeleted);
                }
            }
        }

        TextEffectRenderer entity = (TextEffectRenderer) motionView.getSelectedEntity();
        // The folder is already cleared when this returns early for no selected entity or no
        // selected items.
        if (entity == null || frames.isEmpty()) return;
        // The counters are reset before counting so values from an earlier export do not carry
        // over.
        activity.isCancelled.set(false);
        activity.framesDone.set(0);
        activity.totalFrames = 0;

        // totalFrames becomes the denominator for progress percentages. Each frame adds 1
        // without animation, word length + 1 for typewriter, and 5 for other animations. For
        // example, typewriter "hello" adds 6.
        for (SubtitleData frame : frames) {
            if (!activity.styleSettings.animationEnabled) {
                activity.totalFrames++;
            } else if (activity.styleSettings.animationType == AnimationType.TYPEWRITER) {
                String rawHtml = frame.html;
                Spanned htmlSpan = Html.fromHtml(rawHtml, Html.FROM_HTML_MODE_LEGACY);
                String cleanWord = htmlSpan.toString().trim();

                String[] letters = cleanWord.split("\\s+");
                int wordIndex = frame.highlightIndex;
                // A highlight index outside the word list counts as a single frame, the same as
                // without animation.
                if (wordIndex < 0 || wordIndex >= letters.length) {
                    activity.totalFrames++;
                } else activity.totalFrames += letters[wordIndex].length() + 1;
            } else activity.totalFrames += 5;
        }

        activity.subtitleFileCounter = 0;

        Log.d(activity.logTag, "totalFrames : " + activity.totalFrames);
        // Index 0 starts the chain, and speed is passed on as the value the later tasks carry as
        // their duration.
        activity.captureSubtitleFrames(motionView, frames, width, height, outputDir, entity, 0, speed);
    }
}
