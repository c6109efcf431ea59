// Minimal type for library code in app/videoinfo/CaptionStyleHelper.java that the app never runs.
package J1;

import android.content.Context;
import android.view.View;

public final class n_2 extends View {
    public n_2(Context context) {
        super(context);
    }
}
