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

/**
 * One click handler for several dialogs. target and extra are cast per mode, so a mismatched pair
 * fails with ClassCastException on click.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object extra;
    public DialogClickListener2(Object target, int i, Object extra) {
        this.mode = i;
        this.target = target;
        this.extra = extra;
    }
    @Override
    public final void onClick(View view) {
        Object obj = extra;
        Object obj1 = target;
        switch (mode) {
            case 0:

                final PreviewActivity previewActivity = (PreviewActivity) obj1;
                Dialog alertDialog = (AlertDialog) obj;

                if (alertDialog != null) {
                    int i = PreviewActivity.zeroValue;
                    alertDialog.cancel();
                }
                // Cancels the job the status maps to. 1 is a remux keyed by videoHash, 2 a
                // jobRegistry session keyed by outputPath, and 3 a download keyed by requestId.
                int a = ProgressState.ordinalOf(previewActivity.playbackStatus);
                if (a == 1) {
                    String str2 = previewActivity.videoHash;

                    // The session is removed before it is cancelled, so a second click finds
                    // nothing. The native cancel is sent only while it runs.
                    FFmpegSession fFmpegSession = (FFmpegSession) VideoRemuxer.sessions.remove(str2);
                    if (fFmpegSession != null) {
                        if (fFmpegSession.getState() == SessionState.RUNNING) {
                            FFmpegKitConfig.nativeFFmpegCancel(fFmpegSession.getSessionId());
                        }
                    }
                } else if (a == 2) {

                    String str3 = previewActivity.outputPath;
                    if (str3 != null) {
                        FFmpegSession fFmpegSession2 = (FFmpegSession) previewActivity.jobRegistry.activeJobs.remove(str3);
                        if (fFmpegSession2 != null) {
                            if (fFmpegSession2.getState() == SessionState.RUNNING) {
                                FFmpegKitConfig.nativeFFmpegCancel(fFmpegSession2.getSessionId());
                            }
                        }
                    }
                } else if (a == 3) {

                    String str4 = previewActivity.requestId;
                    if (str4 != null) {
                        Call downloadTask = (Call) ((HashMap) previewActivity.transcriptionClient.calls).remove(str4);
                        if (downloadTask != null) {
                            downloadTask.cancel();
                        }
                    }
                }

                // Status returns to 1 and the preview finishes even when nothing was found to
                // cancel.
                previewActivity.isLoading = false;
                previewActivity.playbackStatus = 1;
                previewActivity.finish();
                return;
            case 1:
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) obj1;
                Dialog alertDialog1 = (AlertDialog) obj;

                if (alertDialog1 != null) {
                    int i2 = VideoPlayerActivity.zeroValue;
                    alertDialog1.cancel();
                }

                // Dismissing the dialog resumes playback.
                videoPlayerActivity.player.setPlayWhenReady(true);
                return;
            case 2:
                OptionAdapter optionAdapter = (OptionAdapter) obj1;
                SubtitleEventListener subtitleFontHolder = (SubtitleEventListener) optionAdapter.selections;
                int i3 = VideoSubtitleActivity.START_INDEX;
                VideoSubtitleActivity videoSubtitleActivity = subtitleFontHolder.activity;
                String str5 = (String) obj;
                Log.d(videoSubtitleActivity.logTag, "selectedFont : " + str5);
                // The font is stored for new text and is also applied to the selected entity when
                // there is one. invalidate() redraws it.
                videoSubtitleActivity.styleSettings.fontName = str5;
                TextEffectRenderer gifTextView = videoSubtitleActivity.getSelectedTextEntity();
                if (gifTextView != null) {
                    gifTextView.config.font.family = str5;
                    gifTextView.updateBitmap(true);
                    videoSubtitleActivity.motionView.invalidate();
                }
                BottomSheetDialogFragment fontSheet = (BottomSheetDialogFragment) optionAdapter.icons;
                fontSheet.dismiss();
                return;
            default:
                PriceDialogFragment paywallDialog = (PriceDialogFragment) obj1;
                Object selectedPlan = ((RadioButton) obj);
                String productId;
                // A checked radio button buys the yearly plan and an unchecked one the base plan.
                // The dialog closes even without a listener.
                if (((RadioButton) selectedPlan).isChecked()) {
                    productId = "autocaptions-yearly";
                } else {
                    productId = "autocaptions-base";
                }
                SubscriptionManager subscriptionListener = paywallDialog.subscriptionListener;
                if (subscriptionListener != null) {
                    subscriptionListener.onSubscriptionSelected(productId);
                }
                paywallDialog.dismiss();
        }
    }

}
