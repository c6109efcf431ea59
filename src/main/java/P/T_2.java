package P;

import android.view.View;

import java.util.WeakHashMap;

/** Minimal type for the ViewCompat internals that library code of the first commit touches. */
public final class T_2 {
    public static WeakHashMap a;

    public static void g(View view, int i) {
    }

    public static void i(View view, int actionId) {
    }

    public static void j(View view, Q.e_2 action, J1.k_2 command) {
    }
}
