/*
 * Shows a bottom sheet with the font size toggle group and wires it to a listener that holds this
 * fragment. The listener reads the callbacks field at each press, so the sheet does nothing useful
 * while it is null. After the view is built, the sheet's parent is set to a fixed height.
 */
package subtitle.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.fenletia.vidsubtitle.R;

import app.subtitle.listeners.VideoActivityErrorListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class FontSizeFragment extends BottomSheetDialogFragment {
    public final VideoActivityErrorListener callbacks;

    public FontSizeFragment(VideoActivityErrorListener callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.font_size_edit_option, container, false);
        MaterialButtonToggleGroup toggleButton = view.findViewById(R.id.toggleButton);
        FontSizeButtonListener buttonListener = new FontSizeButtonListener(this);
        // The listener holds this fragment, not the callbacks, so it reads the field afresh each
        // time a button is checked.
        toggleButton.addOnButtonCheckedListener(buttonListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent is the sheet's container; its height is changed in place and then set again,
        // which makes it lay out at that height.
        View viewParent = (View) view.getParent();
        if(viewParent != null){
            ViewGroup.LayoutParams layoutParams = viewParent.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_item_height);
            viewParent.setLayoutParams(layoutParams);
        }
    }
}
