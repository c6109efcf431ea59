// Minimal type for library code in app/subtitle/style/OptionAdapter.java (mode 1) that the app never runs.
package i0;

public interface Q_2 {
}
