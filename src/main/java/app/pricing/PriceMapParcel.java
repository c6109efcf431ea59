/*
 * Wraps a product-id-to-price HashMap so it can be passed in a Bundle. writeToParcel writes the
 * map, and CREATOR reads it back into a new HashMap, so both sides must keep this single-map
 * layout.
 */
package app.pricing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * The paywall's prices, product id to formatted price, as a fragment argument.
 */
public final class PriceMapParcel implements Parcelable {
    public static final Creator<PriceMapParcel> CREATOR = new Creator<PriceMapParcel>() {
        @Override
        public PriceMapParcel createFromParcel(Parcel in) {
            HashMap<String, String> map = new HashMap<>();
            // readMap fills the given map, and String's class loader is used to read back the keys
            // and values.
            in.readMap(map, String.class.getClassLoader());
            return new PriceMapParcel(map);
        }

        @Override
        public PriceMapParcel[] newArray(int size) {
            return new PriceMapParcel[size];
        }
    };

    public final HashMap<String, String> priceMap;

    public PriceMapParcel(HashMap<String, String> priceMap) {
        this.priceMap = priceMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(priceMap);
    }
}
