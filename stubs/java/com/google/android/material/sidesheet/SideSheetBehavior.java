// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package com.google.android.material.sidesheet;

import app.drag.DragHelper;

public class SideSheetBehavior {
    public DragHelper viewDragHelper;
    public int state;

    public void setStateInternal(int state) {
    }
}
