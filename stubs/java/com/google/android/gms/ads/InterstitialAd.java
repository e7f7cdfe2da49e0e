// Stand-in for AdMob's interstitial (the AdMob SDK is not served here): loadAd reports the ad loaded
// at once and show only logs; no ad is fetched or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        Log.i(TAG, "setAdUnitId " + adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i(TAG, "loadAd");
        if (adListener != null) {
            // This is called before loadAd returns, unlike AdMob, which calls back later once the
            // ad is fetched.
            adListener.onAdLoaded();
        }
    }

    public void show() {
        Log.i(TAG, "show");
    }
}
