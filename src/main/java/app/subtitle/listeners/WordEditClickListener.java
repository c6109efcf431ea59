/*
 * Applies an edited word from a dialog to the loaded transcription and reprocesses the video. The
 * edit goes into the flat words list at wordIndex. It then goes into the first segment word whose
 * start and end equal those of selectedWord, and that segment's text is rebuilt. The whole
 * transcription is serialized to JSON, stored in styleSettings and saved to a file before
 * processVideoAsync runs.
 */
package app.subtitle.listeners;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.models.Transcription;

import app.files.FileHelper;
import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

public final class WordEditClickListener implements View.OnClickListener {
    public final VideoSubtitleActivity activity;
    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public final AlertDialog dialog;
    public final Transcription.Word selectedWord;
    /**
     * Position in transcription.words; the segment match uses selectedWord's times, not this
     * index.
     */
    public final int wordIndex;

    public WordEditClickListener(VideoSubtitleActivity activity, TextInputEditText editText, TextInputLayout inputLayout, AlertDialog dialog, Transcription.Word selectedWord, int wordIndex) {
        this.activity = activity;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.dialog = dialog;
        this.selectedWord = selectedWord;
        this.wordIndex = wordIndex;
    }

    @Override
    public void onClick(View view) {

        // requireNonNull throws if the field has no text object; surrounding spaces are dropped
        // before the empty check, so a space-only entry counts as empty.
        String editedWord = Objects.requireNonNull(editText.getText()).toString().trim();
        if (!editedWord.isEmpty()) {
            inputLayout.setError(null);
            if (dialog != null) dialog.cancel();

            // The flat list is updated even when no segment word matches below.
            activity.transcription.words.get(wordIndex).word = editedWord;

            // Starts at -1 and is incremented before each segment is scanned, so it equals the
            // current segment's index; updatedWordAtIndex does the same for words.
            int upperIndex = -1;
            boolean isSentenceUpdated = false;
            for (Transcription.Segment segment : activity.transcription.segments) {
                int updatedWordAtIndex = -1;
                upperIndex += 1;
                for (Transcription.Segment.Word transcriptionWord : segment.words) {
                    updatedWordAtIndex += 1;

                    Log.d(activity.logTag, "word.start : " + transcriptionWord.start);
                    Log.d(activity.logTag, "selectedWord.start : " + selectedWord.start);

                    Log.d(activity.logTag, "word.end : " + transcriptionWord.end);
                    Log.d(activity.logTag, "selectedWord.end : " + selectedWord.end);

                    // Times must match exactly on both ends; a segment word with other times is
                    // left as it was.
                    if (transcriptionWord.start == selectedWord.start && transcriptionWord.end == selectedWord.end) {
                        Log.d(activity.logTag, "word.word : " + transcriptionWord.word);
                        transcriptionWord.word = editedWord;
                        Log.d(activity.logTag, "word.word : " + transcriptionWord.word);
                        activity.transcription.segments.get(upperIndex).words.get(updatedWordAtIndex).word = editedWord;
                        isSentenceUpdated = true;
                        break;
                    }
                }
                // Only the first segment with a match is changed; the outer loop ends after it.
                if(isSentenceUpdated){
                    Log.d(activity.logTag, "updatedWordAtIndex : " + updatedWordAtIndex);
                    Log.d(activity.logTag, "upperIndex : " + upperIndex);

                    String text = segment.text;
                    Log.d(activity.logTag, "text : " + text);
                    // The trimmed segment text splits on runs of whitespace into tokens in the
                    // same order as segment.words. For example, words [a, b, c] with text " a b c"
                    // and index 1 give "a X c". With another number of tokens none is replaced.
                    String[] wordsInSentence = text.trim().split("\\s+");

                    if (wordsInSentence.length == segment.words.size()) wordsInSentence[updatedWordAtIndex] = editedWord;
                    // Tokens are rejoined with single spaces, so irregular spacing in the old text
                    // is normalized even when no token is replaced.
                    String updatedText = String.join(" ", wordsInSentence);

                    Log.d(activity.logTag, "updatedText : " + updatedText);

                    activity.transcription.segments.get(upperIndex).text = updatedText;
                    segment.text = updatedText;
                    break;
                }
            }
            if (!activity.transcription.segments.isEmpty()) {
                Log.d(activity.logTag, "segment text : " + activity.transcription.segments.get(0).text);
                if (activity.transcription.segments.get(0).words.size() > 2) {
                    Log.d(activity.logTag, "segment word : " + activity.transcription.segments.get(0).words.get(2).word);
                }
            }

            // The full transcription is written out, not just the edited word, so the saved JSON
            // carries every earlier edit too.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String json = gson.toJson(activity.transcription);
            activity.styleSettings.transcribeAudioJson = json;

            Log.d(activity.logTag, "jsonPath : " + FileHelper.saveJsonFile(activity, json));
            // Reprocessing starts only after the JSON is stored and saved, using the current
            // maxWordCount and needProgressiveHtml settings.
            activity.processVideoAsync(activity.styleSettings.maxWordCount, activity.styleSettings.needProgressiveHtml);

            new Handler(Looper.getMainLooper()).post(new IntArgTask(activity, wordIndex, 1));
        } else {
            // An empty entry leaves the dialog open and the transcription unchanged; on Android 10
            // and later the field is refocused.
            inputLayout.setError("Text cannot be empty");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) WordFieldFocus.refocus(editText);
        }
    }
}
