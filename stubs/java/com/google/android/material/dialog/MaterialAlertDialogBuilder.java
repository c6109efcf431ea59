// Stand-in for com.google.android.material:material (AAR only here): dialog.MaterialAlertDialogBuilder.
package com.google.android.material.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The AlertDialog.Builder under its Material name. */
public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }
}
