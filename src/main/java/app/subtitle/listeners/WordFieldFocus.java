package app.subtitle.listeners;

import android.widget.EditText;

/** The word dialog's answer to an empty word: the field takes the focus back for a new entry. */
public final class WordFieldFocus {
    public static void refocus(EditText editText) {
        editText.requestFocus();
    }
}
