// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package androidx.lifecycle;

public class G_2 {
    public int u;
    public int v;
    public boolean w;
    public boolean x;
    public u_2 z;
}
