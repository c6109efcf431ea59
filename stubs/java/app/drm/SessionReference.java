// Minimal type for library code in app/work/ActionRunnable that the app never runs.
package app.drm;

import java.util.Set;

public final class SessionReference {
    public boolean released;
    public DrmSession session;
    public DrmDispatcher dispatcher;
    public Manager manager;

    public static final class Manager {
        public Set<SessionReference> references;
    }
}
