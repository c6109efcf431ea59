// Stand-in for androidx.core:core (AAR only here): view.OnApplyWindowInsetsListener.
package androidx.core.view;

import android.view.View;

/** Takes over how a view applies window insets. */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
