/*
 * Supplies the four pages of the subtitle style editor to a ViewPager2. Each page fragment is
 * built on demand from the shared VideoInfo settings, the tab titles and the listener for that
 * page. Three pages are StylePageFragment instances, told apart by their last integer argument,
 * and one is a SubtitleOptionsFragment.
 */
package app.subtitle.style;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.subtitle.listeners.SubtitleEventListener;
import app.subtitle.style2.StylePageFragment;
import app.subtitle.style2.SubtitleOptionsFragment;
import app.videoinfo.VideoInfo;

public final class EditorPagerAdapter extends FragmentStateAdapter
{
    public final List tabs;
    public final VideoInfo settings;
    public final SubtitleEventListener backgroundSource;
    public final SubtitleEventListener fontSource;
    public final SubtitleEventListener outlineSource;
    public final SubtitleEventListener shadowSource;
    public final SubtitleEventListener textColorSource;

    /**
     * Parameters come in a different order from the fields: text color, background, font, outline
     * and shadow.
     */
    public EditorPagerAdapter(Fragment fragment, VideoInfo settings, List tabTitles, SubtitleEventListener textColorSource, SubtitleEventListener backgroundSource, SubtitleEventListener fontSource, SubtitleEventListener outlineSource, SubtitleEventListener shadowSource) {
        super(fragment);
        this.settings = settings;
        tabs = tabTitles;
        this.textColorSource = textColorSource;
        this.backgroundSource = backgroundSource;
        this.fontSource = fontSource;
        this.outlineSource = outlineSource;
        this.shadowSource = shadowSource;
    } @Override public int getItemCount() { return 4; }

    /**
     * Page 0 is text colour and mask, 1 highlight, 2 stroke and 3 shadow; each page reports to the
     * listener named for it.
     */
    @Override
    public Fragment createFragment(int position) {
        // Each page gets the same listener in every listener slot. Position 3, and any position
        // past it, falls to the default shadow page, so the count of 4 and these cases must change
        // together.
        switch (position) {
            case 0:
                // The integer passed last is 1 here, 0 for the stroke page and 2 for the shadow
                // page, so it is what separates the three StylePageFragment pages.
                return new StylePageFragment(settings, tabs, textColorSource, textColorSource, textColorSource, 1);
            case 1:
                return new SubtitleOptionsFragment(settings, tabs, backgroundSource, backgroundSource);
            case 2:
                return new StylePageFragment(settings, tabs, outlineSource, outlineSource, outlineSource, 0);
            default:
                return new StylePageFragment(settings, tabs, shadowSource, shadowSource, shadowSource, 2);
        }
    }
}
