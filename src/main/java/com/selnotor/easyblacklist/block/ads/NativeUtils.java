package com.selnotor.easyblacklist.block.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps at most one native ad loaded and hands it to the listener that asks for it, at once or
 * when the load ends.
 */
public class NativeUtils {

    public interface NativeAdFailedListener {
        void onNativeAdReady(NativeAd ad);
    }

    public static NativeUtils instance;
    public Context context;
    public NativeAd nativeAd;
    public NativeAdFailedListener listener;
    public boolean loading;

    public static NativeUtils getInstance() {
        if (instance == null) {
            instance = new NativeUtils();
        }
        return instance;
    }

    public void loadAd(Activity activity) {
        // The application context is kept so the singleton doesn't hold on to the activity.
        context = activity.getApplicationContext();
        load();
    }

    /**
     * A ready ad goes to the listener now; otherwise the listener waits for the next load. With
     * loadNext, a load starts unless one is running or an ad is waiting.
     */
    public void requestAd(NativeAdFailedListener listener, boolean loadNext) {
        if (nativeAd != null) {
            NativeAd ad = nativeAd;
            // The field is cleared before the hand-over, so one ad never goes to two listeners.
            nativeAd = null;
            listener.onNativeAdReady(ad);
        } else {
            // Only one listener waits. A later request replaces an earlier waiting one.
            this.listener = listener;
        }
        if (loadNext) {
            load();
        }
    }

    private void load() {
        // Nothing loads before loadAd has set a context. At most one load is in flight, and none
        // starts while an ad is waiting.
        if (context == null || loading || nativeAd != null) {
            return;
        }
        loading = true;
        AdLoader adLoader = new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID")
                .forNativeAd(ad -> {
                    // A waiting listener gets the ad directly and it is not kept; with no listener
                    // the ad is stored for the next requestAd.
                    loading = false;
                    if (listener != null) {
                        NativeAdFailedListener waiting = listener;
                        listener = null;
                        waiting.onNativeAdReady(ad);
                    } else {
                        nativeAd = ad;
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failure only clears the flag. A waiting listener keeps waiting until a
                        // later load succeeds.
                        loading = false;
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
