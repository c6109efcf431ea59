// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package com.google.android.material.sidesheet;

import app.drag.DragHelper;

public class SideSheetBehavior {
    public DragHelper i;
    public int h;

    public void w(int state) {
    }
}
