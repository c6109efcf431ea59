// Stand-in for androidx.viewpager2:viewpager2 (AAR only here): ViewPager2.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page of its adapter at a time, filling the pager. A page's holder is created and bound
 * through the adapter the first time the page is shown and kept; the other pages are hidden.
 * Page changes go to the registered callbacks. Pages change by setCurrentItem (no swiping here).
 */
public final class ViewPager2 extends FrameLayout {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;

    /** The two fields the library's page-accessibility body reads; the user may change pages. */
    public boolean mUserInputEnabled = true;
    /** The pages here are laid out by the pager itself, so there is no layout manager. */
    public LinearLayoutManager mLayoutManager;

    private RecyclerView.Adapter adapter;
    private final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private int currentItem;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        if (adapter != null && adapter.getItemCount() > 0) {
            currentItem = Math.min(currentItem, adapter.getItemCount() - 1);
            showPage(currentItem);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /** The pages always run horizontally here. */
    public int getOrientation() {
        return ORIENTATION_HORIZONTAL;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows page item at once; smoothScroll makes no difference here. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem && pages.get(item) != null) {
            return;
        }
        currentItem = item;
        showPage(item);
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(item);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    private void showPage(int position) {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).itemView.setVisibility(View.GONE);
        }
        RecyclerView.ViewHolder holder = pages.get(position);
        if (holder == null) {
            holder = adapter.createViewHolder(this, adapter.getItemViewType(position));
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.bindViewHolder(holder, position);
            pages.put(position, holder);
        }
        holder.itemView.setVisibility(View.VISIBLE);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}
