package com.selnotor.easyblacklist.block;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The static dialog and label outlive any single Activity that uses them.
 */
public class Utils {
    public static TextView label;
    public static Dialog dialog;

    // Method used to dismiss the dialog
    public static void dismissDialog() {
        // A dialog that exists but is not showing is neither dismissed nor cleared.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
    /**
     * Inflates a new ad view on each call and appends it; existing children of frameLayout stay.
     */
    public static void populateNativeAd(Activity context, NativeAd nativeAd, FrameLayout frameLayout) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.ad_unified_big, null, false);
        NativeAdView adView = (NativeAdView) view.findViewById(R.id.ad_view);

        // Locate the view that will hold the media and configure the MediaView.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        // All asset views are registered before setNativeAd is called at the end.
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // Populate the MediaView and other ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        adView.findViewById(R.id.ad_call_to_action).setVisibility(View.VISIBLE);


        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            // Missing rating, body and advertiser use INVISIBLE and keep their space; a missing
            // icon uses GONE and frees it.
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            adView.getBodyView().setVisibility(View.VISIBLE);
        }



        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
        // The inflated root is added rather than adView, so any wrapper around ad_view is kept.
        frameLayout.addView(view);

    }

}
