/*
 * Stores a slider's value in the activity's style settings and starts reprocessing the video. The
 * fragment must be a StylePageFragment whose host is a SubtitleEventListener, because the activity
 * is reached through both casts.
 */
package app.subtitle.style2;

import com.google.android.material.slider.Slider;

import androidx.fragment.app.Fragment;

import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import app.subtitle.listeners.SubtitleEventListener;

import app.videoinfo.VideoInfo;

public final class SliderValueListener implements Slider.OnChangeListener {
    /**
     * 0 writes the stroke width; any other value writes the mask radius.
     */
    public final int kind;
    public final Fragment fragment;

    public SliderValueListener(int kind, Fragment fragment) {
        this.kind=kind;
        this.fragment=fragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        switch (this.kind) {
            case 0:
                VideoSubtitleActivity activity = ((SubtitleEventListener) ((StylePageFragment) this.fragment).host).activity;
                VideoInfo videoInfo = activity.styleSettings;
                // While the stroke is disabled, slider moves are dropped and the stored width
                // keeps its previous value.
                if (videoInfo.strokeEnabled) {
                    videoInfo.strokeWidth = value;
                    // Each accepted change sets maxWordCount to 4 and clears needProgressiveHtml,
                    // matching the 4 and false passed to processVideoAsync.
                    videoInfo.maxWordCount = 4;
                    videoInfo.needProgressiveHtml = false;
                    activity.processVideoAsync(4, false);
                }
                break;
            default:
                activity = ((SubtitleEventListener) ((StylePageFragment) this.fragment).host).activity;
                videoInfo = activity.styleSettings;
                // The mask radius is stored only while mask text is enabled.
                if (videoInfo.maskTextEnabled) {
                    videoInfo.maskRadius = value;
                    videoInfo.maxWordCount = 4;
                    videoInfo.needProgressiveHtml = false;
                    activity.processVideoAsync(4, false);
                }
                break;
        }
    }
}
