/*
 * Plays a picked video and takes over when a remux of it finishes, turning it into a
 * transcription-backed project. onCreate reads the VIDEO_URI extra, starts an ExoPlayer on it and
 * registers a network callback for internet-capable networks; onDestroy undoes both.
 * onRemuxComplete arrives on an FFmpegKit thread, moves to the main thread, stores outputPath and
 * starts an FFmpegKit job that extracts the audio to an MP3, tracked in jobRegistry.
 * onTranscriptionReady later reads outputPath and the player's video size to build a VideoInfo, so
 * it depends on a successful remux having run first. Both error paths reset isLoading and
 * playbackStatus before restoring the idle controls.
 */
package com.fenletia.vidsubtitle.activities;

import jobs.JobRegistry;

import listeners.WindowInsetsListener;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

import data.TranscriptionClient;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import app.subtitle.listeners.BackPressHandler;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.ui.PlayerView;

import callbacks.TranscriptionListener;
import listeners.ExtractionListener;
import callbacks.PreviewCallback;

import app.consent.TranscriptionCallback;
import app.files.FileHelper;
import app.subtitle.listeners.DimensionsCallback;
import app.subtitle.listeners.IconStateListener;
import app.subtitle.listeners.MessageRunnable;
import app.subtitle.listeners.PreviewClickListener;
import app.subtitle.listeners.PreviewNetworkCallback;
import app.subtitle.listeners.PreviewRunnable;
import app.subtitle.listeners.SeekBarListener;
import app.subtitle.listeners.StateChangeListener;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.google.android.gms.ads.AdView;
import app.work.PostedTask;
import com.google.android.material.button.MaterialButton;
import com.fenletia.vidsubtitle.R;

import androidx.appcompat.app.AppCompatActivity;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import java.io.File;
import java.util.Locale;

import androidx.media3.exoplayer.ExoPlayer;

import subscription.SubscriptionViewModel;
import support.NetworkUtils;

import app.videoinfo.VideoInfo;
import videoinfo.VideoInfoViewModel;

public class PreviewActivity extends AppCompatActivity implements TranscriptionListener, PreviewCallback, ExtractionListener {
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the activity; onDestroy clears progressUpdater from it.
     */
    public final Handler handler = new Handler();
    public LinearLayout loadingLayout;
    public LinearLayout controlsLayout;
    public TextView titleView;
    public TextView timeView;
    public AppCompatSeekBar seekBar;
    public PlayerView playerView;
    public MaterialButton playButton, retryButton;
    public LottieAnimationView loadingAnimation;
    public ExoPlayer player;
    public VideoInfo videoInfo;
    public TranscriptionClient transcriptionClient;
    /**
     * Both error paths set this back to 1, and a successful remux sets it to 3 before audio
     * extraction starts.
     */
    public int playbackStatus = 1;
    public Uri videoUri;
    public PostedTask progressUpdater;
    public boolean controlsHidden;
    public boolean isLoading = false;
    public VideoInfoViewModel viewModel;
    /**
     * outputPath is the remuxed file's absolute path: it keys the job in jobRegistry.activeJobs
     * and becomes the VideoInfo's videoFilePath. videoHash only names the MP3, as
     * audio_<videoHash>.mp3.
     */
    public String outputPath, videoHash;
    public String requestId;
    public PreviewNetworkCallback networkCallback;
    public AdView adView;

    public final String TAG = PreviewActivity.class.getSimpleName();
    public JobRegistry jobRegistry = new JobRegistry();
    public SubscriptionViewModel subscriptionViewModel;
    /**
     * Registered with the back-press dispatcher in onCreate, tied to this activity's lifecycle.
     */
    public final BackPressHandler backPressedCallback = new BackPressHandler(this, 1);

