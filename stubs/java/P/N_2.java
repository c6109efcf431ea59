// Minimal type for library code in app/subtitle/listeners/ViewActionTask (kind 2) that the app never runs.
package P;

import android.view.View;

public class N_2 {
    public static A0_2 getWindowInsetsController(View view) {
        return null;
    }
}
