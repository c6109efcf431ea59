package videoinfo;

import androidx.lifecycle.ViewModel;

/** The caption editor's view model; the editor keeps its state in the activity. */
public class EditorViewModel extends ViewModel {
}
