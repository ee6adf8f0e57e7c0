/*
 * Manages one shared interstitial ad in one of two modes chosen by a remote config flag. In dialog
 * mode, a load is shown the moment it arrives, with onAdLoaded first; if it cannot load, the
 * listener hears onAdFailed then onAdClosed. In the other mode, the ad is preloaded and kept until
 * showAd is called, with one retry after a failed load. When reloadAfterClose is set, a delayed
 * reload follows each close. getInstance must run before loadAd, because it sets the static ad
 * unit id and mode and creates the instance that holds the load state.
 */
package com.selnotor.easyblacklist.block.ads;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selnotor.easyblacklist.block.MyApplication;

public class InterstitialUtils  {

   public interface  AdClosedListener {

       void onAdRequested();
       void onAdFailed();
       public void onAdLoaded();
       void onAdClosed();
    }

    /**
     * Read again from remote config on every getInstance call, so the mode can change between
     * calls.
     */
    public static boolean dialogAdsEnabled = false;
public InterstitialAd interstitialAd ;
    public static InterstitialUtils instance;
   public AdClosedListener listener;
    /**
     * getInstance sets this to one configured interval before the moment of creation; for example,
     * with a 30000 ms interval it becomes now minus 30000. onAdShowedFullScreenContent later
     * overwrites it with shownAt.
     */
    public static long lastShownTime ;
    public long shownAt;

    /**
     * canLoad is false only while a load is in flight. loadFailed marks that a failure has been
     * seen, which limits the non-dialog retry to one. reloadAfterClose enables the timed reload
     * after a close.
     */
    public boolean canLoad,loadFailed,reloadAfterClose;

    public static String adUnitId;

    /**
     * Returns a singleton object to be used for ad loading.
     */
    public static InterstitialUtils getInstance() {
        adUnitId = MyApplication.remoteConfig.getString("com_selnotor_easyblacklist_block_Interstitial");
        dialogAdsEnabled = MyApplication.remoteConfig.getBoolean("com_selnotor_easyblacklist_block_Ads_dialog_Interstitial");
        if (instance == null) {
            instance = new InterstitialUtils();
            instance.loadFailed=false;
            instance.reloadAfterClose=false;
            instance.canLoad=true;
            lastShownTime =  (System.currentTimeMillis() - MyApplication.remoteConfig.getLong("com_selnotor_easyblacklist_block_InterstitialAd_interval"));

        }
        return instance;
    }




    public void loadAd(final Activity activity){
        // A load starts only with an activity, no ad already held and no load in flight.
        if (activity!=null&&interstitialAd==null&&canLoad)
        {   FirebaseRemoteConfig remoteConfig = MyApplication.remoteConfig;
            adUnitId=adUnitId.equals("")?"YOUR_INTERSTITIAL_AD_UNIT_ID":adUnitId;
            // Cleared before the request, so a loadAd call made during the load falls through
            // instead of starting a parallel request.
            canLoad=false;
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity,adUnitId, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            canLoad=true;
                            interstitialAd = null;
                            // In dialog mode, the failure is passed on at once as onAdFailed then
                            // onAdClosed, with no retry.
                            if (dialogAdsEnabled) {
                                listener.onAdFailed();
                                listener.onAdClosed();
                                loadFailed = true;
                            }else { if (!loadFailed) {

                                loadFailed = true;
                                if (!dialogAdsEnabled) loadAd(activity);
                            }}


                        }

                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                            canLoad=true;
                            // In preload mode the ad is only stored, and a later showAd displays
                            // it.
                            if (listener!=null&&dialogAdsEnabled) {listener.onAdLoaded(); showAd(activity);}
                        }
                    });
        }else if (dialogAdsEnabled&&listener!=null)
        {
            listener.onAdFailed();
            listener.onAdClosed();
        }
    }
    public void showAd(Activity activity){
        // showAd assumes an ad is held, so callers must check interstitialAd first.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Dropping the shown ad lets the next loadAd pass its interstitialAd == null
                // check.
                interstitialAd = null;
                if (listener!=null)
                    listener.onAdClosed();
                if (!dialogAdsEnabled&&reloadAfterClose)
                {    long interval = MyApplication.remoteConfig.getLong("com_selnotor_easyblacklist_block_InterstitialAd_interval")-8000;
                    new CountDownTimer(interval, 1000) {
                        @Override
                        public void onTick(long l) { }
                        @Override
                        public void onFinish() {
                            // The mode is checked again because it may have changed during the
                            // wait.
                            if (!dialogAdsEnabled) loadAd(activity);
                        }
                    }.start();

                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed show is handled like a dismiss: the ad is dropped, the listener hears
                // onAdClosed and the same timed reload applies.
                interstitialAd = null;
                if (listener!=null)
                    listener.onAdClosed();
                if (!dialogAdsEnabled&&reloadAfterClose)
                {

                    long interval = MyApplication.remoteConfig.getLong("com_selnotor_easyblacklist_block_InterstitialAd_interval")-8000;
                    new CountDownTimer(interval, 1000) {
                        @Override
                        public void onTick(long millis) { }
                        @Override
                        public void onFinish() {
                            if (!dialogAdsEnabled) loadAd(activity);
                        }
                    }.start();

                }

            }

            @Override
            public void onAdShowedFullScreenContent() {
                lastShownTime = shownAt;
            }
        });
        interstitialAd.show(activity);

    }


}
