// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package J1;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** The pager as its accessibility body reads it (the ViewPager2 stand-in has none of this). */
public final class ViewPager2 extends FrameLayout {
    public boolean L;
    public LayoutManager A;

    public ViewPager2(Context context) {
        super(context);
    }

    public RecyclerView.Adapter getAdapter() {
        return null;
    }

    public int getOrientation() {
        return 0;
    }

    public int getCurrentItem() {
        return 0;
    }

    public static final class LayoutManager {
        public int C() {
            return 0;
        }
    }
}
