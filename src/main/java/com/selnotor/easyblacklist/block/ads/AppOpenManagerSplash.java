/*
 * Shows an app-open ad and reports progress to an OpenAdsAdListener. If an ad is already held,
 * showAd attaches a full-screen callback and shows it at once. Otherwise it signals onAdLoading,
 * loads an ad for the static adUnitId and shows it as soon as it arrives. Both paths clear the
 * held ad when it is dismissed or fails to show, so the next showAd loads a fresh one. Dismiss and
 * failure paths end with onAdClosed, preceded by onAdFailed on errors. The listener field is
 * replaced on each call, so callbacks reach the listener passed last.
 */
package com.selnotor.easyblacklist.block.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selnotor.easyblacklist.block.MyApplication;

/**
 * Utility class for App Open Ads.
 */
public class AppOpenManagerSplash {

    /**
     * Singleton
     */
    public static AppOpenManagerSplash instance =null;
    public static String adUnitId;
    /**
     * Holds a loaded ad not yet shown; null means the next showAd must load one first.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Maintains a reference to the listener.
     */
    public OpenAdsAdListener listener;


    public void showAd(final Activity activity, final OpenAdsAdListener listener) {
        // Stored before either path runs, because all callbacks read the field rather than the
        // parameter.
        this.listener=listener;
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                /** Called when fullscreen content is dismissed. */
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("AppOpenManager", "Ad dismissed fullscreen content.");
                    // Clearing the reference makes a later showAd load a new ad instead of reusing
                    // one that was already shown.
                    appOpenAd = null;
                    AppOpenManagerSplash.this.listener.onAdClosed();
                }
                /** Called when fullscreen content failed to show. */
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("AppOpenManager", adError.getMessage());
                    appOpenAd = null;
                    AppOpenManagerSplash.this.listener.onAdFailed();
                    // A show failure reports both onAdFailed and onAdClosed, so a listener that
                    // only acts on onAdClosed still moves on.
                    AppOpenManagerSplash.this.listener.onAdClosed();
                }

                /** Called when fullscreen content is shown. */
                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("AppOpenManager", "Ad showed fullscreen content.");

                }

            });
            appOpenAd.show(activity);
        }else {
            listener.onAdLoading();
            AdRequest request = new AdRequest.Builder().build();
            FirebaseRemoteConfig remoteConfig = MyApplication.remoteConfig;
            // An empty adUnitId falls back to the literal placeholder id. adUnitId must be set
            // beforehand, because a null value throws on equals.
            String id=!adUnitId.equals("")?adUnitId:"YOUR_APP_OPEN_AD_UNIT_ID";
            AppOpenAd.load(
                    activity, id, request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            // The ad is shown right away only when a listener is set. Otherwise it
                            // stays in appOpenAd, and the next showAd takes the first branch and
                            // shows it.
                            if (AppOpenManagerSplash.this.listener != null) {
                                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.

                                        Log.d("AppOpenManager", "Ad dismissed fullscreen content.");
                                        appOpenAd = null;
                                        AppOpenManagerSplash.this.listener.onAdClosed();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("AppOpenManager", adError.getMessage());
                                        appOpenAd = null;
                                        AppOpenManagerSplash.this.listener.onAdFailed();
                                        AppOpenManagerSplash.this.listener.onAdClosed();
                                    }



                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.d("AppOpenManager", "Ad showed fullscreen content.");
                                    }
                                });
                                appOpenAd.show(activity);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A load failure reports failure and close together. appOpenAd stays
                            // null, so the next call starts a new load.
                            if (AppOpenManagerSplash.this.listener != null) {
                                AppOpenManagerSplash.this.listener.onAdFailed();
                                AppOpenManagerSplash.this.listener.onAdClosed();

                            }
                        }
                    });
        }}
    /**
     * Callbacks to the caller: onAdLoading before a load starts, onAdFailed on load or show
     * errors, and onAdClosed when the flow ends.
     */
    public interface OpenAdsAdListener {
        public void onAdLoading();
        public void onAdFailed();
        public void onAdClosed();
    }
    }
