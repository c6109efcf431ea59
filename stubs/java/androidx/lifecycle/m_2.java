// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package androidx.lifecycle;

public enum m_2 {
    ON_PAUSE,
    ON_STOP
}
