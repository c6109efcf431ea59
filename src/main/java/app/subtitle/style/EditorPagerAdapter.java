package app.subtitle.style;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.c_2;

import java.util.List;

import app.subtitle.listeners.SubtitleEventListener;
import app.videoinfo.VideoInfo;

public final class EditorPagerAdapter extends c_2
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
}