    /**
     * Whole seconds only; minutes are not wrapped at 60. For example, 125000 ms is 125 s, giving
     * "02:05", and 3725000 ms gives "62:05". With Locale.getDefault() the digits follow that
     * locale's zero digit.
     */
    public static String formatTime(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 1000) / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
    /**
     * Touches views directly, so it must run on the main thread; onRemuxComplete calls it from
     * inside runOnUiThread. It resets the same two fields as showErrorDialog, then restores the
     * idle controls.
     */
    public final void showErrorToast(String errorMessage) {
        Log.d(TAG, "errorMessage : " + errorMessage);

        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        isLoading = false;
        playbackStatus = 1;
        showIdleUi();
    }
    /**
     * errorMessage is only logged. The user sees one of two fixed resource strings, chosen by
     * NetworkUtils.hasInternet(this). Both UI steps are posted to the main looper and run in the
     * order posted, so this may be called from a background thread.
     */
    public final void showErrorDialog(String errorMessage) {
        Log.d(TAG, "errorMessage : " + errorMessage);
        String displayMessage;

        if (NetworkUtils.hasInternet(this)) {
            displayMessage = getResources().getString(R.string.err_itisdifficulttogeneratesubtitle);
        } else {
            displayMessage = getResources().getString(R.string.internet_error);
        }
        isLoading = false;
        playbackStatus = 1;
        new Handler(Looper.getMainLooper()).post(new PreviewRunnable(this, 1));
        new Handler(Looper.getMainLooper()).post(new MessageRunnable(this, displayMessage, 0));
    }

