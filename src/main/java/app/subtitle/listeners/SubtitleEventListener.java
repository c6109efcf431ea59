/*
 * One listener object serves several callbacks for the subtitle editor. Word edits open an edit
 * sheet. Reward and completion events queue the export layout (VideoActivityTask code 7).
 * Price-map updates open the price dialog. Style toggles and shadow motion rewrite
 * activity.styleSettings and then call processVideoAsync(4, false), after forcing maxWordCount to
 * 4 and needProgressiveHtml to false, so every rebuild uses those two values. All callbacks act on
 * the single VideoSubtitleActivity passed in and touch its views, so those paths have to run on
 * the main thread.
 */
package app.subtitle.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.models.Transcription;

import app.consent.DimensionsCallback;
import app.consent.PriceDialogFragment;
import app.motion.MotionChangeListener;
import app.pricing.PriceMapParcel;
import app.videoinfo.VideoInfo;

import java.util.HashMap;
import java.util.Map;

public final class SubtitleEventListener implements OnUserEarnedRewardListener,
        DimensionsCallback, MotionChangeListener, Observer {

    public final VideoSubtitleActivity activity;

    public SubtitleEventListener(VideoSubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWordEdit(int position, Transcription.Word word) {
        // The player is paused with setPlayWhenReady(false) while the edit sheet is open. The quit
        // button's DialogClickListener (code 2) calls setPlayWhenReady(true) again.
        activity.backgroundPlayer.setPlayWhenReady(false);
        String logMessage = "selected word for edit ' " + word.word
                + " ' at position : " + position;
        Log.d(activity.logTag, logMessage);
        View dialogView =
                activity.getLayoutInflater()
                        .inflate(
                                R.layout.word_edit_sheet, null);
        TextInputLayout textInputLayout =
                dialogView.findViewById(R.id.wordEditLayout);
        // The old word is both the hint and the starting text, so it still shows as the label
        // after the user clears the field.
        textInputLayout.setHint(word.word);
        TextInputEditText textInputEditText =
                dialogView.findViewById(R.id.editText);
        textInputEditText.setText(word.word);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        // Back presses and outside taps do not close the sheet, which leaves the confirm and quit
        // buttons below as its controls.
        builder.setCancelable(false);
        AlertDialog dialog = builder.setView(dialogView).show();

        MaterialButton confirmButton =
                dialogView.findViewById(
                        R.id.confirmButton);
        confirmButton.setOnClickListener(
                new WordEditClickListener(
                        activity,
                        textInputEditText,
                        textInputLayout,
                        dialog,
                        word,
                        position));
        MaterialButton quitButton =
                dialogView.findViewById(R.id.quitButton);
        quitButton
                .setOnClickListener(
                        new DialogClickListener(activity, dialog, 2));
    }

    @Override
    public void onComplete() {
        // View.post queues code 7 on the UI thread even if this callback arrives on another
        // thread, and that step reads videoView's size.
        activity.videoView.post(
                new VideoActivityTask(activity, 7));
    }

    @Override
    public void onChanged(Object prices) {
        Map priceMap = (Map) prices;
        // A null or empty map only logs an error, and no dialog opens.
        if (priceMap == null || priceMap.isEmpty()) {
            Log.e(activity.logTag, "No prices available");
        } else {
            // PriceMapParcel takes a HashMap, so the observed value must be one. It goes into the
            // fragment's arguments under the key "prices".
            PriceMapParcel parcel = new PriceMapParcel((HashMap) priceMap);
            Bundle args = new Bundle();
            args.putParcelable("prices", parcel);
            PriceDialogFragment fragment = new PriceDialogFragment();
            fragment.setArguments(args);
            // Each non-empty update shows a new fragment under the fixed tag "tag".
            fragment.show(activity.getSupportFragmentManager(), "tag");
        }
    }

    public void onMotionChanged(float radius, float dx, float dy) {
        VideoInfo settings = activity.styleSettings;
        // Drags are ignored while the shadow is off, and then no rebuild is queued either.
        if (!settings.shadowEnabled) return;
        settings.shadowRadius = radius;
        settings.shadowX = dx;
        settings.shadowY = dy;
        settings.maxWordCount = 4;
        settings.needProgressiveHtml = false;
        activity.processVideoAsync(4, false);
    }


    public void onToggleChanged(int lineIndex, int groupIndex, boolean isChecked) {
        String logMessage = "isEnabled : " + lineIndex + " : " + isChecked;
        Log.d(activity.logTag, logMessage);
        // lineIndex picks the style row: 0 mask, 1 highlight options, 2 stroke, 3 shadow. Any
        // other value changes nothing but still triggers the rebuild below.
        if (lineIndex == 0) {
            activity.styleSettings.maskTextEnabled = isChecked;
        } else if (lineIndex == 1) {
            if (groupIndex == 1) {
                // Checked takes the colour from savedHighlightColor. Unchecked falls back to textColor
                // unless background highlighting was on; this reads the value from before the next
                // lines overwrite it.
                if (isChecked) {
                    activity.styleSettings.highlightedTextColor =
                            activity.savedHighlightColor;
                } else {
                    if (!activity.styleSettings.highlightedBackgroundEnabled) {
                        activity.styleSettings.highlightedTextColor =
                                activity.styleSettings.textColor;
                    }
                }
                // Checking group 1 gives text on with background and relative scale off;
                // unchecking gives text off with both others on. Groups 2 and 3 follow the same
                // pattern for their own flag.
                activity.styleSettings.highlightedTextEnabled = isChecked;
                activity.styleSettings.highlightedBackgroundEnabled = !activity.styleSettings.highlightedTextEnabled;
                activity.styleSettings.highlightedRelativeScaleEnabled = activity.styleSettings.highlightedBackgroundEnabled;
            } else if (groupIndex == 2) {
                activity.styleSettings.highlightedBackgroundEnabled = isChecked;
                activity.styleSettings.highlightedRelativeScaleEnabled = !activity.styleSettings.highlightedBackgroundEnabled;
                activity.styleSettings.highlightedTextEnabled = !activity.styleSettings.highlightedBackgroundEnabled;
            } else if (groupIndex == 3) {
                activity.styleSettings.highlightedRelativeScaleEnabled = isChecked;
                activity.styleSettings.highlightedTextEnabled = !activity.styleSettings.highlightedRelativeScaleEnabled;
                activity.styleSettings.highlightedBackgroundEnabled = activity.styleSettings.highlightedTextEnabled;
            } else if (groupIndex == 4) {
                // The scale-X flag is set on its own and leaves the three highlight modes above
                // untouched.
                activity.styleSettings.highlightedScaleXEnabled = isChecked;
            }
        } else if (lineIndex == 2) {
            activity.styleSettings.strokeEnabled = isChecked;
        } else if (lineIndex == 3) {
            activity.styleSettings.shadowEnabled = isChecked;
        }
        activity.styleSettings.maxWordCount = 4;
        activity.styleSettings.needProgressiveHtml = false;
        activity.processVideoAsync(4, false);
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        // Same as onComplete: earning the reward queues VideoActivityTask code 7 on videoView.
        activity.videoView.post(
                new VideoActivityTask(activity, 7));
    }
}
