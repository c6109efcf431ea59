// Stand-in for androidx.recyclerview:recyclerview (AAR only here): RecyclerView with its Adapter,
// ViewHolder, LayoutManager, ItemDecoration, RecycledViewPool, State and LayoutParams.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one view per adapter item. On a (re)bind it creates a holder per item through the adapter,
 * binds it, and lays the item views out as a vertical or horizontal list, or as a grid of spanCount
 * columns, after its layout manager; the content scrolls by drag and by scrollToPosition. Every
 * item keeps its view while shown (no recycling on scroll); a full rebind hands the old holders to
 * the RecycledViewPool, and the next rebind takes holders of the same view type from it.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;

    private Adapter adapter;
    private LayoutManager layout;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final RecycledViewPool pool = new RecycledViewPool();
    private final State state = new State();
    private final int touchSlop;
    /** Length of the laid-out content along the scroll axis, padding included. */
    private int contentExtent;
    private int pendingScrollPosition = NO_POSITION;
    private float lastMotion;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            removeHolders();
            this.adapter.recyclerViews.remove(this);
        }
        pool.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerViews.add(this);
        }
        rebind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        scrollTo(0, 0);
        if (holders.isEmpty()) {
            rebind();
        } else {
            requestLayout();
        }
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /** Every item keeps its view here, so there are no off-screen views to cache. */
    public void setItemViewCacheSize(int size) {
    }

    public RecycledViewPool getRecycledViewPool() {
        return pool;
    }

    /** The adapter position of the item shown by child, or NO_POSITION. */
    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return NO_POSITION;
    }

    /** Scrolls as little as needed to show the item at position whole. */
    public void scrollToPosition(int position) {
        if (position < 0) {
            return;
        }
        if (position >= holders.size() || isLayoutRequested()) {
            pendingScrollPosition = position;
            requestLayout();
            return;
        }
        scrollToLaidOut(position);
    }

    private void scrollToLaidOut(int position) {
        pendingScrollPosition = NO_POSITION;
        ViewHolder holder = holders.get(position);
        View child = holder.itemView;
        boolean vertical = isVertical();
        int start = (vertical ? child.getTop() - holder.insets.top : child.getLeft() - holder.insets.left)
                - (vertical ? getPaddingTop() : getPaddingLeft());
        int end = (vertical ? child.getBottom() + holder.insets.bottom + getPaddingBottom()
                : child.getRight() + holder.insets.right + getPaddingRight());
        int offset = vertical ? getScrollY() : getScrollX();
        int viewport = vertical ? getHeight() : getWidth();
        if (start < offset) {
            scrollAlong(start - offset);
        } else if (end > offset + viewport) {
            scrollAlong(Math.min(end - offset - viewport, start - offset));
        }
    }

    /** As scrollToPosition, without animation. */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    // ---- binding ----

    /** Drops every holder and creates and binds one per item. */
    void rebind() {
        removeHolders();
        if (adapter != null && layout != null) {
            for (int position = 0; position < adapter.getItemCount(); position++) {
                ViewHolder holder = obtainHolder(position);
                holders.add(holder);
                addView(holder.itemView);
            }
        }
        requestLayout();
        invalidate();
    }

    /** Binds the holders of positionStart .. positionStart + itemCount - 1 again. */
    void rebindRange(int positionStart, int itemCount) {
        if (adapter == null || layout == null || adapter.getItemCount() != holders.size()) {
            rebind();
            return;
        }
        for (int position = Math.max(0, positionStart); position < Math.min(holders.size(), positionStart + itemCount); position++) {
            ViewHolder holder = holders.get(position);
            if (holder.itemViewType != adapter.getItemViewType(position)) {
                removeHolder(holder);
                removeViewAt(position);
                holder = obtainHolder(position);
                holders.set(position, holder);
                addView(holder.itemView, position);
            } else {
                adapter.bindViewHolder(holder, position);
            }
        }
        requestLayout();
        invalidate();
    }

    private ViewHolder obtainHolder(int position) {
        int viewType = adapter.getItemViewType(position);
        ViewHolder holder = pool.getRecycledView(viewType);
        if (holder == null) {
            holder = adapter.createViewHolder(this, viewType);
        }
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private void removeHolders() {
        for (ViewHolder holder : holders) {
            removeHolder(holder);
        }
        holders.clear();
        removeAllViews();
    }

    private void removeHolder(ViewHolder holder) {
        adapter.onViewDetachedFromWindow(holder);
        adapter.onViewRecycled(holder);
        holder.position = NO_POSITION;
        pool.putRecycledView(holder);
    }

    // ---- measuring, layout and scrolling ----

    private boolean isVertical() {
        return layout == null || layout.orientation == VERTICAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int span = layout == null ? 1 : Math.max(1, layout.spanCount);
        int crossSpec = vertical ? widthSpec : heightSpec;
        int scrollSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossSize = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
        int crossMode = MeasureSpec.getMode(crossSpec);
        // A grid divides the cross axis into equal cells; a list gives each item the whole of it.
        int cellSpec = span > 1 && crossMode != MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(crossSize / span, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(crossSize, crossMode);
        int along = vertical ? getPaddingTop() : getPaddingLeft();
        int lineExtent = 0;
        int maxCross = 0;
        int lineCross = 0;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            holder.insets.setEmpty();
            for (ItemDecoration decoration : decorations) {
                Rect rect = new Rect();
                decoration.getItemOffsets(rect, child, this, state);
                holder.insets.left += rect.left;
                holder.insets.top += rect.top;
                holder.insets.right += rect.right;
                holder.insets.bottom += rect.bottom;
            }
            int horizontalUsed = holder.insets.left + holder.insets.right + lp.leftMargin + lp.rightMargin;
            int verticalUsed = holder.insets.top + holder.insets.bottom + lp.topMargin + lp.bottomMargin;
            int crossUsed = vertical ? horizontalUsed : verticalUsed;
            int alongUsed = vertical ? verticalUsed : horizontalUsed;
            int crossChildSpec = getChildMeasureSpec(cellSpec, crossUsed, vertical ? lp.width : lp.height);
            int alongChildSpec = scrollingChildSpec(scrollSpec, vertical ? getPaddingTop() + getPaddingBottom()
                    : getPaddingLeft() + getPaddingRight(), alongUsed, vertical ? lp.height : lp.width);
            if (child.getVisibility() != GONE) {
                child.measure(vertical ? crossChildSpec : alongChildSpec, vertical ? alongChildSpec : crossChildSpec);
            }
            // Each item here fills exactly one column, since there is no span size lookup;
            // GridLayoutManager in the library lets an item span several columns.
            int column = i % span;
            if (column == 0) {
                along += lineExtent;
                lineExtent = 0;
                lineCross = vertical ? getPaddingLeft() : getPaddingTop();
            }
            int cell = span > 1 ? MeasureSpec.getSize(cellSpec) : 0;
            int crossStart = span > 1 ? (vertical ? getPaddingLeft() : getPaddingTop()) + column * cell : lineCross;
            int childCross = child.getVisibility() == GONE ? 0 : (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight());
            int childAlong = child.getVisibility() == GONE ? 0 : (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth());
            holder.left = vertical ? crossStart + holder.insets.left + lp.leftMargin : along + holder.insets.left + lp.leftMargin;
            holder.top = vertical ? along + holder.insets.top + lp.topMargin : crossStart + holder.insets.top + lp.topMargin;
            lineExtent = Math.max(lineExtent, childAlong + alongUsed);
            maxCross = Math.max(maxCross, crossStart + childCross + crossUsed);
        }
        along += lineExtent;
        contentExtent = along + (vertical ? getPaddingBottom() : getPaddingRight());
        int crossWanted = maxCross + (vertical ? getPaddingRight() : getPaddingBottom());
        int width = resolveSize(vertical ? crossWanted : contentExtent, widthSpec);
        int height = resolveSize(vertical ? contentExtent : crossWanted, heightSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Along the scroll axis a sized item gets its size, a MATCH_PARENT item the list's size when the
     * list has one, anything else its own size.
     */
    private static int scrollingChildSpec(int parentSpec, int padding, int used, int childDimension) {
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        if (childDimension == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(parentSpec) != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(parentSpec) - padding - used),
                    MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            if (child.getVisibility() != GONE) {
                child.layout(holder.left, holder.top, holder.left + child.getMeasuredWidth(),
                        holder.top + child.getMeasuredHeight());
            }
        }
        scrollAlong(0);
        if (pendingScrollPosition != NO_POSITION && pendingScrollPosition < holders.size()) {
            scrollToLaidOut(pendingScrollPosition);
        }
    }

    /** Scrolls by delta along the layout axis, kept within the content. */
    private void scrollAlong(int delta) {
        boolean vertical = isVertical();
        int max = Math.max(0, contentExtent - (vertical ? getHeight() : getWidth()));
        int offset = Math.max(0, Math.min(max, (vertical ? getScrollY() : getScrollX()) + delta));
        scrollTo(vertical ? 0 : offset, vertical ? offset : 0);
    }

    private float motion(MotionEvent event) {
        return isVertical() ? event.getY() : event.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotion = motion(event);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(motion(event) - lastMotion) > touchSlop) {
                    dragging = true;
                    lastMotion = motion(event);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotion = motion(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float position = motion(event);
                scrollAlong((int) (lastMotion - position));
                lastMotion = position;
                dragging = true;
                return true;
            // Lifting or cancelling the touch stops the scroll where it is; the library goes on
            // with a fling at the drag's speed.
            default:
                dragging = false;
                return true;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    // ---- nested types ----

    /** Makes and binds the holders of a RecyclerView; notify* makes its lists bind again. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> recyclerViews = new ArrayList<>(1);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void onViewRecycled(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created. "
                        + "Ensure that you are not passing 'true' to the attachToRoot parameter of "
                        + "LayoutInflater.inflate(..., boolean attachToRoot)");
            }
            holder.itemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            onBindViewHolder(holder, position);
        }

        public final void notifyDataSetChanged() {
            // Rebinds every holder at once, during this call, whereas the library only marks its
            // views invalid and binds them again in the next layout pass.
            for (RecyclerView view : new ArrayList<>(recyclerViews)) {
                view.rebind();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        /**
         * The payload is ignored here, and each holder in the range is bound again in full; the
         * library hands payloads to onBindViewHolder(holder, position, payloads).
         */
        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (RecyclerView view : new ArrayList<>(recyclerViews)) {
                view.rebindRange(positionStart, itemCount);
            }
        }

        /**
         * Any insertion makes every holder rebind and leaves no item animation, unlike the
         * library, which shifts only the positions after positionStart and animates the new items.
         */
        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        /**
         * Any removal makes every holder rebind and leaves no item animation, unlike the library,
         * which shifts only the positions after the removed range and animates their leaving.
         */
        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    /** One item's view and the position it was last bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        final Rect insets = new Rect();
        int left;
        int top;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Orientation and span count of the layout (set by LinearLayoutManager, GridLayoutManager). */
    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        int spanCount = 1;

        /** The items are always laid out from the left here. */
        public int getLayoutDirection() {
            // The library returns the RecyclerView's own layout direction, so a right-to-left
            // layout gives RTL there but LTR in this stub.
            return View.LAYOUT_DIRECTION_LTR;
        }
    }

    /** Gives each item view its offsets (space around it). */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Layout state handed to decorations; nothing in it is read here. */
    public static class State {
    }

    /** Holders of dropped views by view type, taken again by the next bind. */
    public static class RecycledViewPool {
        private final SparseArray<ArrayList<ViewHolder>> scrap = new SparseArray<>();

        public void clear() {
            scrap.clear();
        }

        void putRecycledView(ViewHolder holder) {
            ArrayList<ViewHolder> list = scrap.get(holder.itemViewType);
            if (list == null) {
                list = new ArrayList<>();
                scrap.put(holder.itemViewType, list);
            }
            // Each view type's list grows with no limit here, while the library's pool keeps at
            // most five holders per view type by default and drops the rest.
            list.add(holder);
        }

        ViewHolder getRecycledView(int viewType) {
            ArrayList<ViewHolder> list = scrap.get(viewType);
            return list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
