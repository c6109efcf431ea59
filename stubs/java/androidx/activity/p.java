// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package androidx.activity;

public class p {
    public static void a(p owner) {
    }
}
