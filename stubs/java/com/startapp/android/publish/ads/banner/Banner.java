// Stand-in for StartApp's banner view (the StartApp SDK is not served here): an empty view that logs
// and shows or hides itself; no ad is fetched.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showBanner() {
        Log.i("Banner", "showBanner");
        setVisibility(VISIBLE);
    }

    public void hideBanner() {
        Log.i("Banner", "hideBanner");
        setVisibility(GONE);
    }
}
