// Stand-in for com.google.android.material:material (AAR only here): tabs.TabLayout.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs of equal width. Each tab shows its custom view; a click selects the tab, and
 * selection changes go to the listeners (the old tab's unselect first, then the new tab's select;
 * a click on the selected tab is a reselect).
 */
public class TabLayout extends HorizontalScrollView {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final LinearLayout strip;
    private Tab selectedTab;

    public TabLayout(Context context, AttributeSet attrs) {
        // This stub reads no attributes such as app:tabMode and draws no indicator, unlike the
        // library's TabLayout; selection shows only through setSelected on each tab view.
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new FrameLayout(getContext());
        tab.view.setOnClickListener(v -> tab.select());
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        // Unlike the library, which throws IllegalArgumentException for a tab of another
        // TabLayout, this stub adds any tab.
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (setSelected) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void selectTab(Tab tab) {
        List<OnTabSelectedListener> listeners = new ArrayList<>(selectedListeners);
        if (tab == selectedTab) {
            if (tab != null) {
                for (OnTabSelectedListener listener : listeners) {
                    listener.onTabReselected(tab);
                }
            }
            return;
        }
        Tab old = selectedTab;
        if (old != null) {
            old.view.setSelected(false);
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(old);
            }
        }
        selectedTab = tab;
        if (tab != null) {
            tab.view.setSelected(true);
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabSelected(tab);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab: its position in the row and the view it shows. */
    public static class Tab {
        TabLayout parent;
        FrameLayout view;
        int position = -1;
        private View customView;

        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(View customView) {
            view.removeAllViews();
            this.customView = customView;
            if (customView != null) {
                view.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            return this;
        }

        /** Shows the title in the tab, in place of a custom view. */
        public Tab setText(CharSequence text) {
            // The library keeps text apart from a custom view; this stub replaces any custom view
            // with the TextView, which getCustomView then returns.
            TextView title = new TextView(view.getContext());
            title.setText(text);
            return setCustomView(title);
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            if (parent != null) {
                parent.selectTab(this);
            }
        }
    }
}
