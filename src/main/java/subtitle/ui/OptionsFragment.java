/*
 * One bottom sheet for three lists of style options, picked by the mode field. Mode 0 lists
 * animation types with a switch that toggles animation, mode 1 shows fonts in a grid, and any
 * other mode lists text presets. The data and extra fields are untyped and are cast per mode in
 * onCreateView. While the sheet is visible the host activity is told that a bottom sheet is open,
 * and it is told again when the sheet is dismissed.
 */
package subtitle.ui;

import font.FontLoader;

import android.content.DialogInterface;
import android.util.Log;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.fenletia.vidsubtitle.R;
import com.fenletia.vidsubtitle.activities.VideoSubtitleActivity;

import app.subtitle.listeners.SubtitleEventListener;
import app.subtitle.style.ModeAdapter;
import app.subtitle.style.OptionAdapter;
import app.subtitle.style.StyleAdapter;
import app.text.AnimationType;
import app.text.Preset;
import app.videoinfo.VideoInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import decorations.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public final class OptionsFragment extends BottomSheetDialogFragment {
    public final SubtitleEventListener listener;
    /**
     * Holds a VideoInfo in mode 0 and in the default mode, and a List of fonts in mode 1.
     */
    public  final Object data;
    /**
     * A FontLoader in mode 1 and in the default mode; in mode 0 the switch listener reads it as a
     * SubtitleEventListener.
     */
    public  final Object extra;
    public  final int mode;


    /**
     * Callers must pass data and extra of the types the chosen mode casts them to.
     */
    public OptionsFragment(Object data, SubtitleEventListener listener, Object extra, int mode) {
        this.mode = mode;
        this.data = data;
        this.listener = listener;
        this.extra = extra;
    }

    public OptionsFragment(VideoInfo data,FontLoader fontLoader, SubtitleEventListener listener) {
        // The second constructor always lands in the default branch, the presets list, with the
        // font loader as extra.
        mode = 2;
        this.data = data;
        extra = fontLoader;
        this.listener = listener;
    }

    @Override
    public void onStart() {
       // Every branch runs the same steps, so the mode has no effect on how the sheet is sized or
       // reported.
       switch(mode){
           case 0:
               // The dialog is shown during super.onStart, so its sheet view can be found only
               // after this call.
               super.onStart();
               BottomSheetDialog dialog1 = (BottomSheetDialog) getDialog();
               if (dialog1 != null) {
                   View view = dialog1.findViewById(R.id.design_bottom_sheet);
                   if (view != null) {
                       ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                       layoutParams.height = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_fixed_height);
                       // The layout params are changed in place, and without requestLayout the new
                       // height would not be applied.
                       view.requestLayout();
                   }
               }
               // The check leaves other host activities alone, so the fragment can be shown
               // outside the subtitle screen.
               if(getActivity() instanceof VideoSubtitleActivity){
                   ((VideoSubtitleActivity)getActivity()).setBottomSheetOpen(true);
               }
               return;

           case 1:
               super.onStart();
               BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
               if (dialog != null) {
                   View view = dialog.findViewById(R.id.design_bottom_sheet);
                   if (view != null) {
                       ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                       layoutParams.height = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_fixed_height);
                       view.requestLayout();
                   }
               }

               if(getActivity() instanceof VideoSubtitleActivity){
                   ((VideoSubtitleActivity)getActivity()).setBottomSheetOpen(true);
               }
               return;

           default:
               super.onStart();
               BottomSheetDialog dialog2 = (BottomSheetDialog) getDialog();
               if (dialog2 != null) {
                   View view = dialog2.findViewById(R.id.design_bottom_sheet);
                   if (view != null) {
                       ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                       layoutParams.height = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_fixed_height);
                       view.requestLayout();
                   }
               }

               if(getActivity() instanceof VideoSubtitleActivity){
                   ((VideoSubtitleActivity)getActivity()).setBottomSheetOpen(true);
               }
               return;
       }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity hears that the sheet closed in every mode, matching the open call in
        // onStart.
        super.onDismiss(dialog);
        switch(mode){
            case 0:
                if(getActivity() instanceof VideoSubtitleActivity){
                    ((VideoSubtitleActivity)getActivity()).setBottomSheetOpen(false);
                }
                return;

            case 1:
                if(getActivity() instanceof VideoSubtitleActivity){
                    ((VideoSubtitleActivity)getActivity()).setBottomSheetOpen(false);
                }
                return;

            default:
                if(getActivity() instanceof VideoSubtitleActivity){
                    ((VideoSubtitleActivity)getActivity()).setBottomSheetOpen(false);
                }
                return;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch(mode){
            case 0:{
                View view = inflater.inflate(R.layout.fragment_style_options, container, false);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerAnimations);
                requireContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));

                ArrayList styleModes = new ArrayList();
                // Each animation type is logged and every type except NONE is offered, so the list
                // never holds the "no animation" entry.
                for(AnimationType type : AnimationType.values()){
                    Log.d("Animation" , ("type : " + type));
                    if(type != AnimationType.NONE){
                        styleModes.add(type);
                    }
                }

                VideoInfo videoInfo = (VideoInfo)data;
                // The adapter gets this fragment along with the settings and listener, so it can
                // use the sheet after a pick.
                ModeAdapter adapter = new ModeAdapter(videoInfo, styleModes, listener, this);
                recyclerView.setAdapter(adapter);
                MaterialSwitch materialSwitch = view.findViewById(R.id.swAnimation);

                // The switch is set from the saved flag before its listener is attached, so this
                // first set does not fire it and start reprocessing.
                materialSwitch.setChecked(videoInfo.animationEnabled);

                materialSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
                return view;
            }

            case 1:{
                View view = inflater.inflate(R.layout.fragment_style_options2, container, false);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerFonts);
                requireContext();
                // Fonts are laid out three to a row.
                recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                recyclerView.addItemDecoration(new GridSpacingDecoration(3));
                FontLoader fontLoader = (FontLoader) this.extra;
                // Unchecked cast: in mode 1 data must be a List or this throws before anything is
                // shown.
                List fonts = (List) this.data;
                OptionAdapter adapter = new OptionAdapter(fonts, listener, this, fontLoader);
                recyclerView.setAdapter(adapter);
                return view;

            }

            default:{
                View view = inflater.inflate(R.layout.fragment_style_options3, container, false);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerStyles);
                requireContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
                ArrayList presets = new ArrayList();
                // Every preset except NONE is listed.
                for(Preset preset : Preset.values()){
                    if(preset != Preset.NONE){
                        presets.add(preset);
                    }
                }
                VideoInfo videoInfo = (VideoInfo)this.data;
                FontLoader fontLoader = (FontLoader) this.extra;
                // The style adapter gets the video settings and the font loader, so each row can
                // draw its preset.
                StyleAdapter adapter = new StyleAdapter(videoInfo, fontLoader, presets, listener, this);
                recyclerView.setAdapter(adapter);
                return view;

            }

        }


    }
}
