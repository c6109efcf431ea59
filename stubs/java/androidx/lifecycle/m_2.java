// Minimal type for library code in app/work/ActionRunnable that no job runs.
package androidx.lifecycle;

public enum m_2 {
    ON_PAUSE,
    ON_STOP
}
