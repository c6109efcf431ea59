/*
 * Handles the buttons on a per-video action sheet in MainActivity, with kind choosing the action
 * and info supplying the video's uri, name and details. Playing and sharing go out as implicit
 * intents that grant read access to the uri. Delete-style confirmation goes through a second
 * non-cancelable dialog whose Yes button hands the dialog and item to MultiActionListener kind 1.
 * The details kind opens a separate bottom sheet filled from info's text fields.
 */
package app.subtitle.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.media.OptionItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.MainActivity;

/**
 * Action sheet for one video: kind 0 plays, 1 shares, 2 confirms via MultiActionListener kind 1,
 * and any other kind shows details. Every branch dismisses the sheet before acting.
 */
public final class VideoActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;
    public final OptionItem info;

    /**
     * A listener instance is bound to one sheet and one OptionItem. Each button on the sheet gets
     * its own instance with a different kind.
     */
    public VideoActionClickListener(MainActivity mainActivity, BottomSheetDialog sheetDialog, OptionItem optionItem, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.dialog = sheetDialog;
        this.info = optionItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(info.uri, "video/*");
                // The read grant lets the receiving app read the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                return;
            case 1:
                dialog.dismiss();
                // The uri goes in EXTRA_STREAM, and the read grant is added so the chosen target
                // can open it.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("video/*");
                shareIntent.putExtra("android.intent.extra.STREAM", info.uri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Wrapping the intent in createChooser always shows the app picker, titled with a
                // string resource.
                activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(2131951948)));
                return;
            case 2:
                dialog.dismiss();
                // The confirmation layout must contain dialogMessage, buttonYes and buttonNo, or
                // findViewById returns null and the cast call throws.
                View dialogView = activity.getLayoutInflater().inflate(2131558464, null);
                ((MaterialTextView) dialogView.findViewById(R.id.dialogMessage)).setText(info.name);
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
                // Being non-cancelable means back and outside taps don't close it, so the No
                // button (DialogDismissListener) is the only way out besides Yes.
                dialogBuilder.setCancelable(false);
                androidx.appcompat.app.AlertDialog confirmDialog = dialogBuilder.setView(dialogView).show();
                ((MaterialButton) dialogView.findViewById(R.id.buttonYes)).setOnClickListener(new MultiActionListener(activity, confirmDialog, info, 1));
                ((MaterialButton) dialogView.findViewById(R.id.buttonNo)).setOnClickListener(new DialogDismissListener(confirmDialog, 1));
                return;
            default:
                dialog.dismiss();
                View detailsView = activity.getLayoutInflater().inflate(2131558440, null);
                BottomSheetDialog detailsDialog = new BottomSheetDialog(activity);
                detailsDialog.setContentView(detailsView);
                // The sheet is shown before its texts are set. This works because the views are
                // looked up from detailsView, which was already inflated.
                detailsDialog.show();
                TextView nameText = (MaterialTextView) detailsView.findViewById(R.id.actionText);
                TextView dateText = (MaterialTextView) detailsView.findViewById(R.id.creationDateText);
                TextView durationText = (MaterialTextView) detailsView.findViewById(R.id.durationTxt);
                TextView sizeText = (MaterialTextView) detailsView.findViewById(R.id.sizeTxt);
                // Name, date, duration and size are shown exactly as stored in OptionItem, with no
                // formatting here.
                nameText.setText(info.name);
                dateText.setText(info.date);
                durationText.setText(info.duration);
                sizeText.setText(info.size);
                return;
        }
    }
}
