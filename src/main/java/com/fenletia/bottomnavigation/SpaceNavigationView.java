/*
 * Bottom navigation bar that rebuilds its whole row of views whenever an item is added or a
 * setting changes, placing the round centre button between the two halves of the items. Taps go to
 * the ActivityCallback. A tap on another item moves the active colour to it and reports
 * onItemClick, and a tap on the active item reports onItemReselected. The centre button reports
 * onCentreButtonClick. The active index lives in currentItem and may be restored from a saved
 * Bundle before or after items are added, since every change runs build again.
 */
package com.fenletia.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ActivityCallback;
import navigation.SpaceItem;

/**
 * Bottom navigation: a row of icon items with a round centre button in the middle. The active
 * item's icon takes the active colour, the others the inactive colour.
 */
public class SpaceNavigationView extends LinearLayout {
    public static final String CURRENT_ITEM_KEY = "currentItem";
    public final List<SpaceItem> spaceItems = new ArrayList<>();
    public final List<ImageView> itemViews = new ArrayList<>();
    public final ImageView centreButton;
    public Bundle savedInstanceState;
    public boolean iconOnly;
    /**
     * Index into both spaceItems and itemViews. Once items exist it has to stay below their count,
     * because onItemTapped reads itemViews at this index.
     */
    public int currentItem;
    public int activeColor = Color.BLACK;
    public int inactiveColor = Color.GRAY;
    public boolean centreIconColorFilterEnabled = true;
    public ActivityCallback listener;

    public SpaceNavigationView(Context context) {
        this(context, null);
    }

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        centreButton = new ImageView(context);
        centreButton.setImageResource(android.R.drawable.ic_input_add);
        centreButton.setScaleType(ImageView.ScaleType.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // The circle starts in the default active colour; setActiveSpaceItemColor recolours this
        // same drawable later.
        circle.setColor(activeColor);
        centreButton.setBackground(circle);
        centreButton.setOnClickListener(v -> {
            if (listener != null) listener.onCentreButtonClick();
        });
        build();
    }

    /**
     * The activity's saved state: on re-creation the item saved under CURRENT_ITEM_KEY is active.
     */
    public void initWithSaveInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        // A missing key gives item 0; a null bundle leaves currentItem as it was.
        if (savedInstanceState != null) currentItem = savedInstanceState.getInt(CURRENT_ITEM_KEY, 0);
        build();
    }

    /**
     * Items show their icons alone, drawn larger (the items here have no titles).
     */
    public void showIconOnly() {
        iconOnly = true;
        build();
    }

    public void addSpaceItem(SpaceItem item) {
        spaceItems.add(item);
        build();
    }

    public void setSpaceBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setActiveSpaceItemColor(int color) {
        activeColor = color;
        ((GradientDrawable) centreButton.getBackground()).setColor(color);
        build();
    }

    /**
     * Whether the centre button's icon is tinted white on the button's active-colour circle.
     */
    public void setCentreButtonIconColorFilterEnabled(boolean enabled) {
        centreIconColorFilterEnabled = enabled;
        build();
    }

    public void setSpaceOnClickListener(ActivityCallback listener) {
        this.listener = listener;
    }

    /**
     * Lays the items out again, the centre button after the first half of them, and colours them.
     */
    public void build() {
        removeAllViews();
        itemViews.clear();
        float density = getResources().getDisplayMetrics().density;
        // Pixel sizes scale with screen density: at density 2 an icon is 64 px tall icon-only or
        // 48 px otherwise, and the centre button is 112 px square.
        int iconSize = Math.round((iconOnly ? 32 : 24) * density);
        int centreSize = Math.round(56 * density);
        // The loop runs one step past the last item so the centre button is still added when the
        // list is empty. With 4 items it lands before index 2, giving 0, 1, centre, 2, 3. With 5
        // items it also lands before index 2, leaving three items on the right.
        for (int i = 0; i <= spaceItems.size(); i++) {
            if (i == spaceItems.size() / 2) addView(centreButton, new LayoutParams(centreSize, centreSize));
            if (i == spaceItems.size()) break;
            ImageView view = new ImageView(getContext());
            view.setImageResource(spaceItems.get(i).iconRes);
            view.setColorFilter(i == currentItem ? activeColor : inactiveColor);
            final int index = i;
            view.setOnClickListener(v -> onItemTapped(index));
            itemViews.add(view);
            // Zero width with weight 1 splits the width left after the fixed-size centre button
            // equally among the items.
            addView(view, new LayoutParams(0, iconSize, 1f));
        }
        if (centreIconColorFilterEnabled) centreButton.setColorFilter(Color.WHITE);
        else centreButton.clearColorFilter();
    }

    public void onItemTapped(int index) {
        if (index == currentItem) {
            if (listener != null) listener.onItemReselected(index);
            return;
        }
        // itemViews is rebuilt in spaceItems order by each build, so these indices reach the views
        // now on screen.
        itemViews.get(currentItem).setColorFilter(inactiveColor);
        currentItem = index;
        itemViews.get(index).setColorFilter(activeColor);
        if (listener != null) listener.onItemClick(index);
    }
}
