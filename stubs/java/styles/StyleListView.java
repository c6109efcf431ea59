// Minimal type for library code in app/subtitle/style/ModeAdapter.java (mode 1) that the app never runs.
package styles;

import android.content.Context;
import android.view.View;

public abstract class StyleListView extends View {
    public StyleListView(Context context) {
        super(context);
    }
}
