package app.callbacks;

/**
 * Told of taps on the bottom navigation (SpaceNavigationView).
 */
public interface ActivityCallback {
    void onCentreButtonClick();

    void onItemClick(int itemIndex);

    void onItemReselected(int itemIndex);
}
