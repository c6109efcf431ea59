/*
 * Connects MainActivity's LiveData streams and an activity result to its views. For onChanged,
 * kind 0 fills the primary list and the badge on tab 0. Kind 2 shows PriceDialogFragment with the
 * received prices. The shared default branch maps an ApiResult status through ProgressState and,
 * in one state, starts the consent flow through MainActionRunnable kind 0 on backgroundExecutor.
 * onActivityResult reloads the exported list through MainActionRunnable kind 1. showFileInfoDialog
 * builds a confirm dialog for one VideoInfo.
 */
package app.subtitle.listeners;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import app.billing.ApiResult;
import app.consent.PriceDialogFragment;
import app.pricing.PriceMapParcel;
import app.videoinfo.VideoInfo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.MainActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Kind selects what onChanged() receives: 0 expects a list, 2 a price map, and 1 or any other
 * value an ApiResult. onActivityResult() ignores kind.
 */
public final class MainActivityObserver implements Observer, ActivityResultCallback {
    public final int kind;
    public final MainActivity mainActivity;

    public MainActivityObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.mainActivity = mainActivity;
    }

    /**
     * Yes passes the dialog and videoInfo to MultiActionListener kind 0; No cancels through
     * DialogDismissListener.
     */
    public void showFileInfoDialog(VideoInfo videoInfo) {
        View dialogView = mainActivity.getLayoutInflater().inflate(2131558463, null);
        MaterialTextView messageView = (MaterialTextView) dialogView.findViewById(R.id.dialogMessage);
        String fileName = new File(videoInfo.videoFilePath).getName();
        messageView.setText(fileName);
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(mainActivity);
        // The dialog is not cancelable, so only the Yes and No buttons close it.
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.setView(dialogView).show();
        MaterialButton button = (MaterialButton) dialogView.findViewById(R.id.buttonYes);
        button.setOnClickListener(new MultiActionListener(mainActivity, dialog, videoInfo, 0));
        ((MaterialButton) dialogView.findViewById(R.id.buttonNo)).setOnClickListener(new DialogDismissListener(dialog, 0));
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // The count goes into the badge view inside tab 0's custom view. If the tab or its
                // custom view is missing, requireNonNull throws before any view changes.
                com.google.android.material.tabs.TabLayout.Tab tab = mainActivity.tabLayout.getTabAt(0);
                Objects.requireNonNull(tab);
                View customView = tab.getCustomView();
                Objects.requireNonNull(customView);
                TextView textView = (TextView) customView.findViewById(R.id.actionBadge);
                // A null list and an empty list both lead to the empty state with badge "0".
                if (list != null && !list.isEmpty()) {
                    mainActivity.emptyStateLayout.setVisibility(View.GONE);
                    mainActivity.isFirstLoad = false;
                    mainActivity.primaryRecyclerView.setVisibility(View.VISIBLE);
                    // Submitting null first clears the adapter's current list before the new one
                    // is applied.
                    mainActivity.adapter.submitList(null);
                    mainActivity.adapter.submitList(list);
                    // The badge shows the item count, for example "3" for three items.
                    textView.setText(String.valueOf(list.size()));
                } else {
                    mainActivity.emptyStateLayout.setVisibility(View.VISIBLE);
                    mainActivity.isFirstLoad = true;
                    mainActivity.primaryRecyclerView.setVisibility(View.GONE);
                    textView.setText("0");
                }
                return;
            case 1:
            default:
                ApiResult apiResult = (ApiResult) obj;
                if (apiResult != null) {
                    // The result comes from ProgressState.ordinalOf on the status. State 0 only
                    // logs the message, state 1 also starts the consent flow, state 2 logs it as a
                    // subscription error, and any other state does nothing.
                    int state = app.progress.ProgressState.ordinalOf(apiResult.status);
                    String message = apiResult.message;
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                Log.d("MainActivity", "subscription error : " + message);
                                return;
                            }
                            return;
                        }
                        Log.d("MainActivity", message);
                        // The consent flow touches UserMessagingPlatform, so it runs on
                        // backgroundExecutor rather than inside this callback.
                        mainActivity.backgroundExecutor.execute(new MainActionRunnable(mainActivity, 0));
                        return;
                    }
                    Log.d("MainActivity", message);
                    return;
                }
                return;
            case 2:
                // A non-empty map must be a HashMap, because PriceMapParcel is constructed with
                // that cast.
                Map map = (Map) obj;
                if (map != null && !map.isEmpty()) {
                    PriceMapParcel priceMapParcel = new PriceMapParcel((HashMap) map);
                    Bundle bundle = new Bundle();
                    // The prices travel to the fragment as a Parcelable argument under key
                    // "prices".
                    bundle.putParcelable("prices", priceMapParcel);
                    PriceDialogFragment priceDialogFragment = new PriceDialogFragment();
                    priceDialogFragment.setArguments(bundle);
                    priceDialogFragment.show(mainActivity.getSupportFragmentManager(), "tag");
                    return;
                }
                Log.e("MainActivity", "No prices available");
                return;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Only the result code is read; the returned Intent is not used.
        ActivityResult result = (ActivityResult) obj;
        // Only RESULT_OK reloads the list, via MainActionRunnable kind 1 on
        // backgroundExecutor; any other value is ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            mainActivity.backgroundExecutor.execute(new MainActionRunnable(mainActivity, 1));
        }
    }
}
