/*
 * Loads a transcription JSON file and hands the result to the UI in stages picked by mode. Mode 0
 * reads the file at the activity's jsonPath and parses it with Gson into the activity's
 * transcription and words fields. It then logs the contents and posts a mode 1 task to the main
 * looper. Mode 1 builds a WordAdapter from those words and installs it on the recycler view, so it
 * depends on mode 0 having set words first. Any other mode calls setupPlayer. The modes share
 * state only through fields on the activity.
 */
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

    public PlayerTask(final VideoPlayerActivity playerActivity, final int mode) {
        this.mode = mode;
        this.playerActivity = playerActivity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                //run mode
                final File file = new File(playerActivity.jsonPath);
                // A file that cannot be read ends the task: there are no words to show.
                String jsonString = null;
                // try-with-resources closes the reader even when readLine throws.
                try (final BufferedReader br = new BufferedReader(new FileReader(file))) {
                    final StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        // readLine strips line endings, so one is added back after each line; the
                        // trim below removes the last one.
                        stringBuilder.append(line).append("\n");
                    }
                    jsonString = stringBuilder.toString().trim();
                } catch (final IOException e) {
                    e.fillInStackTrace();
                    // On a read failure the task returns before transcription is set, so no mode 1
                    // task is posted and no adapter is installed.
                    return;
                }

                // Parse JSON using Gson
                final Gson gson = new Gson();
                // Gson fills Transcription's fields by matching JSON keys to field names.
                playerActivity.transcription = gson.fromJson(jsonString, Transcription.class);

                // Log top-level data
                Log.d(playerActivity.TAG, "Task: " + playerActivity.transcription.task);
                Log.d(playerActivity.TAG, "Language: " + playerActivity.transcription.language);
                Log.d(playerActivity.TAG, "Duration: " + playerActivity.transcription.duration);

                // The word list is stored on the activity so that the mode 1 task, which runs
                // later on the main thread, can read it.
                playerActivity.words = playerActivity.transcription.words;

                // Log words
                for (Transcription.Word word : playerActivity.words) {
                    Log.d(playerActivity.TAG, "Word: " + word.word + ", Start: " + word.start + ", End: " + word.end + ", Score: " + word.score);
                }

                // Log segments
                for (Transcription.Segment segment : playerActivity.transcription.segments) {
                    Log.d(playerActivity.TAG, "Segment ID: " + segment.id);
                    Log.d(playerActivity.TAG, "Text: " + segment.text);
                    Log.d(playerActivity.TAG, "Start: " + segment.start + ", End: " + segment.end);
                    Log.d(playerActivity.TAG, "Avg LogProb: " + segment.avg_logprob);
                    Log.d(playerActivity.TAG, "Language: " + segment.language);
                    Log.d(playerActivity.TAG, "Speaker: " + segment.speaker);

                    for (Transcription.Segment.Word word : segment.words) {
                        Log.d(playerActivity.TAG, "  Word: " + word.word + ", Start: " + word.start + ", End: " + word.end + ", Score: " + word.score);
                    }
                }

                // Setting an adapter touches the view hierarchy, so the follow-up step is posted
                // to the main looper rather than run here.
                new Handler(Looper.getMainLooper()).post(new PlayerTask(playerActivity, 1));
                break;

            case 1:
                //post mode
                //Set word adapter
                final WordAdapter adapter = new WordAdapter(playerActivity, playerActivity.words, new WordCallback(playerActivity, 14));
                // The adapter is kept on the activity as well as being set on the recycler view.
                playerActivity.wordAdapter = adapter;
                playerActivity.recyclerView.setAdapter(adapter);
                break;

            default:
                // Every mode other than 0 and 1, such as 2, ends up here.
                playerActivity.setupPlayer();
                break;
        }
    }
}
