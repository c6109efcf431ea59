package app.subtitle.listeners;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.subtitle.style.WordAdapter;
import com.google.gson.Gson;
import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;
import com.fenletia.vidsubtitle.models.Transcription;

import handlers.WordCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Async task class
 */
public final class PlayerTask implements Runnable {

    public final VideoPlayerActivity playerActivity;

    public final int mode;

    /**
     * Mode 0 reads and parses the transcription file and then posts mode 1; mode 1 attaches the
     * word adapter; any other mode, such as 2, calls setupPlayer.
     */
    public PlayerTask(final VideoPlayerActivity playerActivity, final int mode) {
        this.mode = mode;
        this.playerActivity = playerActivity;
    }

    @Override
    public void run() {
        final VideoPlayerActivity player = playerActivity;
        switch (mode) {
            case 0:
                //run mode
                final File file = new File(player.jsonPath);
                // A file that cannot be read ends the task: there are no words to show.
                String jsonString = null;
                try (final BufferedReader br = new BufferedReader(new FileReader(file))) {
                    final StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Each line ends with a newline and the whole text is trimmed, so only
                        // outer whitespace changes.
                        stringBuilder.append(line).append("\n");
                    }
                    jsonString = stringBuilder.toString().trim();
                } catch (final IOException e) {
                    e.fillInStackTrace();
                    return;
                }

                // Parse JSON using Gson
                final Gson gson = new Gson();
                player.transcription = gson.fromJson(jsonString, Transcription.class);

                // Log top-level data
                Log.d(player.TAG, "Task: " + player.transcription.task);
                Log.d(player.TAG, "Language: " + player.transcription.language);
                Log.d(player.TAG, "Duration: " + player.transcription.duration);

                // The activity's word list is the same list the word adapter gets in mode 1.
                player.words = player.transcription.words;

                // Log words
                for (Transcription.Word word : player.words) {
                    Log.d(player.TAG, "Word: " + word.word + ", Start: " + word.start + ", End: " + word.end + ", Score: " + word.score);
                }

                // Log segments
                for (Transcription.Segment segment : player.transcription.segments) {
                    Log.d(player.TAG, "Segment ID: " + segment.id);
                    Log.d(player.TAG, "Text: " + segment.text);
                    Log.d(player.TAG, "Start: " + segment.start + ", End: " + segment.end);
                    Log.d(player.TAG, "Avg LogProb: " + segment.avg_logprob);
                    Log.d(player.TAG, "Language: " + segment.language);
                    Log.d(player.TAG, "Speaker: " + segment.speaker);

                    for (Transcription.Segment.Word word : segment.words) {
                        Log.d(player.TAG, "  Word: " + word.word + ", Start: " + word.start + ", End: " + word.end + ", Score: " + word.score);
                    }
                }

                // The adapter is set up through the main looper because the RecyclerView belongs
                // to the UI thread.
                new Handler(Looper.getMainLooper()).post(new PlayerTask(playerActivity, 1));
                break;

            case 1:
                //post mode
                //Set word adapter
                final WordAdapter adapter = new WordAdapter(playerActivity, playerActivity.words, new WordCallback(playerActivity, 14));
                player.wordAdapter = adapter;
                player.recyclerView.setAdapter(adapter);
                break;

            default:
                // SubtitleEditListener posts mode 2 here after new subtitle files are written.
                player.setupPlayer();
                break;
        }
    }
}
