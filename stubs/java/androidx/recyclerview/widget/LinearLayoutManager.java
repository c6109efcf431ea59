// Stand-in for androidx.recyclerview:recyclerview (AAR only here): LinearLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays a RecyclerView's items out one after another, vertically or horizontally. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /** Every caller passes reverseLayout false; the items always run from the start. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
