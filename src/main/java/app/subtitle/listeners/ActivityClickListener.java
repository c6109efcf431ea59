/*
 * Handles clicks from the subtitle editor's buttons, with the behaviour picked by the action code
 * fixed at construction: 0 opens a font search dialog, 1 checks the write-storage permission on
 * API 29 and below before showing a rewarded ad, 2 slides the style card in or out, 3 cancels a
 * running export, 4 asks the media scanner to index the path in selectedFont, and any other code
 * toggles the preview player. Every branch reads and writes fields of the one
 * VideoSubtitleActivity it holds, and those view fields are assigned by VideoActivityTask's
 * default step.
 */
package app.subtitle.listeners;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.media3.common.Player;
import app.videoinfo.CaptionStyleHelper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ActivityClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch. VideoActivityTask wires codes 0 to 5 to the save, back,
     * animation, export, font and style buttons, in that order.
     */
    public final int action;

    public final VideoSubtitleActivity activity;

    public ActivityClickListener(VideoSubtitleActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                View v = activity.getLayoutInflater()
                        .inflate(R.layout.fragment_font_dialog, null);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                // Back presses and outside taps are ignored, which leaves the search and close
                // buttons wired below as the only controls on the dialog.
                builder.setCancelable(false);
                AlertDialog dialog = builder.setView(v).show();
                TextInputEditText fontEditText = v.findViewById(R.id.fontSearchEditText);
                MaterialButton searchButton = v.findViewById(R.id.fontSearchButton);
                searchButton
                        .setOnClickListener(new MultiActionListener(activity, dialog, fontEditText, 2));
                MaterialButton closeButton = v.findViewById(R.id.fontCloseButton);
                closeButton.setOnClickListener(
                        new DialogDismissListener(dialog, 3));
                break;
            case 1:
                // The permission is checked only up to API 29 (Q); on later versions the else
                // branch shows the ad straight away.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    CaptionStyleHelper permissionHelper = activity.permissionRequest;
                    VideoActivityHolder waitingHolder = new VideoActivityHolder(activity);
                    Activity hostActivity = (Activity) permissionHelper.uri;
                    if (ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        activity.showRewardedAd();
                    } else {
                        boolean shouldShowRequestPermissionRationale = ActivityCompat
                                .shouldShowRequestPermissionRationale(hostActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        // headers is cast to a raw launcher, so launch takes the permission string
                        // unchecked.
                        ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) permissionHelper.headers;
                        // When a rationale is due, a long toast explains the denial before asking
                        // again, and no waiting holder is registered on this path.
                        if (shouldShowRequestPermissionRationale) {
                            Toast.makeText(hostActivity,
                                            hostActivity.getResources().getString(R.string.string_permission_denied_message),
                                            Toast.LENGTH_LONG)
                                    .show();
                            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            // Otherwise, which covers the first request and a "don't ask again"
                            // denial, the permission name is stored in body and waitingHolder is
                            // put in verb under that name, both before the launcher starts.
                            permissionHelper.body = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                            ((HashMap) permissionHelper.verb)
                                    .put(Manifest.permission.WRITE_EXTERNAL_STORAGE, waitingHolder);
                            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                } else {
                    activity.showRewardedAd();
                }
                break;
            case 2:
                // True means the card is showing: it slides right by its own width over 300 ms,
                // and VideoActivityTask code 2 sets it to GONE only as the end action, so it stays
                // drawn while it moves.
                if (activity.isCapturing) {
                    activity.cardView.animate()
                            .translationX((float) activity.cardView.getWidth())
                            .setDuration(300)
                            .setInterpolator(new DecelerateInterpolator())
                            .withEndAction(
                                    new VideoActivityTask(activity, 2))
                            .start();
                    activity.animationButton
                            .setIcon(
                                    ContextCompat.getDrawable(activity, R.drawable.ic_animation_on_24dp));
                } else {
                    // A GONE view is not drawn, so it is made visible before it slides back to
                    // translationX 0.
                    activity.cardView.setVisibility(View.VISIBLE);
                    activity.cardView.animate()
                            .translationX(0.0F)
                            .setDuration(300)
                            .setInterpolator(
                                    new DecelerateInterpolator())
                            .start();
                    activity.animationButton
                            .setIcon(
                                    ContextCompat.getDrawable(activity, R.drawable.ic_animation_off_24dp));
                }
                // Flipped on every click, whatever state the animation is in, so the next click
                // takes the other branch.
                activity.isCapturing = !activity.isCapturing;
                break;
            case 3:
                // The shared cancel flag is raised before anything is torn down.
                activity.isCancelled.set(true);
                ExecutorService executor = activity.backgroundExecutor;
                if (executor != null) {
                    // shutdownNow interrupts the running task and drops queued ones. A shut-down
                    // executor rejects new work, so a fresh single-thread executor replaces it for
                    // the next export.
                    executor.shutdownNow();
                    activity.backgroundExecutor = Executors.newSingleThreadExecutor();
                }
                // A null token removes every pending callback and message on this handler.
                activity.mainLooperHandler.removeCallbacksAndMessages(null);
                FFmpegKitConfig.nativeFFmpegCancel(0L);
                // Hiding the spinner is queued on the main looper and runs after this handler
                // returns; the four lines below undo the layout swap made by VideoActivityTask
                // code 7.
                new Handler(Looper.getMainLooper())
                        .post(new VideoActivityTask(activity, 6));
                activity.controlsLayout.setVisibility(View.GONE);
                activity.playerContainer
                        .setVisibility(View.VISIBLE);
                activity.toolbar.setVisibility(View.VISIBLE);
                activity.subtitleList.setVisibility(View.VISIBLE);
                break;
            case 4:
                // selectedFont is the single path scanned. With null MIME types the scanner infers
                // the type from the extension, and ScanCompletedListener gets the result.
                MediaScannerConnection.scanFile(
                        activity,
                        new String[] {
                                activity.selectedFont
                        },
                        null,
                        new ScanCompletedListener(activity));
                break;
            default:
                // Toggles preview playback, restarting it once it has ended
                if (activity.previewPlayer != null) {
                    if (activity.previewPlayer.isPlaying()) {
                        activity.previewPlayer.pause();
                        // The icon shows what the next click will do: play while paused, pause
                        // while playing.
                        activity.styleButton
                                .setIconResource(R.drawable.ic_play_arrow_24dp);
                    } else {
                        // An ended player stays at its end, so play alone would not replay it;
                        // seeking to 0 first restarts it from the beginning.
                        if (activity.previewPlayer.getPlaybackState() == Player.STATE_ENDED) {
                            activity.previewPlayer
                                    .seekTo(0L);
                        }

                        activity.previewPlayer.play();
                        activity.styleButton
                                .setIconResource(R.drawable.ic_pause_24dp);
                    }
                }
                break;
        }
    }
}
