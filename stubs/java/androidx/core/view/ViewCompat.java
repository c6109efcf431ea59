// Stand-in for androidx.core:core (AAR only here): view.ViewCompat.
package androidx.core.view;

import android.view.View;

/** View helpers, answered by the framework (API 26+). */
public class ViewCompat {
    protected ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> listener
                .onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets, v))
                .toWindowInsets());
    }
}
