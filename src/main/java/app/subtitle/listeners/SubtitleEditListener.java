package app.subtitle.listeners;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;
import com.fenletia.vidsubtitle.models.Transcription;

import app.files.FileHelper;
import tasks.IndexedRunnable;
import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves an edited word and regenerates the subtitle files
 */
public final class SubtitleEditListener implements View.OnClickListener {

    public final VideoPlayerActivity playerActivity;

    public final Transcription.Word selectedWord;

    public final AlertDialog dialog;

    public final TextInputEditText input;

    public final int wordIndex;

    /**
     * wordIndex indexes transcription.words; selectedWord finds the matching segment word by its
     * start and end times.
     */
    public SubtitleEditListener(final VideoPlayerActivity playerActivity, final AlertDialog dialog, final TextInputEditText input,
                                final Transcription.Word selectedWord, final int wordIndex) {
        this.playerActivity = playerActivity;
        this.dialog = dialog;
        this.input = input;
        this.selectedWord = selectedWord;
        this.wordIndex = wordIndex;
    }

    /**
     * Writes the edited word into the flat word list and its segment, saves the JSON, rebuilds the
     * VTT and ASS files from it, then posts the updates to the main thread.
     */
    @Override
    public void onClick(final View view) {
        // The dialog may be null; when present it is closed before the save work starts.
        if (dialog != null) {
            dialog.cancel();
        }

        // Get the edited word from the input field
        String editedWord = Objects.requireNonNull(input.getText()).toString().trim();

        // Get the existing transcription object
        final Transcription transcription = playerActivity.transcription;

        // Replace the word at the specific index in the main word list
        transcription.words.get(wordIndex).word = editedWord;

        // Flag to track if the word has been found
        boolean wordFound = false;
        // Both counters start at -1 and increase before use, so inside the loops they equal the
        // current segment and word index.
        int upperIndex = -1;

        // Debugging start
        final String TAG = playerActivity.TAG;

        // Iterate over the segments to find the word in text and words list
        for (Transcription.Segment segment : transcription.segments) {
            upperIndex++;
            List<Transcription.Segment.Word> words = segment.words;
            // Replace the word in the words list
            int updatedWordAtIndex = -1;
            for (Transcription.Segment.Word word : words) {
                updatedWordAtIndex++;
                Log.d(TAG, "word.start : " + word.start);
                Log.d(TAG, "selectedWord.start : " + selectedWord.start);
                Log.d(TAG, "word.end : " + word.end);
                Log.d(TAG, "selectedWord.end : " + selectedWord.end);
                // The match uses exact double equality on start and end, and only the first match
                // is changed because both loops break.
                if (word.start == selectedWord.start && word.end == selectedWord.end) {
                    Log.d(TAG, "word.word : " + word.word);
                    word.word = editedWord;
                    Log.d(TAG, "word.word : " + word.word);
                    transcription.segments.get(upperIndex).words.get(updatedWordAtIndex).word = editedWord;  // Update word
                    wordFound = true;
                    break;  // Exit once the word is found and updated
                }
            }
            // If the word was found and updated, break out of the loop
            if (wordFound) {

                // Replace the word in the text part of the segment
                Log.d(TAG, "updatedWordAtIndex : " + updatedWordAtIndex);
                Log.d(TAG, "upperIndex : " + upperIndex);

                String text = segment.text;
                Log.d(TAG, "text : " + text);
                // The trimmed text holds one whitespace-separated token per word. Example: " hello
                // big world" with index 1 edited to "small" gives "hello small world". With another
                // number of tokens none is replaced.
                String[] textArray = text.trim().split("\\s+");  // Convert text to array
                if (textArray.length == words.size()) textArray[updatedWordAtIndex] = editedWord;  // Replace the edited word in the text
                String updatedText = String.join(" ", textArray);  // Rejoin the text after replacing the word
                Log.d(TAG, "updatedText : " + updatedText);
                transcription.segments.get(upperIndex).text = updatedText;  // Update the segment text
                segment.text = updatedText;  // Update the segment text

                break;
            }
        }

        // Debug logging only, guarded against no segments and fewer than three words.
        if (!transcription.segments.isEmpty()) {
            Log.d(TAG, "segment text : " + transcription.segments.get(0).text);
            if (transcription.segments.get(0).words.size() > 2) {
                Log.d(TAG, "segment word : " + transcription.segments.get(0).words.get(2).word);
            }
        }

        // Save the updated transcription object to JSON
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // The same JSON is saved and parsed again below, so both subtitle files reflect the edit.
        String jsonString = gson.toJson(transcription);
        String jsonPath = FileHelper.saveJsonFile(playerActivity, jsonString);
        Log.d(TAG, "jsonPath : " + jsonPath);

        // Build the WebVTT content
        final StringBuilder vttBuilder = new StringBuilder("WEBVTT\n\nSTYLE\n::cue(c.red) {\n  color: red;\n}\n::cue(c.default) {\n  color: white;\n}\n::cue {\n  font-family: \"Arial\";\n  font-size: 50px;\n}\n\n");
        // Stays null if any segment lacks text or words, or any word lacks start or end.
        String vttContent;
        try {
            JSONArray jsonSegments = new JSONObject(jsonString).getJSONArray("segments");
            for (int i = 0; i < jsonSegments.length(); i++) {
                JSONObject jsonSegment = jsonSegments.getJSONObject(i);
                String segmentText = jsonSegment.getString("text");
                JSONArray jsonWords = jsonSegment.getJSONArray("words");
                // One cue per word, lasting from that word's start to its end, so the cues of a
                // segment follow each other.
                for (int j = 0; j < jsonWords.length(); j++) {
                    JSONObject jsonWord = jsonWords.getJSONObject(j);
                    double start = jsonWord.getDouble("start");
                    double end = jsonWord.getDouble("end");
                    String cueText = app.export.SubtitleExporter.vttCueText(segmentText, jsonWords, j);
                    // WebVTT timestamps, for example 1.5 and 2.25 give
                    // "00:00:01.500 --> 00:00:02.250".
                    vttBuilder.append(app.export.SubtitleExporter.vttTime(start) + " --> "
                            + app.export.SubtitleExporter.vttTime(end) + "\n");
                    vttBuilder.append(cueText);
                    vttBuilder.append("\n\n");
                }
            }
            vttContent = vttBuilder.toString();
        } catch (JSONException e) {
            e.fillInStackTrace();
            vttContent = null;
        }

        // Build the ASS content
        final StringBuilder assBuilder = new StringBuilder("[Script Info]\nTitle: Generated ASS Subtitles\nScriptType: v4.00+\n");
        // PlayRes equals the video size, so positions and the font size of 50 are measured in
        // video pixels.
        assBuilder.append(String.format("PlayResX: %d\n", playerActivity.videoWidth));
        assBuilder.append(String.format("PlayResY: %d\n", playerActivity.videoHeight));
        // The two styles differ only in colour; ASS colours read &HAABBGGRR, so Default is white
        // and Highlight is red.
        assBuilder.append("PlayDepth: 0\n\n[V4+ Styles]\nFormat: Name, Fontname, Fontsize, PrimaryColour, SecondaryColour, OutlineColour, BackColour, Bold, Italic, Underline, StrikeOut, ScaleX, ScaleY, Spacing, Angle, BorderStyle, Outline, Shadow, Alignment, MarginL, MarginR, MarginV, Encoding\nStyle: Default,RobotoCondensed,50,&H00FFFFFF,&H00FF0000,&H00000000,&H64000000,0,0,0,0,100,100,0,0,1,1,0,8,10,10,10,1\nStyle: Highlight,RobotoCondensed,50,&H000000FF,&H000000FF,&H00000000,&H64000000,0,0,0,0,100,100,0,0,1,1,0,8,10,10,10,1\n\n[Events]\nFormat: Layer, Start, End, Style, Name, MarginL, MarginR, MarginV, Effect, Text\n");
        String assContent;
        try {
            JSONArray jsonSegments = new JSONObject(jsonString).getJSONArray("segments");
            for (int i = 0; i < jsonSegments.length(); i++) {
                JSONObject jsonSegment = jsonSegments.getJSONObject(i);
                String segmentText = jsonSegment.getString("text");
                JSONArray jsonWords = jsonSegment.getJSONArray("words");
                for (int j = 0; j < jsonWords.length(); j++) {
                    JSONObject jsonWord = jsonWords.getJSONObject(j);
                    double start = jsonWord.getDouble("start");
                    double end = jsonWord.getDouble("end");
                    String cueText = app.export.SubtitleExporter.assCueText(segmentText, jsonWords, j);
                    // The first word of each segment uses Highlight, the rest Default; the fields
                    // follow the Format line, with layer 0 and zero margins.
                    assBuilder.append("Dialogue: 0," + app.export.SubtitleExporter.assTime(start) + ","
                            + app.export.SubtitleExporter.assTime(end) + "," + (j == 0 ? "Highlight" : "Default")
                            + ",,0,0,0,," + cueText + "\n");
                }
            }
            assContent = assBuilder.toString();
        } catch (JSONException e) {
            e.fillInStackTrace();
            assContent = null;
        }
        Log.d(TAG, "assContent : " + assContent);

        // Create .vtt and .ass files
        final File saveDir = new File(Objects.requireNonNull(playerActivity.getExternalFilesDir(null))
                .getAbsolutePath() + "/ExtractedAudio/");
        // Both files are written at fixed names on every edit, replacing the previous output.
        File vttFile = new File(saveDir, "web_vtt.vtt");
        File assFile = new File(saveDir, "web_ass.ass");
        FileHelper.writeTextFile(vttContent, vttFile.getAbsolutePath());  // Save VTT file
        Uri vttUri = Uri.fromFile(vttFile);
        Log.d(TAG, "vttContent : " + vttUri);

        FileHelper.writeTextFile(assContent, assFile.getAbsolutePath());  // Save ASS file

        // Update player with new subtitle file
        playerActivity.subtitleUri = vttUri;
        // The new paths are set before the posted tasks run, so setupPlayer in mode 2 picks them
        // up.
        playerActivity.assPath = assFile.getAbsolutePath();

        // Both tasks go to the main looper in this order: the IndexedRunnable runs first, then the
        // player rebuild.
        new Handler(Looper.getMainLooper()).post(new IndexedRunnable(wordIndex, 3, playerActivity));

        new Handler(Looper.getMainLooper()).post(new PlayerTask(playerActivity, 2));
    }
}
