// Minimal type for library code in app/subtitle/style/OptionAdapter.java (mode 1) that the app never runs.
package l1;

import android.content.Context;
import android.view.View;

import androidx.media3.common.Player;

public abstract class p extends View {
    public Player player;

    public p(Context context) {
        super(context);
    }
}
