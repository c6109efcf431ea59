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
 * Runs MainActivity's steps for opening a chosen video, selected by kind. Kind 0 looks up stored
 * VideoInfo for videoUri. If there is none, it opens PreviewActivity. If there is, it saves the
 * transcript JSON to a file and opens the editor on that path, either directly or, when the
 * purchase status is 2 or 3, through VideoProcessor.start on the main looper. Kinds 1 and the
 * default start VideoProcessor with a MainPlaybackCallback that opens the editor on completion.
 */
public final class VideoInfoRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final String videoUri;

    /**
     * In kind 0, videoUri is the lookup key. In the other kinds it is the saved transcript path.
     */
    public VideoInfoRunnable(MainActivity mainActivity, String videoUri, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.videoUri = videoUri;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                activity.videoInfo = activity.videoViewModel.getVideoInfo(videoUri);
                Log.d("MainActivity", "videoInfo : " + activity.videoInfo);
                if (activity.videoInfo != null) {
                    Log.d("MainActivity", "videoInfo : " + activity.videoInfo.videoFilePath);
                    // The saved file's path, not the JSON itself, is what gets passed on to the
                    // editor.
                    String transcript = app.files.FileHelper.saveJsonFile(activity, activity.videoInfo.transcribeAudioJson);
                    // A purchase status that has no value yet counts the same as a status outside
                    // 2 and 3, so the editor opens directly.
                    ApiResult apiResult = (ApiResult) ((LiveData) activity.subscriptionViewModel.repository.purchaseStatus).getValue();
                    if (apiResult != null) {
                        int code = apiResult.status;
                        if (code == 2 || code == 3) {
                            // Kind 1 is posted to the main looper so that VideoProcessor.start
                            // runs there and not on the current thread.
                            new Handler(Looper.getMainLooper()).post(new VideoInfoRunnable(activity, transcript, 1));
                            return;
                        }
                    }
                    activity.openSubtitleEditor(transcript);
                    return;
                }
                Intent intent = new Intent(activity, PreviewActivity.class);
                // The preview receives activity.videoUri, not this runnable's videoUri field.
                intent.putExtra("VIDEO_URI", activity.videoUri.toString());
                activity.startActivity(intent);
                return;
            case 1:
                // Kind 1 and the default differ only in the kind given to MainPlaybackCallback,
                // and both kinds of that callback act the same.
                VideoProcessor.getInstance(activity).start(activity, new MainPlaybackCallback(activity, videoUri, 0));
                return;
            default:
                VideoProcessor.getInstance(activity).start(activity, new MainPlaybackCallback(activity, videoUri, 1));
                return;
        }
    }
}
