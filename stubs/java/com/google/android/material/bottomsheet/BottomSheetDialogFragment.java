// Stand-in for com.google.android.material:material (AAR only here): bottomsheet.BottomSheetDialogFragment.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A DialogFragment shown in a BottomSheetDialog. */
public class BottomSheetDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext());
    }
}
