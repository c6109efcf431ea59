// Stand-in for androidx.recyclerview:recyclerview (AAR only here): GridLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays a RecyclerView's items out in rows of spanCount equal columns. */
public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }
}
