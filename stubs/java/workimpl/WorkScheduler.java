// Minimal type for library code in app/consent/MediaUtils.java that no job runs.
package workimpl;

import app.consent.MediaUtils;

public abstract class WorkScheduler extends MediaUtils {
    public Object taskExecutor;
}
