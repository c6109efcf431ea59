/*
 * Pauses playback before building the word edit dialog, fills the dialog's field with the tapped
 * word, and attaches its two buttons to listeners that are handed the dialog itself. The confirm
 * listener also gets the field, the word and its position in the strip.
 */
package handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.VideoPlayerActivity;
import com.fenletia.vidsubtitle.models.Transcription;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import app.motion.MotionChangeListener;
import app.subtitle.listeners.DialogClickListener2;
import app.subtitle.listeners.SubtitleEditListener;

/**
 * Kind 14: a tap on a word of the captioned player's strip. Playback pauses and the word opens in
 * the edit dialog; saving goes to SubtitleEditListener, cancelling (DialogClickListener2 kind 1)
 * resumes playback.
 */
public final class WordCallback implements MotionChangeListener {
    public final VideoPlayerActivity activity;
    public final int kind;

    public WordCallback(VideoPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onWordEdit(int position, Transcription.Word word) {
        // Pausing first keeps the video from running on while the dialog is open; resuming is left
        // to the quit button's listener.
        activity.player.setPlayWhenReady(false);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.word_edit_sheet, null);
        TextInputEditText editText = dialogView.findViewById(R.id.editText);
        editText.setText(word.word);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        // With cancel disabled, back and outside taps do not dismiss the dialog, so a dismissal
        // cannot skip the quit listener and leave the player paused.
        builder.setCancelable(false);
        AlertDialog dialog = builder.setView(dialogView).show();
        // The listeners are attached after show() because they need the AlertDialog instance that
        // show() returns.
        dialogView.findViewById(R.id.confirmButton)
                .setOnClickListener(new SubtitleEditListener(activity, dialog, editText, word, position));
        dialogView.findViewById(R.id.quitButton)
                .setOnClickListener(new DialogClickListener2(activity, 1, dialog));
    }
}
