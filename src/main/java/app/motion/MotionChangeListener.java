package app.motion;

import com.fenletia.vidsubtitle.models.Transcription;

/**
 * Told when a word of the word strip is tapped.
 */
public interface MotionChangeListener {
    void onWordEdit(int position, Transcription.Word word);
}
