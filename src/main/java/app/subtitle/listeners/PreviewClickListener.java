/*
 * Handles two preview buttons. Mode 0 toggles playback. Any other mode starts an import: it checks
 * storage permission, pauses playback, switches the UI to its loading state and may load a banner
 * ad. Then, on a worker thread, it hashes the video, copies it into app storage under its display
 * name and hands it to VideoRemuxer on the main thread. The isLoading flag and playbackStatus 2
 * set here are what the cancel dialog reads to pick the job to stop, and the hash becomes
 * videoHash, the key of the remux session.
 */
package app.subtitle.listeners;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import app.billing.ApiResult;
import app.consent.AdLoadCallback;
import app.consent.VideoProcessor;
import app.consent.VideoRemuxer;
import support.PermissionUtils;
import androidx.media3.exoplayer.ExoPlayer;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.PreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final PreviewActivity activity;
    public PreviewClickListener(PreviewActivity previewActivity, int mode) {
        this.mode = mode;
        this.activity = previewActivity;
    }
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.togglePlayback();
                return;
            default:

                PreviewActivity previewActivity = activity;
                // Without permission the import stops before any state changes, showing only a
                // long toast.
                if (PermissionUtils.needsStoragePermission(previewActivity)) {
                    Toast.makeText(previewActivity, previewActivity.getResources().getString(R.string.storage_permission_required), Toast.LENGTH_LONG).show();
                    return;
                }

                ExoPlayer playbackController = previewActivity.player;
                // Pausing goes through togglePlayback, so it happens only while playing. A null or
                // paused player is left as it is.
                if (playbackController != null && playbackController.isPlaying()) {
                    previewActivity.togglePlayback();
                }

                previewActivity.isLoading = true;
                // 2 is the status the cancel dialog maps to a jobRegistry session keyed by
                // outputPath.
                previewActivity.playbackStatus = 2;

                previewActivity.playButton.setVisibility(View.GONE);
                previewActivity.playerView.setVisibility(View.GONE);
                previewActivity.controlsLayout.setVisibility(View.GONE);
                previewActivity.retryButton.setVisibility(View.GONE);
                // Of these five views, only the loading layout is left visible.
                previewActivity.loadingLayout.setVisibility(View.VISIBLE);

                final ApiResult value = (ApiResult) ((LiveData) previewActivity.subscriptionViewModel.repository.purchaseStatus).getValue();
                // A banner is loaded only for purchase status 2, and AdLoadCallback receives its
                // load events.
                if (value != null && value.status == 2) {
                    VideoProcessor.getInstance(previewActivity);
                    AdView adView = previewActivity.adView;
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    AdRequest loadRequest = requestBuilder.build();
                    adView.setAdListener(new AdLoadCallback(previewActivity));
                    adView.loadAd(loadRequest);
                }
                // The banner is hidden here whether or not a load was started.
                previewActivity.adView.setVisibility(View.GONE);
                previewActivity.loadingAnimation.setVisibility(View.VISIBLE);
                previewActivity.loadingAnimation.playAnimation();

                // Hashing and copying read the whole video, so they run off the main thread;
                // the UI steps they lead to are posted back to it.
                new Thread(() -> {
                    // SHA-256 of the selected video, used as its key
                    ContentResolver contentResolver = previewActivity.getContentResolver();
                    Uri uri = previewActivity.videoUri;
                    String hash;
                    // try-with-resources closes the stream even when a read fails. A null stream
                    // from openInputStream leaves hash null.
                    try (InputStream hashStream = contentResolver.openInputStream(uri)) {
                        if (hashStream != null) {
                            MessageDigest digest = MessageDigest.getInstance("SHA-256");
                            // Reads 8192 bytes at a time, so a large video is hashed without being
                            // held in memory.
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int read = hashStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                digest.update(buffer, 0, read);
                            }
                            StringBuilder builder = new StringBuilder();
                            for (byte b : digest.digest()) {
                                // Each byte becomes two lowercase hex digits, so the 32-byte
                                // SHA-256 digest gives a 64-character key. For example, byte 0x0a
                                // appends "0a" and byte -1 appends "ff".
                                builder.append(String.format("%02x", Byte.valueOf(b)));
                            }
                            hash = builder.toString();
                        } else {
                            hash = null;
                        }
                    } catch (IOException | NoSuchAlgorithmException e) {
                        e.fillInStackTrace();
                        hash = null;
                    }
                    // videoHash is set before the null check, so a failed hash also sets any
                    // earlier key to null.
                    previewActivity.videoHash = hash;
                    if (hash == null) {
                        // Toasts are shown from the main thread, so this worker goes through
                        // runOnUiThread.
                        previewActivity.runOnUiThread(() -> previewActivity.showErrorToast(previewActivity.getResources().getString(R.string.invalid_video)));
                        return;
                    }

                    Uri videoUri = previewActivity.videoUri;
                    ContentResolver resolver = previewActivity.getContentResolver();
                    String fileName = null;
                    // _display_name is the name the content provider reports. A null cursor, an
                    // empty cursor or a missing column leaves fileName null.
                    try (Cursor cursor = resolver.query(videoUri, null, null, null, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex("_display_name");
                            if (columnIndex != -1) {
                                fileName = cursor.getString(columnIndex);
                            }
                        }
                    }
                    if (fileName != null) {
                        // getName keeps only the last path segment, so a name such as a/b.mp4
                        // becomes b.mp4. An empty name, "." and ".." are rejected, so the target
                        // is a plain file in the files directory.
                        fileName = new File(fileName).getName();
                        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                            fileName = null;
                        }
                    }
                    if (fileName == null) {
                        previewActivity.runOnUiThread(() -> previewActivity.showErrorToast("Unable to retrieve file name from the given URI."));
                        return;
                    }

                    // FileOutputStream truncates and overwrites any file that already has this
                    // name.
                    File file = new File(previewActivity.getFilesDir(), fileName);

                    try {
                        // The URI is opened a second time because the hashing pass used up the
                        // first stream.
                        InputStream input = resolver.openInputStream(videoUri);
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                if (input != null) {
                                    byte[] buffer = new byte[8192];
                                    while (true) {
                                        int read = input.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        fileOutputStream.write(buffer, 0, read);
                                    }
                                    // Both run only after the copy loop has read the whole input.
                                    // The remux starts on the main thread, and not after a cancel
                                    // while the video was copied (isLoading false).
                                    VideoRemuxer.writeMetadata(previewActivity, file, hash);
                                    // fileName and hash are assigned more than once above, so the
                                    // lambda cannot capture them. These effectively final copies
                                    // carry their values instead.
                                    String name = fileName, key = hash;
                                    previewActivity.runOnUiThread(() -> {
                                        if (previewActivity.isLoading) VideoRemuxer.remux(previewActivity, file, name, key, previewActivity);
                                    });
                                } else {
                                    previewActivity.runOnUiThread(() -> previewActivity.showErrorToast("Unable to open InputStream from the given URI."));
                                }
                                // On the normal path the streams are closed by hand. The catch
                                // blocks below close them when something fails and add any close
                                // errors as suppressed exceptions.
                                fileOutputStream.close();
                                if (input != null) {
                                    input.close();
                                    return;
                                }
                                return;
                            } catch (Throwable th) {
                                try {
                                    fileOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                        } catch (Throwable th3) {
                            if (input != null) {
                                try {
                                    input.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                            }
                            throw th3;
                        }
                    } catch (IOException e) {
                        e.fillInStackTrace();
                        previewActivity.runOnUiThread(() -> previewActivity.showErrorToast("Error while saving video: " + e.getMessage()));
                        return;
                    }
                }).start();
        }
    }
}
