// Minimal type for library code in app/work/ActionRunnable that no job runs.
package androidx.lifecycle;

public class u_2 {
    public void d(m_2 event) {
    }
}