    public final void showIdleUi() {
        playButton.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.VISIBLE);
        controlsLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the loading layout's space in the layout, unlike GONE, so the other
        // views do not shift.
        loadingLayout.setVisibility(View.INVISIBLE);
        // With controls hidden, the loading animation keeps running and the ad view is left as it
        // was.
        if(!controlsHidden){
            hideLoading();
        }
    }
    public final void hideLoading() {
        // Stop the loading animation
        loadingAnimation.cancelAnimation();
        // GONE removes the animation from layout, so the ad view shown next can take its place.
        loadingAnimation.setVisibility(View.GONE);
        adView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while player is null. The icon shows the state just entered: pause while
     * playing, play while paused.
     */
    public final void togglePlayback() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                playButton.setIconResource(R.drawable.ic_play);
            } else {
                // Once playback has ended, play() alone would stay at the end, so the position is
                // first moved back to the start.
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    player.seekTo(0L);
                }
                player.play();
                playButton.setIconResource(R.drawable.ic_pause);
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // To keep the screen on during playback
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_preview);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsListener(22));

        viewModel = new ViewModelProvider(this).get(VideoInfoViewModel.class);
        getOnBackPressedDispatcher().addCallback(this,backPressedCallback);
        subscriptionViewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.outcontrol));
        setSupportActionBar(toolbar);

        // Set your custom font here
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                TextView titleText = (TextView) child;
                if (titleText.getText().equals(toolbar.getTitle())) {
                    titleText.setTypeface(ResourcesCompat.getFont(this, R.font.exo2));
                    break;
                }
            }
        }

        String selectedVideoUriString = getIntent().getStringExtra("VIDEO_URI");
        // Uri.parse throws on a null string, so the VIDEO_URI extra must be present.
        videoUri = Uri.parse(selectedVideoUriString);
        Log.d(TAG, "selectedVideoUri : " + videoUri);

        playerView = findViewById(R.id.playerView);
        loadingLayout = findViewById(R.id.loadingLayout);
        controlsLayout = findViewById(R.id.controlsLayout);
        timeView = findViewById(R.id.timeView);
        titleView = findViewById(R.id.titleView);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        // Set up click listener for play/pause button
        playButton = findViewById(R.id.playButton);
        playButton.setOnClickListener(new PreviewClickListener(this, 0));
        adView = findViewById(R.id.adView);
        loadingAnimation = findViewById(R.id.loadingAnimation);
        retryButton = findViewById(R.id.retryButton);
        retryButton.setOnClickListener(new PreviewClickListener(this, 1));

        // Create the player instance
        player = new ExoPlayer.Builder(this).build();
        // Create a media item for the video URL
        // Set the media item to be played
        MediaItem mediaItem = MediaItem.fromUri(videoUri);
        player.setMediaItem(mediaItem);
        // Set the player to prepare
        player.prepare();
        // play() right after prepare() sets playWhenReady, so playback starts on its own once
        // enough is buffered.
        player.play();

        // Associate the player with the player view
        playerView.setPlayer(player);
        player.addListener(new IconStateListener(this, 2));
        player.addListener(new StateChangeListener(this, 0));

        // The callback fires for networks offering internet capability; registering needs the
        // network-state permission, and onDestroy unregisters this same networkCallback.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        networkCallback = new PreviewNetworkCallback(this, 2);
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);

    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The null checks cover a destroy that comes before onCreate reached the registration.
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        // Drops any pending progressUpdater so it cannot run after the activity is destroyed. A null
        // runnable removes nothing.
        handler.removeCallbacks(progressUpdater);
        // Release the player
        if (player != null) {
            player.release();
        }
    }

    /**
     * The remux's end, on an FFmpegKit thread. On success the audio of the remuxed video is
     * extracted to an MP3 in app storage; TranscriptionCallback uploads it, on the main thread.
     */
    @Override
    public final void onRemuxComplete(FFmpegSession session, File outputFile) {
        runOnUiThread(() -> {
            // Runs PreviewRunnable in place rather than posting it, since this lambda is already
            // on the main thread.
            if (ReturnCode.isCancel(session.getReturnCode())) {
                new PreviewRunnable(this, 0).run();
                return;
            }
            if (!ReturnCode.isSuccess(session.getReturnCode())) {
                Log.e(TAG, "Remux failed with code: " + session.getReturnCode());
                showErrorToast(getString(R.string.invalid_video));
                return;
            }
            playbackStatus = 3;
            outputPath = outputFile.getAbsolutePath();
            // The MP3 sits in app-private storage; with -y FFmpeg overwrites a file of the same
            // name, so a rerun for the same videoHash replaces it.
            File mp3File = new File(getFilesDir(), "audio_" + videoHash + ".mp3");
            TranscriptionCallback transcriptionCallback = new TranscriptionCallback(jobRegistry, outputPath, this, mp3File);
            // -vn drops the video stream, libmp3lame encodes the audio, and -q:a 4 picks a
            // variable-bit-rate quality on LAME's 0 to 9 scale, where lower is better. Both paths
            // are wrapped in double quotes so spaces survive, e.g. -i "/data/a b.mp4".
            String command = "-i \"" + outputPath + "\" -vn -acodec libmp3lame -q:a 4 -y \"" + mp3File.getAbsolutePath() + "\"";
            // executeAsync returns the session at once, which is stored under outputPath so the
            // job can be found later; a second job for the same path replaces the entry. Its
            // completion hops to the main thread before TranscriptionCallback sees it.
            jobRegistry.activeJobs.put(outputPath, FFmpegKit.executeAsync(command,
                    extraction -> runOnUiThread(() -> transcriptionCallback.apply(extraction))));
        });
    }

    /**
     * The transcription's answer, on the main thread: saved as the project's JSON file, kept in a
     * new VideoInfo for the remuxed video, and handed with the video size to DimensionsCallback,
     * which stores the row and opens the editor.
     */
    @Override
    public final void onTranscriptionReady(String json) {
        // The returned path is what DimensionsCallback receives alongside the size.
        String jsonPath = FileHelper.saveJsonFile(this, json);
        videoInfo = new VideoInfo();
        videoInfo.transcribeAudioJson = json;
        videoInfo.videoFilePath = outputPath;
        // The player read the size of the picked video when it was prepared; the remux copies the
        // streams, so the remuxed video has the same size.
        VideoSize videoSize = player.getVideoSize();
        // Before a video track is known the player reports an unknown size with width 0, so null
        // is passed instead of a 0-by-0 pair.
        new DimensionsCallback(this, jsonPath).onDimensionsReady(videoSize.width > 0 ? new Pair<>(videoSize.width, videoSize.height) : null);
    }
}
