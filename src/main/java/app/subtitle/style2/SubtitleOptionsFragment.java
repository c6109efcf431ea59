/*
 * Shows the highlight options page: a five-column color grid, four switches bound to VideoInfo's
 * highlight flags, and a sample sentence beside each switch that previews its style. The first
 * three switches form an exclusive group through ExclusiveCheckListener instances that share one
 * busy flag and report to dispatcher. The scale-X switch is independent and uses
 * CheckedChangeListener. The adapter is kept in a field, so recreating the view reuses it.
 */
package app.subtitle.style2;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.subtitle.listeners.SubtitleEventListener;

import app.subtitle.style.ColorAdapter;

import app.videoinfo.VideoInfo;

import androidx.core.content.ContextCompat;

import spans.AnimatedSpan;
import spans.ColorSizeSpan;
import spans.ColorSpan;

import subtitle.ui.CheckedChangeListener;

import decorations.GridSpacingDecoration;

import java.util.List;

public final class SubtitleOptionsFragment extends Fragment {
    public final VideoInfo videoInfo;
    public final List items;
    public final SubtitleEventListener presenter;
    public final SubtitleEventListener dispatcher;
    /**
     * Built on the first onViewCreated and reused on later view creations.
     */
    public ColorAdapter adapter;

    public SubtitleOptionsFragment(VideoInfo videoInfo, List items, SubtitleEventListener presenter, SubtitleEventListener dispatcher) {
        super();
        this.videoInfo = videoInfo;
        this.items = items;
        this.presenter = presenter;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(2131362330);
        requireContext();
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        recyclerView.addItemDecoration(new GridSpacingDecoration(5));
        recyclerView.setItemViewCacheSize(20);
        recyclerView.getRecycledViewPool().clear();
        VideoInfo videoInfo = this.videoInfo;
        if (this.adapter == null) {
            // Type 1 selects this page's color grid behavior in ColorAdapter.
            this.adapter = new ColorAdapter(videoInfo, items, presenter, 1);
        }
        recyclerView.setAdapter(this.adapter);
        MaterialSwitch highlightedTextSwitch = view.findViewById(2131362458);
        MaterialSwitch highlightedBackgroundSwitch = view.findViewById(2131361904);
        MaterialSwitch highlightedRelativeScaleSwitch = view.findViewById(2131362334);
        MaterialSwitch highlightedScaleXSwitch = view.findViewById(2131362352);
        // States are restored before the listeners are attached, so restoring them neither reports
        // changes nor clears sibling switches; if several group flags are stored as true, all of
        // them show as on.
        highlightedTextSwitch.setChecked(videoInfo.highlightedTextEnabled);
        highlightedBackgroundSwitch.setChecked(videoInfo.highlightedBackgroundEnabled);
        highlightedRelativeScaleSwitch.setChecked(videoInfo.highlightedRelativeScaleEnabled);
        highlightedScaleXSwitch.setChecked(videoInfo.highlightedScaleXEnabled);
        // A new array per view gives each view's group its own flag, while the three listeners
        // below share this one.
        boolean[] busy = new boolean[1];
        busy[0] = false;
        // Each listener receives the other two group members; kinds 0, 1 and 2 report indices 1, 2
        // and 3.
        highlightedTextSwitch.setOnCheckedChangeListener(new ExclusiveCheckListener(this, busy, highlightedBackgroundSwitch, highlightedRelativeScaleSwitch, 0));
        highlightedBackgroundSwitch.setOnCheckedChangeListener(new ExclusiveCheckListener(this, busy, highlightedTextSwitch, highlightedRelativeScaleSwitch, 1));
        highlightedRelativeScaleSwitch.setOnCheckedChangeListener(new ExclusiveCheckListener(this, busy, highlightedTextSwitch, highlightedBackgroundSwitch, 2));
        highlightedScaleXSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        TextView highlightedTextSwitchView = view.findViewById(2131362035);
        TextView highlightedBackgroundSwitchView = view.findViewById(2131362033);
        TextView highlightedRelativeScaleSwitchView = view.findViewById(2131362036);
        TextView highlightedScaleXSwitchView = view.findViewById(2131362034);
        String text = requireContext().getString(2131951730);
        String word = requireContext().getString(2131951731);

        // Only the first occurrence of word is marked; if word is absent, start becomes -1 and
        // setSpan throws IndexOutOfBoundsException.
        int start = text.indexOf(word);
        int end = start + word.length();
        // Each preview gets its own SpannableString, because each applies a different span over
        // the same range.
        SpannableString spannable1 = new SpannableString(text);
        spannable1.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        highlightedTextSwitchView.setText(spannable1);

        SpannableString spannable2 = new SpannableString(text);
        spannable2.setSpan(new ColorSizeSpan(Color.RED, 10), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        highlightedBackgroundSwitchView.setText(spannable2);

        SpannableString spannable3 = new SpannableString(text);
        spannable3.setSpan(new ColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        highlightedRelativeScaleSwitchView.setText(spannable3);

        SpannableString spannable4 = new SpannableString(text);
        // Unlike the other three previews, this one takes its color from a resource instead of
        // Color.RED.
        int accentColor = ContextCompat.getColor(requireContext(), 2131100637);
        spannable4.setSpan(new AnimatedSpan(1.2f, accentColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        highlightedScaleXSwitchView.setText(spannable4);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558480, container, false);
    }
}
