package com.fenletia.vidsubtitle.activities;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbeg;
import com.google.android.gms.internal.ads.zzbou;

import adsclient.AdsFlags;
import adsclient.AdsInitCallback;
import adsclient.AdsSettingManager;
import adsclient.InitializeRunnable;

import adsutil.AdsExecutors;
import adsutil.AdsLogger;

import java.util.Objects;

public class AutoCapApplication extends Application {

     @Override
     public final void onCreate() {
          super.onCreate();

          AdsSettingManager settingManager = AdsSettingManager.getInstance();

          // The check and the flag update happen under stateLock, so only one caller goes on to
          // initialize; any later onCreate returns, whether an earlier one is still running or
          // already finished.
          synchronized (settingManager.stateLock) {
               if (settingManager.isInitializing) {
                    return;
               }
               if (settingManager.isInitialized) {
                    return;
               }
               settingManager.isInitializing = true;
          }
          synchronized (settingManager.clientLock) {
               try {
                    settingManager.prepareClient(this);
                    settingManager.client.zzs(new AdsInitCallback(settingManager));
                    settingManager.client.zzo(new zzbou());
                    Objects.requireNonNull(settingManager.requestConfiguration);
                    Objects.requireNonNull(settingManager.requestConfiguration);
               } catch (RemoteException e) {
                    AdsLogger.warn("MobileAdsSettingManager initialization failed", e);
               }
               zzbci.zza(this);

               // If both values of the first pair are true, the work runs on backgroundExecutor;
               // otherwise the second pair can send it to serialExecutor. If neither pair is all
               // true, it runs on the calling thread, which here is the main thread.
               if (!((Boolean) zzbeg.zza.zze()).booleanValue() || !((Boolean) AdsFlags.INSTANCE.flagValues.zzb(zzbci.zzll)).booleanValue()) {
                    if (!((Boolean) zzbeg.zzb.zze()).booleanValue() || !((Boolean) AdsFlags.INSTANCE.flagValues.zzb(zzbci.zzll)).booleanValue()) {
                         AdsLogger.info("Initializing on calling thread");
                         settingManager.initializeSdk(this);
                         return;
                    } else {
                         AdsExecutors.serialExecutor.execute(new InitializeRunnable(settingManager, this, 1));
                         return;
                    }
               } else {
                    AdsLogger.info("Initializing on bg thread");
                    AdsExecutors.backgroundExecutor.execute(new InitializeRunnable(settingManager, this, 0));
                    return;
               }
          }
     }
}
