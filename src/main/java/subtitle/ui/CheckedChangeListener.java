/*
 * Turns a checked-state change into a style update, choosing the action by the kind given at
 * construction. Kind 0 writes the animation flag into the activity's style settings and starts
 * video processing again. Kinds 1 to 4 forward the new state to a fragment's dispatcher. Any other
 * kind hands the event on to a chip's own listener. The target must be the type that its kind
 * casts to, or a ClassCastException is thrown on the first toggle.
 */
package subtitle.ui;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import app.subtitle.listeners.SubtitleEventListener;
import app.subtitle.style2.StylePageFragment;
import app.subtitle.style2.SubtitleOptionsFragment;
import app.videoinfo.VideoInfo;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Fixed for the instance, so one object always runs the same branch and needs the same target
     * type.
     */
    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object target , int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(kind){
            case 0:
            {
                OptionsFragment optionsFragment = (OptionsFragment) this.target;
                // Kind 0 reads the event listener from the fragment's extra field, not from its
                // listener field, so that fragment must have been built with a
                // SubtitleEventListener as extra.
                SubtitleEventListener subtitleEventListener = (SubtitleEventListener) optionsFragment.extra;
                VideoSubtitleActivity activity = subtitleEventListener.activity;
                VideoInfo videoInfo = activity.styleSettings;
                videoInfo.animationEnabled = isChecked;
                // The word count and progressive-HTML flag are passed back unchanged, so only the
                // animation setting differs from the last run.
                activity.processVideoAsync(videoInfo.maxWordCount, videoInfo.needProgressiveHtml);
                return;
            }

            case 1:
            {
                SubtitleEventListener eventListener = ((SubtitleOptionsFragment) target).dispatcher;
                // Each of kinds 1 to 4 passes its own fixed pair of arguments along with the new
                // state; the receiver tells the toggles apart by that pair.
                eventListener.onToggleChanged(1 ,4, isChecked);
                return;
            }
            case 2:
            {
                SubtitleEventListener eventListener =((StylePageFragment) target).dispatcher;
                eventListener.onToggleChanged( 3,1, isChecked);
                return;
            }
            case 3:
            {
                SubtitleEventListener eventListener = ((StylePageFragment) target).dispatcher;
                eventListener.onToggleChanged(2,1, isChecked);
                return;
            }
            case 4:
            {
                SubtitleEventListener eventListener1 =  ((StylePageFragment) target).dispatcher;
                eventListener1.onToggleChanged(0, 1, isChecked);
                return;
            }
            default:
            {
                Chip chip = (Chip) target;
                // Forwards to the listener stored in the chip's field; when that field is null the
                // change is dropped.
                CompoundButton.OnCheckedChangeListener listener = chip.onCheckedChangeListener;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
            }
        }

        }
    }
