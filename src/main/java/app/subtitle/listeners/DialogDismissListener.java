package app.subtitle.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenletia.vidsubtitle.activities.MainActivity;
import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

/**
 * Kind only selects an empty branch. Every click cancels the dialog, and a null dialog makes the
 * click a no-op.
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
        switch (this.kind) {
            case 0:
                int i = MainActivity.DEFAULT_MODE;
                break;
            case 1:
                int i2 = MainActivity.DEFAULT_MODE;
                break;
            case 2:
                int i3 = PreviewActivity.zeroValue;
                break;
            default:
                int i4 = VideoSubtitleActivity.START_INDEX;
                break;
        }
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
