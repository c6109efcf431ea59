// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package androidx.lifecycle;

public class u_2 {
    public void d(m_2 event) {
    }
}
