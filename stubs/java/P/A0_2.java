// Minimal type for library code in app/subtitle/listeners/ViewActionTask (kind 2) that the app never runs.
package P;

import android.view.View;
import android.view.Window;

public class A0_2 {
    public Impl impl;

    public A0_2(Window window, View view) {
    }

    public static final class Impl {
        public void showIme() {
        }
    }
}
