/*
 * A bottom sheet that hosts the editor's tabs: it inflates a tab bar and a pager, fills the pager
 * with the video settings, the tab list and five event listeners, and links the tabs to the pages.
 * Like the options sheet, it sizes itself to a fixed height on start and tells the host activity
 * when it opens and closes.
 */
package subtitle.ui;


import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import callbacks.TabConfigCallback;

import app.subtitle.listeners.SubtitleEventListener;
import app.subtitle.style.EditorPagerAdapter;
import app.videoinfo.VideoInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public final class TabsFragment extends BottomSheetDialogFragment {
    /**
     * Passed unchanged to the pager adapter; what each entry means is up to that adapter.
     */
    public  final List tabs;
    public  final VideoInfo videoInfo;
    /**
     * The five listeners are kept only to hand them on, in this order, to the pager adapter.
     */
    public  final SubtitleEventListener firstListener;
    public  final SubtitleEventListener secondListener;
    public  final SubtitleEventListener thirdListener;
    public  final SubtitleEventListener fourthListener;
    public  final SubtitleEventListener fifthListener;

    public TabsFragment(VideoInfo data, List tabsList, SubtitleEventListener eventListener, SubtitleEventListener eventListener1, SubtitleEventListener eventListener2, SubtitleEventListener eventListener3, SubtitleEventListener eventListener4) {
        this.tabs = tabsList;
        this.videoInfo = data;
        this.firstListener = eventListener;
        this.secondListener = eventListener1;
        this.thirdListener = eventListener2;
        this.fourthListener = eventListener3;
        this.fifthListener = eventListener4;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and only then can the sheet view below be found and
        // resized.
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            View view = dialog.findViewById(R.id.design_bottom_sheet);
            if (view != null) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_fixed_height);
                // The params are changed in place, so requestLayout is needed for the new height
                // to be applied.
                view.requestLayout();
            }
        }

        if(getActivity() instanceof VideoSubtitleActivity){
            ((VideoSubtitleActivity)getActivity()).setBottomSheetOpen(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; the pager and tabs are wired in onViewCreated once the views exist.
        return inflater.inflate(R.layout.fragment_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        ViewPager2 viewPager2 = view.findViewById(R.id.viewPager);
        EditorPagerAdapter adapter = new EditorPagerAdapter(this, this.videoInfo, this.tabs, this.firstListener, this.secondListener, this.thirdListener, this.fourthListener, this.fifthListener);
        // The adapter has to be set before the mediator is attached, since attach throws when the
        // pager has no adapter.
        viewPager2.setAdapter(adapter);
        // Links the tabs to the pager pages and keeps them in sync with the adapter
        TabConfigCallback configCallback = new TabConfigCallback(this,16);
        new TabLayoutMediator(tabLayout , viewPager2 , configCallback).attach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Matches the open call in onStart, so the activity sees the sheet as closed after every
        // dismissal.
        if(getActivity() instanceof VideoSubtitleActivity){
            ((VideoSubtitleActivity)getActivity()).setBottomSheetOpen(false);
        }
    }

}
