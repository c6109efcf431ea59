// Stand-in for androidx.recyclerview:recyclerview (AAR only here): ListAdapter.
package androidx.recyclerview.widget;

import java.util.Collections;
import java.util.List;

/**
 * An adapter over a submitted list. submitList compares the new list with the current one through
 * the item callback (at once, on the calling thread) and tells the lists what changed.
 */
public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private List<T> submitted;
    private List<T> current = Collections.emptyList();

    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /** The same list instance again is ignored; null empties the adapter. */
    public void submitList(List<T> list) {
        if (list == submitted) {
            return;
        }
        List<T> old = current;
        submitted = list;
        current = list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(list);
        if (old.isEmpty() || current.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        List<T> now = current;
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return now.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areItemsTheSame(old.get(oldItemPosition), now.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return diffCallback.areContentsTheSame(old.get(oldItemPosition), now.get(newItemPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    public List<T> getCurrentList() {
        return current;
    }

    protected T getItem(int position) {
        return current.get(position);
    }

    @Override
    public int getItemCount() {
        return current.size();
    }
}
