package app.subtitle.models;

import android.net.Uri;

/**
 * One album of the gallery's filter: its name (the key of its videos), how many videos it holds
 * and the newest one as its thumbnail.
 */
public final class CardItem {
    public final String name;
    public final int size;
    public final Uri thumbnail;

    public CardItem(String name, int size, Uri thumbnail) {
        this.name = name;
        this.size = size;
        this.thumbnail = thumbnail;
    }
}
