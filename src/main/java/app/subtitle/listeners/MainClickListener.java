/*
 * Handles three main-screen buttons, chosen by kind. Kind 0 switches both recycler views between
 * grid and list layouts and makes both adapters rebind. Kind 1 launches the video picker. Any
 * other kind shows a toast when the purchase status is 1. Otherwise it makes sure prices are
 * loaded and observes the price map with a MainActivityObserver.
 */
package app.subtitle.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import app.billing.ApiResult;
import app.subtitle.style.ItemAdapter;
import app.subtitle.style.VideoAdapter;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public MainClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The flag is flipped first and read back afterwards, so the layout managers, both
                // adapters and the icon all follow its new value.
                activity.showAllItems = !activity.showAllItems;

                if (activity.showAllItems) {
                    activity.primaryRecyclerView.setLayoutManager(activity.primaryGridLayoutManager);
                    activity.secondaryRecyclerView.setLayoutManager(activity.secondaryGridLayoutManager);
                } else {
                    activity.primaryRecyclerView.setLayoutManager(activity.primaryLinearLayoutManager);
                    activity.secondaryRecyclerView.setLayoutManager(activity.secondaryLinearLayoutManager);
                }

                VideoAdapter videoAdapter = activity.adapter;
                boolean showAllItems = activity.showAllItems;
                // Rebinds only when the adapter's mode differs from the flag. The range covers
                // every item, with a null payload, so each visible row is bound again in the new
                // mode.
                if (videoAdapter.listMode != showAllItems) {
                    videoAdapter.listMode = showAllItems;
                    videoAdapter.notifyItemRangeChanged(0, videoAdapter.getItemCount(), null);
                }

                ItemAdapter itemAdapter = activity.itemAdapter;
                boolean showAllItems1 = activity.showAllItems;
                if (itemAdapter.listMode != showAllItems1) {
                    itemAdapter.listMode = showAllItems1;
                    itemAdapter.notifyItemRangeChanged(0, itemAdapter.items.size(), null);
                }

                activity.selectButton.setIconResource(activity.showAllItems ? R.drawable.ic_grid_view : R.drawable.ic_view_list);
                break;

            case 1:
                activity.videoPicker.launch();
                break;
            default:

                ApiResult value = (ApiResult) ((LiveData) activity.subscriptionViewModel.repository.purchaseStatus).getValue();

                if (value != null && value.status == 1) {
                    Toast.makeText(activity, R.string.subscription_upgraded, Toast.LENGTH_SHORT).show();
                } else {
                    // Prices are fetched only when no price map is cached yet.
                    if (((LiveData) activity.subscriptionViewModel.repository.priceMap).getValue() == null) {
                        activity.subscriptionViewModel.repository.fetchPrices();
                    }
                    ((LiveData) activity.subscriptionViewModel.repository.priceMap).observe(activity, new MainActivityObserver(activity, 2));
                }
                break;
        }
    }
}
