package app.work;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.fenletia.vidsubtitle.activities.MainActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

import app.subtitle.listeners.VideoActivityTask;
import app.subtitle.listeners.VideoInfoRunnable;
import app.subtitle.style.AnimationPreviewTask;
import app.videoinfo.VideoInfo;

import java.io.File;

/**
 * One Runnable for several posted messages; the kind given at construction picks the body, and
 * with it what owner and data must be. Kind 8 opens a project of the main list (on the main
 * screen's executor), 9 notes the editor player's laid-out size, 10 loads the editor's project
 * (on its executor) and then builds the editor, 12 shows an animation preview frame. Kinds 0 and
 * 18 are library events that the app never posts here.
 */
public final class MessageDispatch implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object data;

    public MessageDispatch(Object owner, int kind, Object data) {
        this.owner = owner;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                new VideoInfoRunnable((MainActivity) owner, ((VideoInfo) data).videoFilePath, 0).run();
                return;
            case 9: {
                VideoSubtitleActivity activity = (VideoSubtitleActivity) owner;
                View playerView = (View) data;
                activity.availableWidth = playerView.getWidth();
                activity.availableHeight = playerView.getHeight();
                return;
            }
            case 10: {
                VideoSubtitleActivity activity = (VideoSubtitleActivity) owner;
                String videoPath = (String) data;
                activity.styleSettings = VideoInfoDatabase.getInstance(activity).dao().getVideoInfo(videoPath);
                activity.videoUri = Uri.fromFile(new File(videoPath));
                // The highlight colour that the highlight switches restore, as a preset or colour pick keeps it.
                activity.savedHighlightColor = activity.styleSettings.highlightedTextColor;
                activity.frameWidth = activity.styleSettings.videoWidth;
                activity.frameHeight = activity.styleSettings.videoHeight;
                activity.runOnUiThread(new VideoActivityTask(activity, 9));
                return;
            }
            case 12:
                ((AnimationPreviewTask) owner).holder.previewView.setText((CharSequence) data);
                return;
            default:
                return;
        }
    }
}
