/*
 * Starts the Google Mobile Ads SDK once per app process, before any activity is created.
 */
package com.fenletia.vidsubtitle.activities;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class AutoCapApplication extends Application {

     @Override
     public final void onCreate() {
          super.onCreate();

          MobileAds.initialize(this);
     }
}
