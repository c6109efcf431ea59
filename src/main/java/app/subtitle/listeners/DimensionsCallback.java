package app.subtitle.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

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
    public final String videoPath;

    /**
     * Resets the presenter to the default style and saves it, counts the import, then opens the
     * editor either directly or after an ad.
     */
    public void onDimensionsReady(Pair pair) {
        PreviewActivity previewActivity = activity;
        // A null pair only logs, with no navigation and no change to the loading state.
        if (pair != null) {
            // Both values must be Integers. The first is the width and the second the height.
            int width = (Integer) pair.first;
            int height = (Integer) pair.second;
            previewActivity.presenter.videoWidth = width;
            previewActivity.presenter.videoHeight = height;
            // Every style field is overwritten, so each import starts from the same defaults
            // whatever this presenter held before.
            previewActivity.presenter.fontPath = "";
            previewActivity.presenter.textUppercase = false;
            previewActivity.presenter.backgroundStyleType = 1;
            previewActivity.presenter.textColor = -1;
            previewActivity.presenter.strokeColor = -16777216;
            previewActivity.presenter.strokeWidth = 2.0f;
            previewActivity.presenter.strokeEnabled = true;
            previewActivity.presenter.backgroundEnabled = false;
            previewActivity.presenter.backgroundColor = -1;
            previewActivity.presenter.highlightedScaleXEnabled = false;
            previewActivity.presenter.maskRadius = 25.0f;
            previewActivity.presenter.highlightedTextColor = Color.parseColor("#4A56BB");
            previewActivity.presenter.needProgressiveHtml = false;
            previewActivity.presenter.maxWordCount = 4;
            previewActivity.presenter.highlightedRelativeScaleEnabled = false;
            previewActivity.presenter.highlightedBackgroundEnabled = true;
            previewActivity.presenter.highlightBackgroundMode = 1;
            previewActivity.presenter.shadowX = 2.0f;
            previewActivity.presenter.shadowY = 2.0f;
            previewActivity.presenter.shadowEnabled = false;
            previewActivity.presenter.highlightedTextEnabled = false;
            previewActivity.presenter.backgroundBorderColor = ContextCompat.getColor(previewActivity, R.color.colorAccentCaption);
            previewActivity.presenter.maskTextEnabled = false;
            previewActivity.presenter.shadowRadius = 20.0f;
            previewActivity.presenter.shadowColor = ContextCompat.getColor(previewActivity, R.color.yolk);
            previewActivity.presenter.borderEnabled = false;
            previewActivity.presenter.borderSize = 10.0f;
            previewActivity.presenter.horizontalPad = 5.0f;
            previewActivity.presenter.verticalPad = 5.0f;
            previewActivity.presenter.rotation = 0.0f;
            previewActivity.presenter.centerX = 0.0f;
            previewActivity.presenter.centerY = 0.0f;
            previewActivity.presenter.fontSize = 0.075f;
            previewActivity.presenter.fontName = "MontserratExtraBold";
            previewActivity.presenter.scale = 0.0f;
            previewActivity.presenter.animationType = AnimationType.DROP;
            previewActivity.presenter.animationEnabled = false;
            previewActivity.presenter.styleType = Preset.GLAMPOP;
            previewActivity.presenter.styleEnabled = true;
            previewActivity.presenter.backgroundAlphaEnabled = true;
            VideoInfo videoInfo = previewActivity.presenter;
            VideoInfoDao videoInfoDao = previewActivity.viewModel.dao;
            // SaveStyleTask gets the dao and the presenter as it was just filled in.
            VideoInfoDatabase.databaseWriteExecutor.execute(new SaveStyleTask(videoInfoDao, videoInfo, 2));
            previewActivity.isLoading = false;
            previewActivity.playbackStatus = 1;
            SharedPreferences sharedPreferences = previewActivity.getSharedPreferences("video_import_prefs", Context.MODE_PRIVATE);
            // The count starts from 0 when the key is absent. The date uses yyyy-MM-dd in the
            // default locale, and apply() writes in the background.
            int importCount = sharedPreferences.getInt("import_count", 0);
            sharedPreferences.edit().putInt("import_count", importCount + 1).putString("last_import_date", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())).apply();
            ApiResult value = previewActivity.playbackViewModel.repository.purchaseStatus.getValue();
            // Only purchase status 2 takes the ad path. A missing or other status opens the editor
            // at once and finishes the preview.
            if (value == null || value.status != 2) {
                Intent intent = new Intent(previewActivity, (Class<?>) VideoSubtitleActivity.class);
                intent.putExtra("VIDEO_PATH", previewActivity.presenter.videoFilePath);
                intent.putExtra("JSON_PATH", videoPath);
                previewActivity.startActivity(intent);
                previewActivity.finish();
            } else {
                // The post is to the main looper, so showAd runs on the main thread.
                new Handler(Looper.getMainLooper()).post(new MessageRunnable(previewActivity, videoPath, 1));
            }
        } else {
            Log.e(previewActivity.TAG, "Failed to get video dimensions.");
        }
    }

    @Override
    public void onFinished() {
        PreviewActivity previewActivity = activity;
        Intent intent = new Intent(previewActivity, (Class<?>) VideoSubtitleActivity.class);
        intent.putExtra("VIDEO_PATH", previewActivity.presenter.videoFilePath);
        intent.putExtra("JSON_PATH", videoPath);
        previewActivity.startActivity(intent);
        previewActivity.finish();
    }
    public DimensionsCallback(PreviewActivity activity, String videoPath) {
        this.activity = activity;
        this.videoPath = videoPath;
    }
}
