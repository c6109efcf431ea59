// Stand-in for androidx.viewpager2:viewpager2 (AAR only here): FragmentStateAdapter.
package androidx.viewpager2.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages that are fragments: each page is a FrameLayout container, and binding a page adds the
 * fragment createFragment gives for its position into that container through the host fragment's
 * child FragmentManager. A position's fragment is made and added once.
 */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentStateAdapter(Fragment fragment) {
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.setId(View.generateViewId());
        container.setSaveEnabled(false);
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (fragments.get(position) != null) {
            return;
        }
        Fragment fragment = createFragment(position);
        fragments.put(position, fragment);
        fragmentManager.beginTransaction().add(holder.itemView.getId(), fragment, "f" + position).commit();
    }
}
