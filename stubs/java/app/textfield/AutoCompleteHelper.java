// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.textfield;

import android.widget.AutoCompleteTextView;

public final class AutoCompleteHelper {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public void setEndIconChecked(boolean checked) {
    }
}
