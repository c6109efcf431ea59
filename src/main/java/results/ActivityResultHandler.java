package results;

import androidx.activity.result.ActivityResultCallback;

import app.subtitle.listeners.VideoActivityHolder;
import app.videoinfo.CaptionStyleHelper;

import java.util.HashMap;

/**
 * Kind 4: the answer to the editor's storage permission request (up to Android 10). When it is
 * granted, the export that waited for it goes on.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final CaptionStyleHelper helper;
    public final int kind;
    public final Object host;

    public ActivityResultHandler(CaptionStyleHelper helper, int kind, Object host) {
        this.helper = helper;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onActivityResult(Object granted) {
        VideoActivityHolder waiting = (VideoActivityHolder) ((HashMap) helper.verb).remove(helper.body);
        if (Boolean.TRUE.equals(granted) && waiting != null) {
            waiting.activity.showRewardedAd();
        }
    }
}
