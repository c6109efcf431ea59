/*
 * Makes two radio buttons behave as one group: a click checks selectedButton and unchecks
 * otherButton. Both switch branches do the same thing, so the mode does not change the result.
 */
package app.consent;

import android.view.View;
import android.widget.RadioButton;

public final class RadioSelectListener implements View.OnClickListener {
    public final int mode;
    public final RadioButton selectedButton;
    public final RadioButton otherButton;

    public RadioSelectListener(RadioButton selectedButton, RadioButton otherButton, int mode) {
        this.mode = mode;
        this.selectedButton = selectedButton;
        this.otherButton = otherButton;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                selectedButton.setChecked(true);
                otherButton.setChecked(false);
                break;
            default:
                selectedButton.setChecked(true);
                otherButton.setChecked(false);
                break;
        }
    }
}
