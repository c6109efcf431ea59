// Stand-in for androidx.core:core (AAR only here): view.WindowInsetsCompat.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/** The framework WindowInsets behind the compat name. */
public class WindowInsetsCompat {
    private final WindowInsets insets;

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        return new WindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(insets.getInsets(typeMask));
    }

    /** Inset types; the masks are the framework's. */
    public static final class Type {
        private Type() {
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }
}
