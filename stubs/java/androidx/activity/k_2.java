// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package androidx.activity;

public class k_2 {
    public Runnable currentRunnable;
}
