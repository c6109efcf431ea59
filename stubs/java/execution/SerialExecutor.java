// Minimal type for library code in app/subtitle/style/SubtitleStyleOrDispatch.java that the app never runs.
package execution;

public class SerialExecutor {
    public void submit(Runnable task) {
    }
}
