// Stand-in for androidx.activity:activity (AAR only here): ActivityResultLauncher.
package androidx.activity.result;

/** Launches the request a contract was registered for. */
public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
