/*
 * Hosts a subtitle editor screen that plays a video, overlays styled caption text the user can
 * move, and renders each caption into PNG frames for export. onCreate builds a single-thread
 * executor, a font name-to-file table, two view models and a permission launcher, then queues the
 * video and caption loading as background tasks. Export runs captureSubtitleFrames one caption
 * index at a time. Each per-caption task gets the list, the index and the duration, and the method
 * turns the finished list into time segments for VideoExporter once the index reaches the list
 * size. Most fields are public so the helper tasks and listeners built with this activity can read
 * and change shared state such as the players, the cancel flag and the frame counter.
 */
package com.fenletia.vidsubtitle.activities;

import font.FontLoader;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.OptIn;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import app.subtitle.listeners.BackPressHandler;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.models.Transcription;
import com.fenletia.vidsubtitle.sticker.MotionView;
import com.fenletia.vidsubtitle.utils.RectBorderProgressView;

import app.subtitle.listeners.DialogClickListener;
import app.subtitle.listeners.EntityPositionTask;
import app.subtitle.listeners.FrameCaptureTask;
import app.subtitle.listeners.FrameStepTask;
import app.subtitle.listeners.ProgressFrameTask;
import app.subtitle.listeners.ProgressPollTask;
import app.subtitle.listeners.SubtitleBuildTask;
import app.subtitle.listeners.SubtitleEventListener;
import app.subtitle.listeners.SubtitleSyncRunnable;
import app.subtitle.listeners.TypewriterFrameTask;
import app.subtitle.listeners.VideoActivityErrorListener;
import app.subtitle.listeners.VideoActivityTask;
import app.subtitle.listeners.ViewActionTask;

import app.subtitle.style.WordAdapter;

import subtitle.ui.FontSizeFragment;
import subtitle.ui.OptionsFragment;
import subtitle.ui.TabsFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.subscription.SubscriptionManager;

import app.model.SubtitleData;
import subtitles.SubtitleSortKey;

import app.work.MessageDispatch;
import consent.AdContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.consent.VideoProcessor;
import app.videoinfo.CaptionStyleHelper;
import videoinfo.EditorViewModel;
import app.videoinfo.VideoInfo;

import exporter.VideoExporter;
import listeners.WindowInsetsListener;
import results.ActivityResultHandler;
import app.billing.ApiResult;
import subscription.SubscriptionViewModel;

import app.text.AnimationType;
import app.text.BaseTextRenderer;
import app.text.Preset;
import app.text.TextEffectConfig;
import app.text.TextEffectRenderer;

/**
 * Opting in to the Media3 unstable-API marker allows calls such as setResizeMode on PlayerView to
 * compile without opt-in errors.
 */
@OptIn(markerClass = UnstableApi.class)
public class VideoSubtitleActivity extends AppCompatActivity implements View.OnClickListener, SubscriptionManager {

    public final String logTag = VideoSubtitleActivity.class.getSimpleName();
    /**
     * Assigned in the constructor with the no-argument Handler, so it is bound to the looper of
     * the thread that creates the activity; the playback ticker is posted and removed through it.
     */
    public final Handler uiHandler;
    public boolean isCapturing;
    public Toolbar toolbar;
    public PlayerView videoView;
    public PlayerView previewPlayerView;
    public ImageView previewImage;
    /**
     * Bound explicitly to the main looper; the progress-style capture poll is posted here, and
     * onDestroy clears everything queued on it.
     */
    public final Handler mainLooperHandler = new Handler(Looper.getMainLooper());
    public String outputPath;
    public String jsonPath;
    public int frameWidth;
    public int frameHeight;
    public List subtitleItems;
    public List subtitleSegments;
    public Transcription transcription;
    /**
     * Incremented by saveFrameAsPng on every call, so frame file names keep rising across captions
     * instead of restarting per caption.
     */
    public int subtitleFileCounter = 0;
    public TextView currentTimeText, durationText;
    public int availableHeight;
    public FrameLayout playerContainer;
    public Uri videoUri;
    public MotionView motionView;
    public ExoPlayer previewPlayer;
    public SubtitleSyncRunnable playbackTicker;

    public int availableWidth;
    public float savedRotation, savedScale;
    /**
     * Holds the selected text's anchor as fractions of the video view size, with x at index 0 and
     * y at index 1, so its place can be expressed independently of the view's pixel size; written
     * in setBottomSheetOpen.
     */
    public final float[] normalizedPosition = new float[2];

