// Stand-in for com.github.bumptech.glide:glide (AAR only here): starts a load for one context.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** The model is a Uri, a File, or a String holding a path or a Uri. */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }
}
