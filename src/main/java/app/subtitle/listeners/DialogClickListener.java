/*
 * Cancels the dialog it was given, when that dialog is non-null, and then carries on with a flow
 * on the activity chosen by the action code. The subscribe path reads the purchase status and
 * price LiveData from the subscription repository and hands price updates to a
 * SubtitleEventListener, which opens the price dialog.
 */
package app.subtitle.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import app.billing.ApiResult;

/**
 * Click codes: 0 subscribe flow, 1 close and re-click the preview button, anything else close and
 * call setPlayWhenReady(true) on the background player.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int action;

    public final VideoSubtitleActivity activity;

    public final AlertDialog dialog;

    public DialogClickListener(VideoSubtitleActivity activity,
                                 AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {


        switch (action) {
            case 0:
                if (dialog != null) {
                    dialog.cancel();
                }
                // getValue reads the latest value without observing it, so it is null until the
                // repository posts something; a null result goes on to the price branch.
                ApiResult result =
                        (ApiResult) ((androidx.lifecycle.LiveData) activity.subscriptionViewModel
                                .repository.purchaseStatus).getValue();
                // Only a status of exactly 1 stops the flow, with a short failure toast.
                if (result != null && result.status == 1) {
                    Toast.makeText(
                                    activity,
                                    R.string.string_failed_subscribe,
                                    Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Prices are fetched only when none are held. A non-empty map reaching
                    // SubtitleEventListener.onChanged opens the price dialog.
                    if (((androidx.lifecycle.LiveData) activity.subscriptionViewModel.repository.priceMap).getValue() == null) {
                        // Either way, an observer tied to the activity's lifecycle is added next.
                        // LiveData hands a newly active observer its current value, so a map that
                        // is already held reaches onChanged straight away.
                        activity.subscriptionViewModel.repository
                                .fetchPrices();
                    }
                    ((androidx.lifecycle.LiveData) activity.subscriptionViewModel
                            .repository.priceMap)
                            .observe(activity, new SubtitleEventListener(activity));
                }
                break;
            case 1:
                if (dialog != null) {
                    dialog.cancel();
                }
                if (activity.previewImage != null) {
                    // performClick runs the preview image's listener, which VideoActivityTask's
                    // default step sets to the activity itself.
                    activity.previewImage.performClick();
                }
                break;
            default:
                if (dialog != null) {
                    dialog.cancel();
                }
                // Unlike the dialog, backgroundPlayer has no null check, so it must already be
                // built; this undoes the pause made in SubtitleEventListener.onWordEdit.
                activity.backgroundPlayer.setPlayWhenReady(true);
                break;
        }
    }
}