    public int currentIndex;
    public CaptionStyleHelper permissionRequest;

    /**
     * -1 marks that no item has been selected yet.
     */
    public int lastSelectedIndex = -1;
    public ArrayList selectedItems;
    public String selectedFont;
    public WordAdapter wordAdapter;
    public FontLoader fontManager;
    public RecyclerView subtitleList;
    public boolean isExporting = false;
    public ExoPlayer backgroundPlayer;
    public VideoInfo styleSettings;
    public int savedHighlightColor;
    /**
     * Single-threaded, so tasks submitted here run one at a time in submission order.
     */
    public ExecutorService backgroundExecutor;

    public SpinKitView loadingSpinner;
    public LinearLayout controlsLayout;
    public MaterialButton styleButton;
    public MaterialButton fontButton;
    public MaterialButton percentButton;
    public MaterialButton animationButton;
    public MaterialButton exportButton;
    public RectBorderProgressView progressBorderView;
    public AppCompatSeekBar progressSeekBar;

    public final Handler workerHandler = new Handler();
    /**
     * Atomic because frame progress can be updated from threads other than the main one.
     */
    public final AtomicInteger framesDone = new AtomicInteger(0);
    public int totalFrames = 0;
    /**
     * Checked at the start of every captureSubtitleFrames call; once set, the next call returns
     * before doing any work.
     */
    public final AtomicBoolean isCancelled = new AtomicBoolean(false);
    public EditorViewModel editorViewModel;
    /**
     * Registered with the back-press dispatcher in onCreate.
     */
    public final BackPressHandler backPressedCallback = new BackPressHandler(this, 2);
    public MaterialCardView cardView;
    public FrameLayout bannerContainer;
    public SubscriptionViewModel subscriptionViewModel;


    public VideoSubtitleActivity() {
        uiHandler = new Handler();
        isCapturing = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this screen is visible, so long frame capture and export
        // are not interrupted by the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_video_subtitle);
        View rootLayout = findViewById(R.id.video_subtitle_coordinator);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new WindowInsetsListener(24));

        // Created before the tasks queued at the end of onCreate and shut down in onDestroy.
        backgroundExecutor = Executors.newSingleThreadExecutor();
        Resources resources = getResources();
        fontManager = new FontLoader();
        fontManager.resources = resources;
        fontManager.cache = new HashMap<>();
        fontManager.fontFiles = new HashMap<>();
        // Maps each display name shown to the user to the font file name the loader reads.
        fontManager.fontFiles.put("Arial", "Arial.ttf");
        fontManager.fontFiles.put("Eutemia", "Eutemia.ttf");
        fontManager.fontFiles.put("GREENPIL", "GREENPIL.ttf");
        fontManager.fontFiles.put("Grinched", "Grinched.ttf");
        fontManager.fontFiles.put("Helvetica", "Helvetica.ttf");
        fontManager.fontFiles.put("Libertango", "Libertango.ttf");
        fontManager.fontFiles.put("Metal Macabre", "MetalMacabre.ttf");
        fontManager.fontFiles.put("Parry Hotter", "ParryHotter.ttf");
        fontManager.fontFiles.put("RobotoCondensed", "RobotoCondensed.ttf");
        fontManager.fontFiles.put("SCRIPTIN", "SCRIPTIN.ttf");
        fontManager.fontFiles.put("The Godfather v2", "TheGodfather_v2.ttf");
        fontManager.fontFiles.put("Aka Dora", "akaDora.ttf");
        fontManager.fontFiles.put("Waltograph", "waltograph42.ttf");
        fontManager.fontFiles.put("MontserratExtraBold", "MontserratExtraBold.ttf");
        fontManager.fontFiles.put("PoppinsSemiBold", "PoppinsSemiBold.ttf");
        fontManager.fontFiles.put("AntonRegular", "AntonRegular.ttf");
        fontManager.fontFiles.put("MontserratBold", "MontserratBold.ttf");
        fontManager.fontFiles.put("PoppinsRegular", "PoppinsRegular.ttf");
        fontManager.fontFiles.put("THEBOLDFONT", "THEBOLDFONT.ttf");
        fontManager.fontFiles.put("EuclidCircularSemiBold", "EuclidCircularSemiBold.ttf");
        fontManager.fontFiles.put("PoppinsBoldItalic", "PoppinsBoldItalic.ttf");
        fontManager.fontFiles.put("impact", "impact.ttf");
        fontManager.fontFiles.put("MontserratExtraBoldItalic", "MontserratExtraBoldItalic.ttf");
        fontManager.fontFiles.put("MontserratBoldItalic", "MontserratBoldItalic.ttf");
        fontManager.fontFiles.put("SuwannaphumBlack", "SuwannaphumBlack.ttf");
        fontManager.fontFiles.put("BebasNeueRegular", "BebasNeueRegular.ttf");
        fontManager.fontFiles.put("BebasNeueBold", "BebasNeueBold.ttf");
        fontManager.fontFiles.put("Inter18Regular", "Inter18Regular.ttf");
        fontManager.fontFiles.put("Inter18Bold", "Inter18Bold.ttf");
        fontManager.fontFiles.put("Inter24Bold", "Inter24Bold.ttf");
        fontManager.fontFiles.put("RubikBold", "RubikBold.ttf");
        fontManager.fontFiles.put("RubikExtraBold", "RubikExtraBold.ttf");
        fontManager.fontFiles.put("PoppinsBold", "PoppinsBold.ttf");
        fontManager.fontFiles.put("FredokaSemiBold", "FredokaSemiBold.ttf");
        fontManager.fontFiles.put("RubikSemiBold", "RubikSemiBold.ttf");
        fontManager.fontFiles.put("DMSansBold", "DMSansBold.ttf");
        fontManager.fontFiles.put("DMSansExtraBold", "DMSansExtraBold.ttf");
        fontManager.fontFiles.put("FredokaBold", "FredokaBold.ttf");
        fontManager.fontFiles.put("VinaSansRegular", "VinaSansRegular.ttf");
        fontManager.fontFiles.put("LuckiestGuyRegular", "LuckiestGuyRegular.ttf");
        // The names come from a HashMap key set, so the order of this list, and of the font picker
        // built from it, does not follow insertion order.
        fontManager.fontNames = new ArrayList<>(fontManager.fontFiles.keySet());

