package app.subtitle.listeners;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import app.videoinfo.SaveStyleTask;

import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.PreviewActivity;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;
import com.fenletia.vidsubtitle.database.VideoInfoDatabase;

/**
 * The screens' back handlers: kind 1 PreviewActivity's, kind 2 VideoSubtitleActivity's.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final Object activity;
    public final int kind;

    public BackPressHandler(Object activity, int kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1:
                PreviewActivity previewActivity = (PreviewActivity) activity;
                // While captions are being made, back asks first; yes stops the running job.
                if (previewActivity.isLoading) {
                    View view = previewActivity.getLayoutInflater().inflate(R.layout.dialog_cancel_processing, null);
                    AlertDialog dialog = new AlertDialog.Builder(previewActivity).setView(view).setCancelable(false).create();
                    view.findViewById(R.id.buttonYes).setOnClickListener(new DialogClickListener2(previewActivity, 0, dialog));
                    view.findViewById(R.id.buttonNo).setOnClickListener(new DialogDismissListener(dialog, 2));
                    dialog.show();
                } else {
                    previewActivity.finish();
                }
                return;
            default:
                VideoSubtitleActivity editor = (VideoSubtitleActivity) activity;
                // During an export, back cancels it as the cancel button does; otherwise it
                // leaves the editor, keeping its edited words and style in the project's row.
                if (editor.controlsLayout != null && editor.controlsLayout.getVisibility() == View.VISIBLE) {
                    editor.exportButton.performClick();
                } else {
                    VideoInfoDatabase.databaseWriteExecutor.execute(new SaveStyleTask(VideoInfoDatabase.getInstance(editor).dao(), editor.styleSettings, 3));
                    editor.finish();
                }
                return;
        }
    }
}
