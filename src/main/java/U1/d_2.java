package U1;

import android.widget.EditText;

/** The word dialog's answer to an empty word: the field takes the focus back for a new entry. */
public final class d_2 {
    public static void r(EditText editText) {
        editText.requestFocus();
    }
}
