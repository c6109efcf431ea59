// Minimal type for library code in app/work/ActionRunnable (Material's TextInputLayout internals) that the app never runs.
package app.textfield;

import android.view.View;

public final class TextInputLayout {
    public View x;
}
