/*
 * Takes the preview screen from reading a video's size to the subtitle editor. onDimensionsReady
 * stores the width and height and overwrites every style field with fixed defaults. It saves them
 * on the database executor, adds one to the import counter in shared preferences, and then either
 * starts the editor at once or, for purchase status 2, posts a MessageRunnable that shows an ad
 * with a new DimensionsCallback. onFinished starts the editor the same way but skips the reset and
 * the counter. Both paths pass the video file path and videoPath as the VIDEO_PATH and JSON_PATH
 * extras, then finish the preview.
 */
package app.subtitle.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import app.billing.ApiResult;
import androidx.core.content.ContextCompat;
import app.consent.DimensionsCallback2;
import app.dao.VideoInfoDao;
import app.text.AnimationType;
import app.text.Preset;
import app.videoinfo.SaveStyleTask;
import app.videoinfo.VideoInfo;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DimensionsCallback implements DimensionsCallback2 {
    public final PreviewActivity activity;
    /**
     * Sent to the editor as JSON_PATH. On the ad path it also becomes the message of
     * MessageRunnable, which passes it to a new DimensionsCallback.
     */
    public final String videoPath;

    /**
     * Resets the videoInfo to the default style and saves it, counts the import, then opens the
     * editor either directly or after an ad.
     */
    public void onDimensionsReady(Pair pair) {
        PreviewActivity previewActivity = activity;
        // pair is null when the size could not be read. In that case only an error is logged:
        // nothing is saved, no counter changes and the preview stays open.
        if (pair != null) {
            int width = (Integer) pair.first;
            int height = (Integer) pair.second;
            previewActivity.videoInfo.videoWidth = width;
            previewActivity.videoInfo.videoHeight = height;
            // Every style field is overwritten, so each import starts from the same defaults
            // whatever this videoInfo held before.
            previewActivity.videoInfo.fontPath = "";
            previewActivity.videoInfo.textUppercase = false;
            previewActivity.videoInfo.backgroundStyleType = 1;
            previewActivity.videoInfo.textColor = -1;
            previewActivity.videoInfo.strokeColor = -16777216;
            previewActivity.videoInfo.strokeWidth = 2.0f;
            previewActivity.videoInfo.strokeEnabled = true;
            previewActivity.videoInfo.backgroundEnabled = false;
            previewActivity.videoInfo.backgroundColor = -1;
            previewActivity.videoInfo.highlightedScaleXEnabled = false;
            previewActivity.videoInfo.maskRadius = 25.0f;
            previewActivity.videoInfo.highlightedTextColor = Color.parseColor("#4A56BB");
            previewActivity.videoInfo.needProgressiveHtml = false;
            previewActivity.videoInfo.maxWordCount = 4;
            previewActivity.videoInfo.highlightedRelativeScaleEnabled = false;
            previewActivity.videoInfo.highlightedBackgroundEnabled = true;
            previewActivity.videoInfo.highlightBackgroundMode = 1;
            previewActivity.videoInfo.shadowX = 2.0f;
            previewActivity.videoInfo.shadowY = 2.0f;
            previewActivity.videoInfo.shadowEnabled = false;
            previewActivity.videoInfo.highlightedTextEnabled = false;
            previewActivity.videoInfo.backgroundBorderColor = ContextCompat.getColor(previewActivity, R.color.colorAccentCaption);
            previewActivity.videoInfo.maskTextEnabled = false;
            previewActivity.videoInfo.shadowRadius = 20.0f;
            previewActivity.videoInfo.shadowColor = ContextCompat.getColor(previewActivity, R.color.yolk);
            previewActivity.videoInfo.borderEnabled = false;
            previewActivity.videoInfo.borderSize = 10.0f;
            previewActivity.videoInfo.horizontalPad = 5.0f;
            previewActivity.videoInfo.verticalPad = 5.0f;
            previewActivity.videoInfo.rotation = 0.0f;
            previewActivity.videoInfo.centerX = 0.0f;
            previewActivity.videoInfo.centerY = 0.0f;
            previewActivity.videoInfo.fontSize = 0.075f;
            previewActivity.videoInfo.fontName = "MontserratExtraBold";
            previewActivity.videoInfo.scale = 0.0f;
            previewActivity.videoInfo.animationType = AnimationType.DROP;
            previewActivity.videoInfo.animationEnabled = false;
            previewActivity.videoInfo.styleType = Preset.GLAMPOP;
            previewActivity.videoInfo.styleEnabled = true;
            previewActivity.videoInfo.backgroundAlphaEnabled = true;
            VideoInfo videoInfo = previewActivity.videoInfo;
            VideoInfoDao videoInfoDao = previewActivity.viewModel.dao;
            // SaveStyleTask gets the dao and the videoInfo as it was just filled in.
            VideoInfoDatabase.databaseWriteExecutor.execute(new SaveStyleTask(videoInfoDao, videoInfo, 2));
            // These are the same values the dialog listener's cancel branch sets: isLoading false
            // and playbackStatus 1.
            previewActivity.isLoading = false;
            previewActivity.playbackStatus = 1;
            SharedPreferences sharedPreferences = previewActivity.getSharedPreferences("video_import_prefs", Context.MODE_PRIVATE);
            // When the key is absent the count starts at 0, so the first import stores 1. apply
            // writes in the background, and the date is formatted as yyyy-MM-dd in the default
            // locale.
            int importCount = sharedPreferences.getInt("import_count", 0);
            sharedPreferences.edit().putInt("import_count", importCount + 1).putString("last_import_date", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())).apply();
            // Reads the value the LiveData holds right now. A null value, before any status has
            // arrived, is treated like any status other than 2 and opens the editor without an ad.
            ApiResult value = (ApiResult) ((LiveData) previewActivity.subscriptionViewModel.repository.purchaseStatus).getValue();
            if (value == null || value.status != 2) {
                Intent intent = new Intent(previewActivity, (Class<?>) VideoSubtitleActivity.class);
                intent.putExtra("VIDEO_PATH", previewActivity.videoInfo.videoFilePath);
                intent.putExtra("JSON_PATH", videoPath);
                previewActivity.startActivity(intent);
                // finish takes the preview off the back stack, so Back from the editor does not
                // return to it.
                previewActivity.finish();
            } else {
                // Mode 1 of MessageRunnable shows the ad. Posting to the main looper queues that
                // work on the UI thread.
                new Handler(Looper.getMainLooper()).post(new MessageRunnable(previewActivity, videoPath, 1));
            }
        } else {
            Log.e(previewActivity.TAG, "Failed to get video dimensions.");
        }
    }

    /**
     * Uses the same intent and extras as the direct path in onDimensionsReady but leaves
     * videoInfo's style and the import counter untouched.
     */
    @Override
    public void onFinished() {
        PreviewActivity previewActivity = activity;
        Intent intent = new Intent(previewActivity, (Class<?>) VideoSubtitleActivity.class);
        intent.putExtra("VIDEO_PATH", previewActivity.videoInfo.videoFilePath);
        intent.putExtra("JSON_PATH", videoPath);
        previewActivity.startActivity(intent);
        previewActivity.finish();
    }
    public DimensionsCallback(PreviewActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }
}
