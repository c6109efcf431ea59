/*
 * Links three sliders so that moving any one of them reports all three current values at once to
 * the host's onMotionChanged. The sibling sliders fill the two remaining argument positions in the
 * order they were passed to the constructor. Because fromUser is not checked, programmatic
 * setValue calls made after registration also report.
 */
package app.subtitle.style2;


import com.google.android.material.slider.Slider;

import app.subtitle.listeners.SubtitleEventListener;

public final class SliderSyncListener implements Slider.OnChangeListener {
    /**
     * 0, 1 or any other value selects the changed value's slot as first, second or third argument.
     */
    public final int kind;
    public final Slider slider;
    public final Slider otherSlider;
    public final StylePageFragment fragment;

    public SliderSyncListener(StylePageFragment fragment, Slider slider, Slider otherSlider, int kind) {
        this.kind=kind;
        this.fragment=fragment;
        this.slider=slider;
        this.otherSlider=otherSlider;
    }

    @Override
    public final void onValueChange(Slider changed, float value, boolean fromUser) {
        // The changed value takes the position given by kind; the other two come from the sibling sliders
        switch (this.kind) {
            // Example: value 5 with slider at 2 and otherSlider at 3 gives onMotionChanged(5, 2,
            // 3).
            case 0:
                StylePageFragment fragment = this.fragment;
                fragment.getClass();
                float sliderValue = this.slider.getValue();
                float otherSliderValue = this.otherSlider.getValue();
                ((SubtitleEventListener) fragment.host).onMotionChanged(value, sliderValue, otherSliderValue);
                break;
            case 1:
                fragment = this.fragment;
                fragment.getClass();
                sliderValue = this.slider.getValue();
                otherSliderValue = this.otherSlider.getValue();
                ((SubtitleEventListener) fragment.host).onMotionChanged(sliderValue, value, otherSliderValue);
                break;
            default:
                fragment = this.fragment;
                fragment.getClass();
                sliderValue = this.slider.getValue();
                otherSliderValue = this.otherSlider.getValue();
                ((SubtitleEventListener) fragment.host).onMotionChanged(sliderValue, otherSliderValue, value);
                break;
        }
    }
}
