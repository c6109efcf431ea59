/*
 * Executor whose behaviour is fixed by mode. Mode 0 drops each runnable without running it. Mode 1
 * hands it to the shared io executor. Every other mode runs it at once on the calling thread.
 */
package app.work;

import app.arch.ArchExecutors;

import java.util.concurrent.Executor;

public final class ModeExecutor implements Executor {
    final public int mode;

    public ModeExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                discard(runnable);
                return;
            case 1:
                ArchExecutors.getInstance().delegate.ioExecutor.execute(runnable);
                return;
            default:
                runnable.run();
        }
    }

    private void discard(Runnable runnable) {

    }

}
