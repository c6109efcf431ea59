/*
 * Plays a video with a WebVTT subtitle track, shows its words in a horizontal list and can burn
 * ASS subtitles into a new MP4. onCreate reads the URIs, paths and video size from intent extras,
 * runs setupPlayer and only then queues a PlayerTask on a single background thread, so player is
 * already set when the task is handed over. highlightCurrentWord keeps the list's selected row in
 * step with the playback position. The save item builds an FFmpegKit command that renders the ASS
 * file with its font directory, re-encodes the video with libx264, copies the audio into
 * Movies/VidSubtitle, and reports through ActivityHolder.
 */
package com.fenletia.vidsubtitle.activities;

import listeners.WindowInsetsListener;

import com.arthenica.ffmpegkit.FFmpegKit;

import androidx.core.view.ViewCompat;

import common.ActivityHolder;
import common.BurnInCompleteCallback;
import common.BurnInLogCallback;

import app.subtitle.style.WordAdapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.subtitle.listeners.CueListener;
import app.subtitle.listeners.PlayerTask;
import app.subtitle.listeners.StateChangeListener;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.github.ybq.android.spinkit.SpinKitView;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.models.Transcription;

import androidx.appcompat.app.AppCompatActivity;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.media3.ui.CaptionStyleCompat;

import androidx.media3.exoplayer.ExoPlayer;

