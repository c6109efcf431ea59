/*
 * Gives each tab of the colour sheet's TabLayout its title, when a TabLayoutMediator links the
 * tabs to the sheet's pager.
 */
package callbacks;

import com.fenletia.vidsubtitle.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import subtitle.ui.TabsFragment;

/** Kind 16: titles the colour sheet's tabs, one per page of its pager. */
public final class TabConfigCallback implements TabLayoutMediator.TabConfigurationStrategy {
    public final TabsFragment fragment;
    public final int kind;

    public TabConfigCallback(TabsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // The position indexes editor_tab_titles, so that array needs a title for every page the
        // pager has.
        tab.setText(fragment.getResources().getStringArray(R.array.editor_tab_titles)[position]);
    }
}
