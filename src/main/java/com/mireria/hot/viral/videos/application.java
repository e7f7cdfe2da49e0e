/*
 * Holds the ad calls that screens make through the application object. Each interstitial call
 * builds a fresh ad, loads it and shows it from its load callback, so it appears whenever loading
 * completes. That may be after the screen that asked has changed. Nothing is kept between calls.
 */
package com.mireria.hot.viral.videos;

import android.app.Activity;
import android.app.Application;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * The application; also loads the interstitial ads that the screens ask for, each shown as soon
 * as it has loaded.
 */
public class application extends Application {

    public void intersitialAdsLoad(Activity activity) {
        // The ad is reached only through the listener's capture; no field keeps it.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        // Loading runs asynchronously. show runs later from onAdLoaded, and a failed load shows
        // nothing.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void fbAdsLoad(Activity activity) {
        final com.facebook.ads.InterstitialAd interstitialAd =
                new com.facebook.ads.InterstitialAd(activity, activity.getString(R.string.fb_interstitial));
        // Only onAdLoaded acts; the other callbacks, including the error and dismissal ones, are
        // left empty.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    public void startAppAd(Activity activity) {
        // Unlike the other two, this calls showAd right after creating the ad, with no listener
        // and no separate load step.
        new StartAppAd(activity).showAd();
    }
}
