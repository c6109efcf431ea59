package app.subtitle.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Every click cancels the dialog, whatever the kind, and a null dialog makes the click a no-op.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
