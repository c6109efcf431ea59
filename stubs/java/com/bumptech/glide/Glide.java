// Stand-in for com.github.bumptech.glide:glide (AAR only here): the entry point of image loads.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
