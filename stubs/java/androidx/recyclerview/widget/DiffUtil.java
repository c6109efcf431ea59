// Stand-in for androidx.recyclerview:recyclerview (AAR only here): DiffUtil.
package androidx.recyclerview.widget;

/**
 * Compares an old and a new list position by position: a position both lists have is changed
 * unless the callback finds the same item with the same contents there; the new list's extra
 * positions are inserted, the old list's extra positions removed. (The real one also finds moves
 * and shifted runs; the updates here are coarser but give the same end state.)
 */
public class DiffUtil {
    public static DiffResult calculateDiff(Callback callback) {
        int oldSize = callback.getOldListSize();
        int newSize = callback.getNewListSize();
        boolean[] changed = new boolean[Math.min(oldSize, newSize)];
        for (int i = 0; i < changed.length; i++) {
            changed[i] = !callback.areItemsTheSame(i, i) || !callback.areContentsTheSame(i, i);
        }
        return new DiffResult(oldSize, newSize, changed);
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }

    public static class DiffResult {
        private final int oldSize;
        private final int newSize;
        private final boolean[] changed;

        DiffResult(int oldSize, int newSize, boolean[] changed) {
            this.oldSize = oldSize;
            this.newSize = newSize;
            this.changed = changed;
        }

        /** Tells the adapter which positions changed, were inserted and were removed. */
        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            if (newSize < oldSize) {
                adapter.notifyItemRangeRemoved(newSize, oldSize - newSize);
            }
            for (int i = 0; i < changed.length; i++) {
                if (changed[i]) {
                    adapter.notifyItemRangeChanged(i, 1, null);
                }
            }
            if (newSize > oldSize) {
                adapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            }
        }
    }
}
