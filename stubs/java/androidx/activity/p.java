// Minimal type for library code in app/work/ActionRunnable that no job runs.
package androidx.activity;

public class p {
    public static void a(p owner) {
    }
}
