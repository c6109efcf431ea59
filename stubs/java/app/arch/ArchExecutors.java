// Minimal type for library code in app/work/ModeExecutor that the app never runs.
package app.arch;

import java.util.concurrent.Executor;

public final class ArchExecutors {
    public Delegate delegate;

    public static ArchExecutors getInstance() {
        return null;
    }

    public static final class Delegate {
        public Executor ioExecutor;
    }
}
