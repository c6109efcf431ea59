package app.subtitle.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import app.billing.ApiResult;
import app.consent.VideoProcessor;
import com.fenletia.vidsubtitle.activities.MainActivity;
import com.fenletia.vidsubtitle.activities.PreviewActivity;

/**
 * Kind 0 looks up stored info for videoUri and routes it. Kind 1 and any other kind start
 * VideoProcessor and open the editor with videoUri once it completes.
 */
public final class VideoInfoRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final String videoUri;

    public VideoInfoRunnable(MainActivity mainActivity, String videoUri, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.videoUri = videoUri;
    }

    @Override
    public final void run() {
        String str = this.videoUri;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                mainActivity.videoInfo = mainActivity.videoViewModel.getVideoInfo(str);
                Log.d("MainActivity", "videoInfo : " + mainActivity.videoInfo);
                if (mainActivity.videoInfo != null) {
                    Log.d("MainActivity", "videoInfo : " + mainActivity.videoInfo.videoFilePath);
                    String transcript = app.files.FileHelper.saveJsonFile(mainActivity, mainActivity.videoInfo.transcribeAudioJson);
                    ApiResult apiResult = (ApiResult) ((LiveData) mainActivity.subscriptionViewModel.repository.purchaseStatus).getValue();
                    if (apiResult != null) {
                        int code = apiResult.status;
                        // Subscription codes 2 and 3 go through VideoProcessor first, posted to
                        // the main looper as kind 1. Any other code, or no result yet, opens the
                        // editor directly.
                        if (code == 2 || code == 3) {
                            new Handler(Looper.getMainLooper()).post(new VideoInfoRunnable(mainActivity, transcript, 1));
                            return;
                        }
                    }
                    mainActivity.openSubtitleEditor(transcript);
                    return;
                }
                // With no stored info, the preview opens for the activity's own videoUri, not the
                // string looked up here.
                Intent intent = new Intent(mainActivity, PreviewActivity.class);
                intent.putExtra("VIDEO_URI", mainActivity.videoUri.toString());
                mainActivity.startActivity(intent);
                return;
            case 1:
                int i = MainActivity.DEFAULT_MODE;
                mainActivity.getClass();
                VideoProcessor.getInstance(mainActivity).start(mainActivity, new MainPlaybackCallback(mainActivity, str, 0));
                return;
            default:
                int i2 = MainActivity.DEFAULT_MODE;
                mainActivity.getClass();
                VideoProcessor.getInstance(mainActivity).start(mainActivity, new MainPlaybackCallback(mainActivity, str, 1));
                return;
        }
    }
}
