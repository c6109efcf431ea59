// Minimal type for library code in app/subtitle/style/SubtitleStyleOrDispatch.java that the app never runs.
package tasks;

public interface TaskExecutor {
}
