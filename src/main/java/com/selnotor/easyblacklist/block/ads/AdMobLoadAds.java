/*
 * Loads an adaptive banner ad into a given LinearLayout. It clears the layout, sets the layout
 * height to the anchored adaptive banner height for the screen width, adds a new AdView and
 * requests an ad. On a load failure it rebuilds and requests the banner once more. The retried
 * flag belongs to the instance and is never reset, so each instance retries at most once in its
 * lifetime.
 */
package com.selnotor.easyblacklist.block.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobLoadAds {
    public static String adUnitId;
    /**
     * Singleton
     */
    public static AdMobLoadAds instance;
    public boolean retried;

    public void loadBanner(final Activity activity, final LinearLayout layout,String adUnitId) {
        layout.removeAllViews();
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Width in dp is pixel width divided by density; for example, 1080 px at density 2.75
        // gives 392 dp, the width the adaptive size needs.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adaptivesize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
        final int desiredHeightDp = adaptivesize.getHeight();
        // The adaptive height is in dp and is converted to pixels, because layout params take
        // pixels.
        final int desiredHeightPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                desiredHeightDp,
                activity.getResources().getDisplayMetrics());
        ViewGroup.LayoutParams newLayoutParams = layout.getLayoutParams();
        newLayoutParams.height = desiredHeightPx;
        layout.requestLayout();
        layout.addView(adView);
        adView.setAdSize(adaptivesize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (!retried) {
                    retried = true;
                    // Calling loadBanner again empties the layout, which drops this AdView and
                    // creates a fresh one. adUnitId here is the method parameter, not the static
                    // field of the same name.
                    loadBanner(activity, layout, adUnitId);
                }
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

    }

    static class UnusedAdListener extends AdListener {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            throw null;
        }

        @Override
        public void onAdLoaded() {
            throw null;
        }
    }
}
