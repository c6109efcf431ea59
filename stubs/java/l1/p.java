// Minimal type for library code in app/subtitle/style/OptionAdapter.java (mode 1) that the app never runs.
package l1;

import android.content.Context;
import android.view.View;

public abstract class p extends View {
    public i0.Q_2 D0;

    public p(Context context) {
        super(context);
    }
}
