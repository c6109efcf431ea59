/*
 * One click handler serves four dialogs, choosing its work by mode and casting target and extra to
 * the types that branch expects. Mode 0 stops whatever job the preview screen is running, resets
 * its loading flags and closes it. Mode 1 closes a dialog and resumes the player. Mode 2 applies a
 * chosen font to the subtitle editor and its selected text entity. Any other mode passes a product
 * id to the paywall's subscription listener. Target and extra must match the casts of their mode,
 * or the click throws ClassCastException.
 */
package app.subtitle.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import app.consent.PriceDialogFragment;
import app.consent.VideoRemuxer;
import app.progress.ProgressState;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.subscription.SubscriptionManager;
import app.subtitle.style.OptionAdapter;
import app.text.TextEffectRenderer;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.SessionState;
import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import java.util.HashMap;

import okhttp3.Call;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Only 0, 1 and 2 have their own cases; every other value falls
     * into the paywall branch.
     */
    public final int mode;
    public final Object target;
    /**
     * The type of extra depends on mode: the AlertDialog to cancel for 0 and 1, the font name
     * String for 2, and the yearly RadioButton otherwise.
     */
    public final Object extra;
    public DialogClickListener2(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:

                final PreviewActivity previewActivity = (PreviewActivity) target;
                Dialog alertDialog = (AlertDialog) extra;

                // A null dialog is allowed. Cancelling is skipped and the rest of the branch still
                // runs.
                if (alertDialog != null) {
                    alertDialog.cancel();
                }
                // Cancels the job the status maps to. 1 is a remux keyed by videoHash, 2 a
                // jobRegistry session keyed by outputPath, and 3 a download keyed by requestId.
                int state = ProgressState.ordinalOf(previewActivity.playbackStatus);
                if (state == 1) {
                    String key = previewActivity.videoHash;

                    // The session is removed before it is cancelled, so a second click finds
                    // nothing. The native cancel is sent only while it runs.
                    FFmpegSession session = (FFmpegSession) VideoRemuxer.sessions.remove(key);
                    if (session != null) {
                        if (session.getState() == SessionState.RUNNING) {
                            FFmpegKitConfig.nativeFFmpegCancel(session.getSessionId());
                        }
                    }
                } else if (state == 2) {

                    String outputPath = previewActivity.outputPath;
                    if (outputPath != null) {
                        FFmpegSession session = (FFmpegSession) previewActivity.jobRegistry.activeJobs.remove(outputPath);
                        if (session != null) {
                            if (session.getState() == SessionState.RUNNING) {
                                FFmpegKitConfig.nativeFFmpegCancel(session.getSessionId());
                            }
                        }
                    }
                } else if (state == 3) {

                    String requestId = previewActivity.requestId;
                    if (requestId != null) {
                        Call call = (Call) ((HashMap) previewActivity.transcriptionClient.calls).remove(requestId);
                        if (call != null) {
                            call.cancel();
                        }
                    }
                }

                // These lines run whatever the status was, even one that matched none of the three
                // jobs, so this branch always clears isLoading, sets status 1 and finishes the
                // preview.
                previewActivity.isLoading = false;
                previewActivity.playbackStatus = 1;
                previewActivity.finish();
                return;
            case 1:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) target;
                Dialog alertDialog1 = (AlertDialog) extra;

                if (alertDialog1 != null) {
                    alertDialog1.cancel();
                }

                // Runs after the dialog is cancelled. With playWhenReady true, the player plays as
                // soon as it is ready.
                videoPlayerActivity.player.setPlayWhenReady(true);
                return;
            case 2:
                OptionAdapter optionAdapter = (OptionAdapter) target;
                // The adapter's selections field holds the SubtitleEventListener, and that is the
                // only way this branch reaches the editor activity.
                SubtitleEventListener eventListener = (SubtitleEventListener) optionAdapter.selections;
                VideoSubtitleActivity videoSubtitleActivity = eventListener.activity;
                String fontName = (String) extra;
                Log.d(videoSubtitleActivity.logTag, "selectedFont : " + fontName);
                // The name is stored in styleSettings even when no entity is selected. The
                // selected entity, if there is one, also takes the name, rebuilds its bitmap and
                // causes motionView to redraw.
                videoSubtitleActivity.styleSettings.fontName = fontName;
                TextEffectRenderer entity = videoSubtitleActivity.getSelectedTextEntity();
                if (entity != null) {
                    entity.config.font.family = fontName;
                    entity.updateBitmap(true);
                    videoSubtitleActivity.motionView.invalidate();
                }
                // The adapter's icons field holds the bottom sheet that listed the fonts. It is
                // dismissed only after the font has been applied.
                BottomSheetDialogFragment fontSheet = (BottomSheetDialogFragment) optionAdapter.icons;
                fontSheet.dismiss();
                return;
            default:
                PriceDialogFragment paywallDialog = (PriceDialogFragment) target;
                RadioButton yearlyButton = (RadioButton) extra;
                String productId;
                // A checked yearly button selects the yearly product id. An unchecked one selects
                // the base id.
                if (yearlyButton.isChecked()) {
                    productId = "autocaptions-yearly";
                } else {
                    productId = "autocaptions-base";
                }
                SubscriptionManager subscriptionListener = paywallDialog.subscriptionListener;
                // With no listener set, no product is passed on, but the dialog still closes.
                if (subscriptionListener != null) {
                    subscriptionListener.onSubscriptionSelected(productId);
                }
                paywallDialog.dismiss();
        }
    }

}
