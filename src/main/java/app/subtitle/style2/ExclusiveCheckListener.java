/*
 * Keeps three switches mutually exclusive: turning one on turns the other two off, and each change
 * is reported to the fragment's dispatcher together with the switch's position in the group. All
 * three listeners of a group share one single-element boolean array. The setChecked calls made
 * here fire the siblings' listeners, and the shared flag makes those listeners return at once, so
 * they neither report nor cascade.
 */
package app.subtitle.style2;

import android.widget.CompoundButton;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class ExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Position of the owning switch: 0 reports index 1, 1 reports index 2, and any other value
     * reports index 3 to onToggleChanged.
     */
    public final int kind;
    public final MaterialSwitch otherSwitch;
    public final MaterialSwitch otherSwitch2;
    public final SubtitleOptionsFragment fragment;
    /**
     * Shared by reference across one group's listeners; element 0 is true only while one of them
     * is handling a change.
     */
    public final boolean[] busy;


    public ExclusiveCheckListener(SubtitleOptionsFragment fragment, boolean[] busy, MaterialSwitch otherSwitch, MaterialSwitch otherSwitch2, int kind) {
        this.kind=kind;
        this.fragment=fragment;
        this.busy=busy;
        this.otherSwitch=otherSwitch;
        this.otherSwitch2=otherSwitch2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SubtitleOptionsFragment optionsFragment = this.fragment;
                // Throws NullPointerException here if the fragment is null, before the flag is
                // touched.
                optionsFragment.getClass();
                boolean[] busyFlags = this.busy;
                // The shared flag keeps the other switches' callbacks from firing while they are unchecked here
                if (!busyFlags[0]) {
                    busyFlags[0] = true;
                    // Turning a switch off leaves the siblings unchanged, so all three can be off
                    // at the same time.
                    if (isChecked) {
                        otherSwitch.setChecked(false);
                        otherSwitch2.setChecked(false);
                    }

                    // Also reported when the switch goes off, with isChecked false; the first
                    // argument is 1 in every branch.
                    optionsFragment.dispatcher.onToggleChanged(1, 1, isChecked);

                    // Reset only after dispatch, so if onToggleChanged throws, the flag stays true
                    // and later toggles in this group are ignored.
                    busyFlags[0] = false;
                }
                break;
            case 1:
                optionsFragment = this.fragment;
                optionsFragment.getClass();
                busyFlags = this.busy;
                if (!busyFlags[0]) {
                    busyFlags[0] = true;
                    if (isChecked) {
                        otherSwitch.setChecked(false);
                        otherSwitch2.setChecked(false);
                    }

                    optionsFragment.dispatcher.onToggleChanged(1, 2, isChecked);

                    busyFlags[0] = false;
                }
                break;
            default:
                optionsFragment = this.fragment;
                optionsFragment.getClass();
                busyFlags = this.busy;
                if (!busyFlags[0]) {
                    busyFlags[0] = true;
                    if (isChecked) {
                        otherSwitch.setChecked(false);
                        otherSwitch2.setChecked(false);
                    }

                    optionsFragment.dispatcher.onToggleChanged(1, 3, isChecked);

                    busyFlags[0] = false;
                }
                break;
        }
    }
}
