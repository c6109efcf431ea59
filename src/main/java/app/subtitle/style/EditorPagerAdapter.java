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
     * Parameters map to fields in a different order: t is text color, t2 background, t3 font, t4
     * outline and t5 shadow.
     */
    public EditorPagerAdapter(Fragment fa, VideoInfo settings, List tabTitles, SubtitleEventListener t, SubtitleEventListener t2, SubtitleEventListener t3, SubtitleEventListener t4, SubtitleEventListener t5) {
        super(fa);
        this.settings = settings;
        // The titles are kept as passed; the page count stays 4 whatever the list's size.
        tabs = tabTitles;
        textColorSource = t;
        backgroundSource = t2;
        fontSource = t3;
        outlineSource = t4;
        shadowSource = t5;
    } @Override public int getItemCount() { return 4; }

    /**
     * Page 0 is text colour and mask, 1 highlight, 2 stroke and 3 shadow; each page reports to the
     * listener named for it.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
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
