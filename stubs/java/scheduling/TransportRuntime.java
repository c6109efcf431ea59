// Minimal type for library code in app/subtitle/style/SubtitleStyleOrDispatch.java that the app never runs.
package scheduling;

import java.util.Map;
import java.util.logging.Logger;

import backend.TransportFactory;
import tasks.TaskExecutor;

public final class TransportRuntime {
    public static Logger LOGGER;
    public Map<String, TransportFactory> backendRegistry;
    public TaskExecutor executor;
}
