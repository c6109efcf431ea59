/*
 * Shows a freshly queried list of exported videos in MainActivity's second tab. MainActionRunnable
 * posts it to the UI thread after querying. Both kinds write the count into the tab 1 badge and
 * set activity.isActive to whether the list is empty. Kind 0 installs a new adapter on
 * secondaryRecyclerView. The other kinds update the existing adapter's items with a DiffUtil
 * result and toggle loadingLayout.
 */
package app.subtitle.listeners;

import android.view.View;
import android.widget.TextView;

import app.subtitle.style.ItemAdapter;
import app.util.ListDiffCallback;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Refreshes tab 1's badge and list. Kind 0 builds a new ItemAdapter and stores it in itemAdapter.
 * Other kinds diff into itemAdapter, so kind 0 must have run first.
 */
public final class VideoListUpdateRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final List videos;

    public VideoListUpdateRunnable(MainActivity mainActivity, ArrayList videos, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.videos = videos;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.google.android.material.tabs.TabLayout.Tab tab = activity.tabLayout.getTabAt(1);
                Objects.requireNonNull(tab);
                View customView = tab.getCustomView();
                Objects.requireNonNull(customView);
                // If tab 1 or its custom view is missing, requireNonNull throws before the badge
                // or the list changes.
                TextView textView = (TextView) customView.findViewById(R.id.actionBadge);
                textView.setText(String.valueOf(videos.size()));
                ActivityHolder activityHolder = new ActivityHolder(activity);
                // showAllItems is read once here and fixed for the life of the new adapter.
                boolean showAll = activity.showAllItems;
                ItemAdapter itemAdapter = new ItemAdapter(activity, (ArrayList) videos, activityHolder, showAll);
                activity.itemAdapter = itemAdapter;
                activity.secondaryRecyclerView.setAdapter(itemAdapter);
                // isActive is true only for an empty list, for example 0 videos gives true. Kind 0
                // does not change loadingLayout.
                activity.isActive = videos.isEmpty();
                return;
            default:
                com.google.android.material.tabs.TabLayout.Tab tab2 = activity.tabLayout.getTabAt(1);
                Objects.requireNonNull(tab2);
                View customView2 = tab2.getCustomView();
                Objects.requireNonNull(customView2);
                TextView textView2 = (TextView) customView2.findViewById(R.id.actionBadge);
                int size = videos.size();
                textView2.setText(String.valueOf(size));
                ItemAdapter itemAdapter2 = activity.itemAdapter;
                ArrayList items = itemAdapter2.items;
                // The diff must be computed while items still holds the old list. Clearing and
                // refilling first would make both sides the same.
                DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ListDiffCallback(items, (ArrayList) videos, 0));
                items.clear();
                items.addAll(videos);
                // Dispatching after the refill sends fine-grained insert, remove and change events
                // instead of a full refresh.
                diff.dispatchUpdatesTo(itemAdapter2);
                activity.isActive = videos.isEmpty();
                // loadingLayout is toggled only while tab 1 is selected. On another tab it keeps
                // its current visibility, even if the list became empty.
                if (activity.tabLayout.getSelectedTabPosition() == 1) {
                    if (activity.isActive) {
                        activity.loadingLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        activity.loadingLayout.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
        }
    }
}