public class VideoPlayerActivity extends AppCompatActivity {
    public final String TAG = VideoPlayerActivity.class.getSimpleName();
    public Uri subtitleUri,videoUri;
    public PlayerView playerView;
    public ExoPlayer player;
    public SubtitleView subtitleView;
    public SpinKitView loadingView;
    public ExecutorService executor;
    public RecyclerView recyclerView;
    public WordAdapter wordAdapter;
    public Transcription transcription;
    public List<Transcription.Word> words;
    public String assPath,fontPath,jsonPath;
    /**
     * Fall back to 720 by 1280 when the VIDEO_WIDTH or VIDEO_HEIGHT extra is missing.
     */
    public int videoWidth, videoHeight;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_video_player);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsListener(23));
        // Created before setupPlayer and the PlayerTask submission; onDestroy shuts it down.
        executor = Executors.newSingleThreadExecutor();

        // Retrieve subtitle URI, video URI, and other details from the intent extras
        subtitleUri = getIntent().getParcelableExtra("VTT_URI");
        videoUri = getIntent().getParcelableExtra("VIDEO_URI");
        assPath = getIntent().getStringExtra("ASS_PATH");
        fontPath = getIntent().getStringExtra("FONT_PATH");
        jsonPath = getIntent().getStringExtra("JSON_PATH");
        videoWidth = getIntent().getIntExtra("VIDEO_WIDTH", 720);
        videoHeight = getIntent().getIntExtra("VIDEO_HEIGHT", 1280);

        // Log information about received URIs and paths
        Log.d(TAG, "receivedSubtitleUri : " + subtitleUri);
        Log.d(TAG, "receivedVideoUri : " + videoUri);
        Log.d(TAG, "receivedAssFilePath : " + assPath);
        Log.d(TAG, "receivedFontPath : " + fontPath);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        playerView = findViewById(R.id.playerView);
        subtitleView = findViewById(R.id.subtitleView);
        loadingView = findViewById(R.id.spin_kit);
        recyclerView = findViewById(R.id.recyclerView);

        // Set a layout manager for horizontal navigation
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        setupPlayer();

        executor.execute(new PlayerTask(this, 0));
    }


    /**
     * Builds the media item so the subtitle entry from subtitleUri, tagged as text/vtt, is
     * attached to the video.
     */
    public final void setupPlayer() {
        // Initialize the player
        ExoPlayer mediaPlayer = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(mediaPlayer);
        // If native subtitle view and custom rendering is used, disable the subtitle inside the video
        View subtitleView1 = playerView.getSubtitleView();
        // Fails at once with a NullPointerException if the PlayerView has no subtitle view, before
        // any media is loaded.
        Objects.requireNonNull(subtitleView1);
        // The player view's own subtitle view is hidden and takes no layout space.
        subtitleView1.setVisibility(View.GONE);
        // Set up the text source and its configuration
        MediaItem.SubtitleConfiguration subtitleConfig = new MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                .setMimeType(MimeTypes.TEXT_VTT).setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build();
        // Set up media source
        MediaItem mediaItem = new MediaItem.Builder().setUri(videoUri).setSubtitleConfigurations(List.of(subtitleConfig)).build();
        mediaPlayer.setMediaItem(mediaItem);
        // prepare() without play() leaves playWhenReady at its default of false, so nothing plays
        // until started.
        mediaPlayer.prepare();
        player = mediaPlayer;

        // Typeface.createFromFile throws when fontPath does not name a readable font file, so
        // FONT_PATH must point to one.
        Typeface myTypeface = Typeface.createFromFile(fontPath);
        // White text with a transparent background and window, and a black outline as the edge.
        subtitleView.setStyle(new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, myTypeface)); // Use myTypeface here
        // Attach player listeners
        player.addListener(new CueListener(this));
        player.addListener(new StateChangeListener(this, 1));
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Release the player
        if (player != null) {
            player.release();
        }
        // shutdown() does not interrupt a PlayerTask that is still running.
        executor.shutdown();
    }
    /**
     * Divides getCurrentPosition() by 1000 to compare it with word times, then selects the first word whose
     * inclusive start-to-end range holds the result. For example, 2500 gives 2.5, which matches a
     * word from 2.0 to 3.0. On a shared boundary the earlier word wins. If nothing matches, the
     * selection stays as it was. words and wordAdapter must be set before this runs.
     */
    public static void highlightCurrentWord(VideoPlayerActivity activity) {
        float currentTime = activity.player.getCurrentPosition() / 1000f;
        for (int i = 0; i < activity.words.size(); i++) {
            Transcription.Word word = activity.words.get(i);
            if (currentTime >= word.start && currentTime <= word.end) {
                WordAdapter adapter = activity.wordAdapter;
                int previousIndex = adapter.selectedIndex;
                adapter.selectedIndex = i; // New selection index
                // -1 means no row was selected yet, so there is no old row to redraw.
                if (previousIndex != -1) {
                    adapter.notifyItemChanged(previousIndex); // Update the previously selected item
                }
                adapter.notifyItemChanged(adapter.selectedIndex); // Update the newly selected item
                // Smooth scrolling brings the matched word into view in the horizontal list.
                activity.recyclerView.smoothScrollToPosition(i);
                break;
            }
        }
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The loading view is shown at once; on the directory error path it stays visible and only
        // callback.onError is called.
        if (id == R.id.action_save) {
            loadingView.setVisibility(View.VISIBLE);
            Uri inputUri = videoUri;
            String assFilePath = assPath;
            String fontFilePath = fontPath;
            ActivityHolder callback = new ActivityHolder(this);
            // FFmpegKit turns the content Uri into an input parameter that FFmpeg can open through
            // the storage access framework.
            String inputPath = FFmpegKitConfig.getSafParameterForRead(this, inputUri);
            File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                    "VidSubtitle");
            // mkdirs() is tried only when the folder is missing, and a false result then means it
            // could not be created.
            if (!outputDir.exists() && !outputDir.mkdirs()) {
                String error = "Failed to create directory: " + outputDir.getPath();
                Log.e("VideoWithWebVTTSaver", error);
                callback.onError(error);
            } else {
                // The millisecond timestamp makes names unique per save, e.g.
                // output_video_with_subtitles_1700000000000.mp4.
                String fileName = "output_video_with_subtitles_" + System.currentTimeMillis() + ".mp4";
                File outputFile = new File(outputDir, fileName);
                Log.d("VideoWithWebVTTSaver", "Creating a unique file: " + fileName);
                String outputFilePath = outputFile.getAbsolutePath();
                // The font's parent directory goes to fontsdir so the subtitles filter can find
                // fonts named inside the ASS file.
                String fontDir = new File(fontFilePath).getParent();
                // Burning subtitles changes the frames, so video is re-encoded with libx264 while
                // audio is copied unchanged; charenc=UTF-8 sets how the subtitle text is decoded.
                String command = " -i \"" + inputPath + "\" -vf \"subtitles=" + escapeFilterValue(assFilePath)
                        + ":fontsdir=" + escapeFilterValue(fontDir) + ":charenc=UTF-8\" -c:v libx264 -c:a copy \""
                        + outputFilePath + "\"";
                Log.d("VideoWithWebVTTSaver", "Executing command: ".concat(command));
                // Registers the system fonts and the font file's folder with FFmpegKit, with no
                // font name mappings, before the command starts so the session can use them.
                FFmpegKitConfig.setFontDirectoryList(this,
                        Arrays.asList(new String[]{"/system/fonts", new File(fontFilePath).getParent(), new File(fontFilePath).getParent()}),
                        Collections.emptyMap());
                // Runs off the main thread; the last two arguments are the log and statistics
                // callbacks, and the completion callback gets the output path.
                FFmpegKit.executeAsync(command, new BurnInCompleteCallback(callback, 3, outputFilePath), new BurnInLogCallback(3), new BurnInLogCallback(4));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Escapes a path for two layers of FFmpeg filter parsing, then for the double quotes around
     * the -vf argument. First backslash, quote and colon are escaped for the option value, then
     * backslash, quote, brackets, comma and semicolon for the filter graph. For example,
     * /a/b:c.ass becomes /a/b\:c.ass, then /a/b\\:c.ass. String.valueOf turns a null value into
     * "null".
     */
    private static String escapeFilterValue(String value) {
        String option = String.valueOf(value).replaceAll("([\\\\':])", "\\\\$1");
        String graph = option.replaceAll("([\\\\'\\[\\],;])", "\\\\$1");
        return graph.replace("\"", "\\\"");
    }
}
