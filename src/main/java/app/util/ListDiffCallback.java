package app.util;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

/**
 * Compares a list's old and new items for a RecyclerView update: kind 0 diffs the exported videos
 * of the main screen, kind 1 the gallery's items. An item is the same, and unchanged, when it is
 * equal to the old one.
 */
public final class ListDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;
    public final int kind;

    public ListDiffCallback(List oldList, List newList, int kind) {
        this.oldList = oldList;
        this.newList = newList;
        this.kind = kind;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
