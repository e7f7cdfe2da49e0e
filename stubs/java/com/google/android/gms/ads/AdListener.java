// Stand-in for AdMob's ad listener (the AdMob SDK is not served here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
