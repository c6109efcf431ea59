// Minimal type for library code in app/subtitle/style/OptionAdapter.java (mode 1) that no job runs.
package i0;

public interface Q_2 {
}
