/*
 * Colours the custom tab views on the main screen and switches which list and status layouts are
 * shown. Selecting a tab paints its text and badge with selectedColor, and unselecting paints them
 * with unselectedColor; missing views are skipped. Tab 0 shows the primary list with
 * contentLayout, plus the empty state while isFirstLoad is set. Tab 1 shows the secondary list,
 * plus the loading layout while isActive is set. Other positions change only the colours.
 */
package app.subtitle.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.MainActivity;

public final class TabColorListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;
    public final int selectedColor;
    public final int unselectedColor;
    public TabColorListener(MainActivity activity, int selectedColor, int unselectedColor) {
        this.activity = activity;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }
    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {

        final View view = tab.getCustomView();
        if (view != null) {
            // A custom tab may lack either view, so each one is null-checked on its own.
            TextView textView = (TextView) view.findViewById(R.id.tab_text);
            TextView badgeView = (TextView) view.findViewById(R.id.actionBadge);

            if (textView != null) {
                textView.setTextColor(unselectedColor);
            }
            if (badgeView != null) {
                badgeView.setTextColor(unselectedColor);
            }
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        View view = tab.getCustomView();
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.tab_text);
            TextView badgeView = (TextView) view.findViewById(R.id.actionBadge);

            if (textView != null) {
                textView.setTextColor(selectedColor);
            }
            if (badgeView != null) {
                badgeView.setTextColor(selectedColor);
            }
        }

        int position = tab.getPosition();

        // Each of the two tabs sets the visibility of all five shared views, so switching tabs
        // leaves nothing from the other tab showing.
        if (position == 0) {
            activity.primaryRecyclerView.setVisibility(View.VISIBLE);
            activity.secondaryRecyclerView.setVisibility(View.GONE);


            if (activity.isFirstLoad) {
                activity.emptyStateLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyStateLayout.setVisibility(View.GONE);

            }
            activity.loadingLayout.setVisibility(View.GONE);

            activity.contentLayout.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            activity.primaryRecyclerView.setVisibility(View.GONE);
            activity.secondaryRecyclerView.setVisibility(View.VISIBLE);

            // The loading layout shows only while isActive is set. The empty state and content
            // layout are always hidden on this tab.
            if (activity.isActive) {
                activity.loadingLayout.setVisibility(View.VISIBLE);
            } else {
                activity.loadingLayout.setVisibility(View.GONE);

            }
            activity.emptyStateLayout.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