        editorViewModel = new ViewModelProvider(this).get(EditorViewModel.class);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        subscriptionViewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);

        permissionRequest = new CaptionStyleHelper();
        permissionRequest.verb = new HashMap<>();
        permissionRequest.uri = this;
        // The launcher is registered in onCreate, because the Activity Result API requires
        // registration before the activity is started.
        permissionRequest.headers = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ActivityResultHandler(permissionRequest, 4, this));

        // Queued first, so on the single-thread executor it runs before the MessageDispatch task
        // below.
        backgroundExecutor.execute(new VideoActivityTask(this, 8));
        // getStringExtra returns null when the caller did not supply the extra.
        String videoPath = getIntent().getStringExtra("VIDEO_PATH");
        jsonPath = getIntent().getStringExtra("JSON_PATH");
        backgroundExecutor.execute(new MessageDispatch(this, 10, videoPath));
    }

    /**
     * Integer division truncates milliseconds, so 125999 ms gives 125 s and prints "02:05".
     * Minutes are not wrapped into hours, so 3600000 ms prints "60:00".
     */
    public static String formatDuration(long durationMs) {
        //MILLISECONDS
        long seconds = durationMs / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;

        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * Draws the view as it currently looks into a new ARGB_8888 bitmap of the view's own size. The
     * view must be laid out, because Bitmap.createBitmap throws for a zero width or height.
     */
    public static Bitmap captureBitmap(MotionView motionView) {
        if (motionView.getSelectedEntity() != null) {
            motionView.getClass();
            motionView.invalidate();
        }
        Bitmap bitmap = Bitmap.createBitmap(motionView.getWidth(), motionView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        motionView.draw(canvas);
        return bitmap;
    }

    /**
     * Reads the file line by line and joins the lines with newlines, then trims the ends of the
     * result. An empty file gives an empty string, and any IOException, including a missing file,
     * gives null.
     */
    public static String readTextFile(String filePath) {
        File file = new File(filePath);
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            return content.toString().trim();
        } catch (IOException e) {
            e.fillInStackTrace();
        }
        return null;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is only kept when the target has the same
     * proportions. For example, 1080x1920 to 540x960 gives 0.5 on both axes. Filtering is on, and
     * a new bitmap is returned.
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap, int targetWidth, int targetHeight) {
        Matrix matrix = new Matrix();
        float scaleX = (float) targetWidth / originalBitmap.getWidth();
        float scaleY = (float) targetHeight / originalBitmap.getHeight();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
    }

    /**
     * Returns null when there is no motion view, nothing is selected, or the selected entity is
     * not a TextEffectRenderer.
     */
    public final TextEffectRenderer getSelectedTextEntity() {
        if (motionView != null && motionView.getSelectedEntity() instanceof TextEffectRenderer) {
            return (TextEffectRenderer) motionView.getSelectedEntity();
        }
        return null;
    }

    /**
     * Queued behind any earlier work on the single-thread executor, so the subtitle build starts
     * only after those tasks finish.
     */
    public final void processVideoAsync(int option, boolean export) {
        backgroundExecutor.execute(new SubtitleBuildTask(this, option, export));
    }

    /**
     * Reads the current purchase status synchronously from LiveData, which may be null before any
     * value has been posted. Only status 2 or 3 leads to the dialog or ad path; every other case,
     * including null, posts VideoActivityTask with option 7 on the video view.
     */
    public final void showRewardedAd() {
        ApiResult result =
                (ApiResult) ((LiveData) subscriptionViewModel.repository.purchaseStatus).getValue();
        if (result != null && (result.status == 2 || result.status == 3)) {
            // The RIO and PAKO presets get a non-cancelable dialog in place of an ad, so the user
            // has to pick one of its two buttons to close it.
            if (styleSettings.styleType == Preset.RIO || styleSettings.styleType == Preset.PAKO) {
                View view = getLayoutInflater().inflate(R.layout.dialog_not_available, null);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.setView(view).show();
                MaterialButton btnOk = view.findViewById(R.id.btn_ok);
                MaterialButton btnClose = view.findViewById(R.id.btn_close);
                btnOk.setOnClickListener(new DialogClickListener(this, alertDialog, 0));
                btnClose.setOnClickListener(new DialogClickListener(this, alertDialog, 1));
            } else {
                if (VideoProcessor.getInstance(this).ad != null) {
                    // Pauses background playback before the full-screen ad, so audio from the two
                    // does not overlap.
                    if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
                        backgroundPlayer.pause();
                    }
                    VideoProcessor videoProcessor = VideoProcessor.getInstance(this);
                    SubtitleEventListener subtitleEventListener = new SubtitleEventListener(this);
                    RewardedAd rewardedAd = (RewardedAd) videoProcessor.ad;
                    // The full-screen callback is attached before show, so dismissal and failure
                    // events of this showing reach the processor. SubtitleEventListener receives
                    // the reward callback.
                    if (rewardedAd != null) {
                        // Show the ad
                        rewardedAd.setFullScreenContentCallback(
                                new AdContentCallback(videoProcessor));
                        ((RewardedAd) videoProcessor.ad).show(this, subtitleEventListener);
                    } else {
                        videoProcessor.loadAd();
                    }
                } else {
                    // With no ad loaded yet, the processor is asked to load one and then show it,
                    // using the same reward listener.
                    VideoProcessor.getInstance(this).loadAndShow(this,
                            new SubtitleEventListener(this));
                }
            }
        } else {
            videoView.post(new VideoActivityTask(this, 7));
        }
    }

    /**
     * Handles the caption at currentIndex only, writing frames for that caption through a helper
     * task chosen by the animation settings. The per-caption tasks receive the list, index and
     * duration needed to continue. Once currentIndex is at or past the list size, this method
     * builds the export segments instead.
     */
    public final void captureSubtitleFrames(MotionView motionView,
                                            List subtitleList, int videoWidth,
                                            int videoHeight, String outputDir,
                                            TextEffectRenderer textEntity,
                                            int currentIndex, double videoDuration) {
        // Returning here ends the whole per-caption chain without starting the export.
        if (isCancelled.get()) return;
        Log.d(logTag, currentIndex + " : " + subtitleList.size());
        if (currentIndex >= subtitleList.size()) {
            Log.d(logTag, "All Scaled Bitmaps generated successfully");
            VideoActivityErrorListener listener = new VideoActivityErrorListener(this);
            VideoExporter.totalDuration = videoDuration;
            // Integer halving then doubling rounds odd sizes down to even, for example 1081 to
            // 1080. This matters because common video encoders need even frame dimensions.
            int evenWidth = videoWidth / 2 * 2;
            int evenHeight = videoHeight / 2 * 2;
            ArrayList<SubtitleData> sortedSubtitles = new ArrayList<>(subtitleList);
            // The merge loop below compares each caption only with the last merged range, so it
            // depends on this sort putting captions in ascending start order.
            sortedSubtitles.sort(Comparator.comparingDouble(new SubtitleSortKey(1)));
            // Merge overlapping subtitle time ranges
            ArrayList<double[]> mergedRanges = new ArrayList<>();
            for (SubtitleData item : sortedSubtitles) {
                double start = item.start;
                double end = item.end;
                // Merges when the start is not after the last end, so touching ranges also merge.
                // For example, [1,3],[2,5],[5,6],[7,8] become [1,6],[7,8].
                if (!mergedRanges.isEmpty() && !(start > mergedRanges.get(mergedRanges.size() - 1)[1])) {
                    mergedRanges.get(mergedRanges.size() - 1)[1] =
                            Math.max(mergedRanges.get(mergedRanges.size() - 1)[1], end);
                } else {
                    mergedRanges.add(new double[]{start, end});
                }
            }
            // Split the whole video into subtitle ranges and the gaps between them
            ArrayList<double[]> segments = new ArrayList<>();
            // The cursor tracks the end of the last emitted segment, so every gap before a range
            // becomes its own segment. With duration 10 and ranges [1,6],[7,8], the segments are
            // [0,1],[1,6],[6,7],[7,8],[8,10]. An empty caption list gives the single segment
            // [0,10].
            double cursor = 0.0;
            for (double[] range : mergedRanges) {
                double rangeStart = range[0];
                if (rangeStart > cursor) {
                    segments.add(new double[]{cursor, rangeStart});
                }
                segments.add(range);
                cursor = range[1];
            }
            // A tail segment is added only when the last range ends before the video does, and
            // none when a caption runs past the duration.
            if (cursor < videoDuration) {
                segments.add(new double[]{cursor, videoDuration});
            }
            // Export starts at segment index 0 with an empty list, and the listener is notified by
            // the exporter.
            VideoExporter.exportSegments(this, videoUri, evenWidth, evenHeight, segments,
                    sortedSubtitles, 0, new ArrayList<>(), listener);
            return;
        }
        SubtitleData subtitle = (SubtitleData) subtitleList.get(currentIndex);
        // Legacy HTML mode turns the caption markup into styled text. The single shared text
        // entity is then reconfigured for this caption before any frame is drawn.
        Spanned displaySubtitle = Html.fromHtml(subtitle.html, Html.FROM_HTML_MODE_LEGACY);
        textEntity.config.text = displaySubtitle;
        textEntity.config.highlightIndex = subtitle.highlightIndex;
        // Cleared so that a repeated capture of the same caption does not append to paths and
        // durations left from an earlier run.
        subtitle.paths.clear();
        subtitle.durations.clear();
        if (!styleSettings.animationEnabled) {
            // No animation → just export the static frame once
            runOnUiThread(new FrameCaptureTask
                    (this, textEntity, motionView, videoWidth, videoHeight, outputDir,
                            subtitle, subtitleList, currentIndex, videoDuration));
        } else if (styleSettings.animationType == AnimationType.TYPEWRITER) {
            final FrameStepTask onDone = new FrameStepTask
                    (this, motionView, subtitleList, videoWidth, videoHeight, outputDir,
                            textEntity, currentIndex, videoDuration, 0);
            // Only the highlighted word is revealed over time. The words before it set the
            // character offset where the reveal starts.
            final int highlightIndex = subtitle.highlightIndex;
            final String textToReveal = Html.fromHtml(subtitle.html, Html.FROM_HTML_MODE_LEGACY)
                    .toString().trim();
            final String[] displayWords = textToReveal.split("\\s+");
            int startIndex = 0;
            // Assumes one separator character between words. For "Hello big world" with
            // highlightIndex 2, this gives 5+1+3+1 = 10, the offset of "world".
            for (int i = 0; i < highlightIndex; i++) startIndex += displayWords[i].length() + 1;
            startIndex = Math.min(startIndex, textToReveal.length());
            final int fullLen = displayWords[highlightIndex].length();
            // The caption's span in milliseconds is truncated to a long, then split evenly across
            // the word's characters. For example, 1.0 s and the 5-letter "world" give 200 ms per
            // character. The max with 1 avoids dividing by zero for an empty word.
            final long charDelayMs =
                    (long) ((subtitle.end - subtitle.start) * 1000)
                            / Math.max(fullLen, 1L);

            ArrayList<Bitmap> frames = new ArrayList<>();
            ArrayList<Double> timestamps = new ArrayList<>();
            // Runs fullLen + 1 steps, from 0 to fullLen. Each step posts an update to the UI
            // thread with the offset, the step and the word length, then sleeps one character
            // delay before capturing. That sleep blocks this thread for roughly the caption's
            // length, so this path must not run on the main thread, or the posted updates could
            // not run during it.
            for (int i = 0; i <= fullLen; i++) {
                runOnUiThread(new EntityPositionTask(textEntity, startIndex, i, fullLen,
                        motionView));
                try {
                    Thread.sleep(charDelayMs);
                } catch (InterruptedException e) {
                    Log.e(logTag, "Frame capture interrupted", e);
                }
                frames.add(captureBitmap(motionView));
                // Each frame's time is the caption start plus elapsed character delays. For
                // example, start 2.0 s, 200 ms delay and step 3 give 2.6 s.
                double t = subtitle.start + ((double) (i * charDelayMs) / 1000);
                timestamps.add(t);
            }

            // Queued on the single-thread executor, so the frames are processed only after the
            // current task returns. onDone is handed the same arguments with the index unchanged.
            backgroundExecutor.execute(new TypewriterFrameTask
                    (this, frames, videoWidth, videoHeight, outputDir,
                            subtitle, timestamps, onDone));

        } else {
            // Progress style
            double frameDuration = (subtitle.end - subtitle.start) / 5.0;
            // The progress style splits the caption into five equal steps. For example, a 2.0 s
            // caption gives 0.4 s per step.
            ProgressFrameTask frameCaptureRunnable = new ProgressFrameTask
                    (this, textEntity, motionView, videoWidth, videoHeight, outputDir,
                            subtitle, frameDuration, subtitleList, currentIndex, videoDuration);
            // A one-element array, so the poll task can advance the shared frame count in place.
            final int[] frame = {0};
            long delay = 20;
            ProgressPollTask pollTask = new ProgressPollTask
                    (this, frame, frameCaptureRunnable, delay);
            // The poll starts on the main looper with a 20 ms delay value. It is among the
            // callbacks onDestroy removes.
            mainLooperHandler.post(pollTask);
        }
    }

    /**
     * Before resizing, records where the selected text sits as fractions of the view size, along
     * with its rotation and scale, so it can be placed again once the view has its new size.
     */
    public final void setBottomSheetOpen(boolean isEditing) {
        BaseTextRenderer textEntity = getSelectedTextEntity();
        if (textEntity != null) {
            PointF position = textEntity.anchorPoint();
            int width = videoView.getWidth();
            int height = videoView.getHeight();
            float pctX = position.x / width;
            float pctY = position.y / height;
            normalizedPosition[0] = pctX;
            normalizedPosition[1] = pctY;
            TextEffectConfig config = textEntity.config;
            savedRotation = config.rotation;
            savedScale = config.scale;
        }
        final ViewGroup.LayoutParams params = videoView.getLayoutParams();
        // While editing, the player loses 300 dp converted to pixels with rounding. At density
        // 2.75 that is 825 px, so an available height of 2000 px gives 1175 px.
        params.height = (isEditing) ? (availableHeight - ((int)
                ((120 + 180) *
                        getResources().getDisplayMetrics().density + 0.5f)))
                : ViewGroup.LayoutParams.MATCH_PARENT;
        // FIT keeps the whole frame visible in the shorter editing area. FILL stretches the video
        // to the view without keeping its aspect ratio.
        videoView.setResizeMode(isEditing ?
                AspectRatioFrameLayout.RESIZE_MODE_FIT :
                AspectRatioFrameLayout.RESIZE_MODE_FILL);
        videoView.setLayoutParams(params);
        videoView.requestLayout();
        // Posted, so the follow-up runs on a later main-thread pass, after the new layout has been
        // requested.
        videoView.post(new ViewActionTask(this, isEditing, 0));
    }

    public final String saveFrameAsPng(Bitmap bitmap, String outputDir) {
        // Locale.ROOT keeps the zero-padded digits ASCII, giving names such as subtitle_00000.png.
        // The counter advances even if the write below fails.
        String fileName = String.format(Locale.ROOT,
                "subtitle_%05d.png", subtitleFileCounter++);
        File file = new File(outputDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            e.fillInStackTrace();
            // Returns null on a write failure, so callers must handle a missing path.
            return null;
        }
        return file.getAbsolutePath();
    }

    public final void onProgressChanged(int progress) {
        // The slider runs from 0 to 200, so 150 seeks to 75% of the preview's duration. Dividing
        // by 2 for the label truncates, so 151 also shows "75%".
        long seekTo = (long) ((progress / 200f) * previewPlayer.getDuration());
        previewPlayer.seekTo(seekTo);
        previewPlayer.pause();
        Log.d(logTag, "totalVideoProgressOnSave : " + progress);
        progressBorderView.setProgress(progress);
        percentButton.setText(((progress / 2) + "%"));
    }

    /**
     * Removes any pending post and drops the runnable, so the next start builds a new one with the
     * player and list passed to it.
     */
    public final void cancelPlaybackTicker() {
        if (playbackTicker != null) {
            uiHandler.removeCallbacks(playbackTicker);
            playbackTicker = null;
        }
    }

    /**
     * An existing ticker is reused as is, so the player and list passed here only take effect
     * after cancelPlaybackTicker.
     */
    public final void startPlaybackTicker(ExoPlayer player, List subtitleList) {
        if (playbackTicker == null) {
            playbackTicker = new SubtitleSyncRunnable(this, player, subtitleList);
        }
        uiHandler.post(playbackTicker);
    }

    /**
     * The key is stored in the repository before the purchase flow is launched.
     */
    @Override
    public final void onSubscriptionSelected(String subscriptionKey) {
        Log.d(logTag, "onSubscriptionSelected : ".concat(subscriptionKey));
        subscriptionViewModel.repository.addSubscription(subscriptionKey);
        subscriptionViewModel.launchPurchase(this);
    }

    /**
     * Opens the store's subscription management page in whichever app handles the view intent.
     */
    @Override
    public final void onManageSubscriptionClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(
                Uri.parse("https://play.google.com/store/account/subscriptions")
        ));
    }

    /**
     * Dispatches by view id. Each button opens a bottom sheet whose callbacks are
     * SubtitleEventListener or VideoActivityErrorListener instances bound to this activity. Ids
     * not listed are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_select_font) {
            new OptionsFragment(fontManager.fontNames,
                    new SubtitleEventListener(this), fontManager, 1).show(getSupportFragmentManager()
                    , "FontSelectionDialog");
        } else if (view.getId() == R.id.button_font_size) {
            FontSizeFragment dialog =
                    new FontSizeFragment(new VideoActivityErrorListener(this));
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        } else if (view.getId() == R.id.button_select_color) {
            TabsFragment dialog = new TabsFragment(styleSettings,
                    subtitleItems,
                    new SubtitleEventListener(this),
                    new SubtitleEventListener(this),
                    new SubtitleEventListener(this),
                    new SubtitleEventListener(this),
                    new SubtitleEventListener(this));
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        } else if (view.getId() == R.id.button_select_animation) {
            // The final argument to OptionsFragment differs between the font picker and this
            // animation picker: 1 for fonts, 0 here.
            new OptionsFragment(styleSettings, new SubtitleEventListener(this), new SubtitleEventListener(this), 0)
                    .show(getSupportFragmentManager(), "AnimationBottomSheetDialog");
        } else if (view.getId() == R.id.button_select_style) {
            new OptionsFragment(styleSettings, fontManager, new SubtitleEventListener(this))
                    .show(getSupportFragmentManager(), "StyleBottomSheetDialog");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears any pending ticker post, so it cannot run against released players.
        uiHandler.removeCallbacks(playbackTicker);
        if (backgroundPlayer != null) backgroundPlayer.release();
        if (previewPlayer != null) previewPlayer.release();
        // Passing null removes every callback and message queued on the main-looper handler,
        // including the capture poll.
        if (mainLooperHandler != null) mainLooperHandler.removeCallbacksAndMessages(null);
        // shutdown stops new tasks from being accepted but lets queued ones finish.
        backgroundExecutor.shutdown();
    }

    /**
     * Only the background player is paused when the screen is no longer visible; the preview
     * player is left as it is.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
            backgroundPlayer.pause();
        }
    }
}
