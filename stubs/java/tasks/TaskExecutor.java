// Minimal type for library code in app/subtitle/style/SubtitleStyleOrDispatch.java that no job runs.
package tasks;

public interface TaskExecutor {
}
