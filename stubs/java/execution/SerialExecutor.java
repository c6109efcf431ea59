// Minimal type for library code in app/subtitle/style/SubtitleStyleOrDispatch.java that no job runs.
package execution;

public class SerialExecutor {
    public void submit(Runnable task) {
    }
}
