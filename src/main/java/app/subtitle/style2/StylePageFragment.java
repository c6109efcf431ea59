/*
 * Builds one of three style pages chosen by pageType: 0 edits stroke settings, 1 edits mask
 * settings and any other value edits shadow settings. onCreateView inflates the page's layout.
 * onViewCreated then fills a five-column color grid through a ColorAdapter and binds a switch and
 * one or more sliders to the matching VideoInfo values. Switch changes go to
 * CheckedChangeListener. Stroke and mask slider changes go to SliderValueListener, and the three
 * shadow sliders go to SliderSyncListener; both slider listeners reach the activity through host.
 */
package app.subtitle.style2;

import android.util.Log;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import app.subtitle.listeners.SubtitleEventListener;

import app.subtitle.style.ColorAdapter;

import app.videoinfo.VideoInfo;

import subtitle.ui.CheckedChangeListener;

import decorations.GridSpacingDecoration;

import java.util.List;

public final class StylePageFragment extends Fragment {
    /**
     * Must select the same page in onCreateView and onViewCreated, because the looked-up view ids
     * exist only in the matching layout.
     */
    public final int pageType;
    public final VideoInfo videoInfo;
    /**
     * Passed unchanged to the ColorAdapter as the grid's data.
     */
    public final List items;
    public final SubtitleEventListener presenter;
    public final SubtitleEventListener dispatcher;
    /**
     * Created on the first onViewCreated and kept in the field, so a recreated view reuses the
     * same adapter instance.
     */
    public ColorAdapter adapter;
    /**
     * Cast by the slider listeners to SubtitleEventListener, so it must be of that type for slider
     * changes to take effect.
     */
    public final Object host;

    public StylePageFragment(VideoInfo videoInfo, List items, SubtitleEventListener presenter, SubtitleEventListener dispatcher, Object host, int pageType) {
        super();
        this.pageType = pageType;
        this.videoInfo = videoInfo;
        this.items = items;
        this.presenter = presenter;
        this.dispatcher = dispatcher;
        this.host = host;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        switch (this.pageType) {
            case 0:
                RecyclerView recyclerView = view.findViewById(2131362330);
                // requireContext throws IllegalStateException when the fragment is not attached,
                // before any view setup happens.
                requireContext();
                recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
                // The RecyclerView comes from a freshly inflated layout, so adding this decoration
                // on every onViewCreated does not stack decorations.
                recyclerView.addItemDecoration(new GridSpacingDecoration(5));
                recyclerView.setItemViewCacheSize(20);
                recyclerView.getRecycledViewPool().clear();
                VideoInfo videoInfo = this.videoInfo;
                if (this.adapter == null) {
                    // The last ColorAdapter argument differs per page: 2 here, 0 on the mask page
                    // and 3 on the shadow page.
                    this.adapter = new ColorAdapter(videoInfo, items, presenter, 2);
                }
                recyclerView.setAdapter(this.adapter);
                MaterialSwitch strokeSwitch = view.findViewById(2131362421);
                // The checked state is restored before the listener is attached, so restoring it
                // does not report a change.
                strokeSwitch.setChecked(videoInfo.strokeEnabled);
                strokeSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
                Slider strokeSlider = view.findViewById(2131362420);
                // The value is set before the listener is added, so restoring the stored width
                // does not start video processing.
                strokeSlider.setValue(videoInfo.strokeWidth);
                SliderValueListener strokeSliderValueListener = new SliderValueListener(0, this);
                strokeSlider.addOnChangeListener(strokeSliderValueListener);
                break;
            case 1:
                recyclerView = view.findViewById(2131362330);
                requireContext();
                recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
                recyclerView.addItemDecoration(new GridSpacingDecoration(5));
                recyclerView.setItemViewCacheSize(20);
                recyclerView.getRecycledViewPool().clear();
                videoInfo = this.videoInfo;
                if (this.adapter == null) {
                    this.adapter = new ColorAdapter(videoInfo, items, presenter, 0);
                }
                recyclerView.setAdapter(this.adapter);
                MaterialSwitch maskSwitch = view.findViewById(2131362182);
                // Restored before the listener is attached, so the initial state is not reported.
                maskSwitch.setChecked(videoInfo.maskTextEnabled);
                maskSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 4));
                Slider maskSlider = view.findViewById(2131362181);
                // Set before the listener is added, so the restored radius does not trigger
                // processing.
                maskSlider.setValue(videoInfo.maskRadius);
                SliderValueListener maskSliderValueListener = new SliderValueListener(1, this);
                maskSlider.addOnChangeListener(maskSliderValueListener);
                break;
            default:
                recyclerView = view.findViewById(2131362330);
                requireContext();
                recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
                recyclerView.addItemDecoration(new GridSpacingDecoration(5));
                recyclerView.setItemViewCacheSize(20);
                recyclerView.getRecycledViewPool().clear();
                videoInfo = this.videoInfo;
                if (this.adapter == null) {
                    this.adapter = new ColorAdapter(videoInfo, items, presenter, 3);
                }
                recyclerView.setAdapter(this.adapter);
                MaterialSwitch shadowSwitch = view.findViewById(2131362373);
                Log.d("ShadowColorFragment", "videoInfo.isShadowEnabled : " + videoInfo.shadowEnabled);
                shadowSwitch.setChecked(videoInfo.shadowEnabled);
                shadowSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
                Slider shadowSliderRadius = view.findViewById(2131362372);
                Slider shadowSliderX = view.findViewById(2131362374);
                Slider shadowSliderY = view.findViewById(2131362375);
                // All three values are restored before any SliderSyncListener is attached, so the
                // restore does not call onMotionChanged.
                shadowSliderRadius.setValue(videoInfo.shadowRadius);
                shadowSliderX.setValue(videoInfo.shadowX);
                shadowSliderY.setValue(videoInfo.shadowY);
                // The siblings are passed in order so that the argument triple is always radius,
                // x, y: for example, moving X to 4 with radius 6 and Y 2 calls onMotionChanged(6,
                // 4, 2).
                SliderSyncListener shadowRadiusLinker = new SliderSyncListener(this, shadowSliderX, shadowSliderY, 0);
                shadowSliderRadius.addOnChangeListener(shadowRadiusLinker);
                SliderSyncListener shadowXLinker = new SliderSyncListener(this, shadowSliderRadius, shadowSliderY, 1);
                shadowSliderX.addOnChangeListener(shadowXLinker);
                SliderSyncListener shadowYLinker = new SliderSyncListener(this, shadowSliderRadius, shadowSliderX, 2);
                shadowSliderY.addOnChangeListener(shadowYLinker);
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same pageType mapping as onViewCreated: 0 and 1 have their own layouts, and any
        // other value uses the shadow layout.
        switch (this.pageType) {
            case 0:
                return inflater.inflate(2131558482, container, false);
            case 1:
                return inflater.inflate(2131558483, container, false);
            default:
                return inflater.inflate(2131558481, container, false);
        }
    }
}
