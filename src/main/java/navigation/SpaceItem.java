package navigation;

/**
 * An item of the bottom navigation: its icon.
 */
public final class SpaceItem {
    public final int iconRes;

    public SpaceItem(int iconRes) {
        this.iconRes = iconRes;
    }
}
