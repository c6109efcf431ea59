// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void j0() {
    }
}
