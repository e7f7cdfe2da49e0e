/*
 * Fetches the settings once at launch and copies the known keys into public static fields that
 * live as long as the process. It then always hands over to VideoListActivity and finishes. The
 * answer never changes where it goes, only when: offline, the list opens at once from onCreate;
 * otherwise it opens when the answer or the failure arrives.
 */
package com.mireria.hot.viral.videos.activties;

import android.content.Intent;
import android.os.Bundle;

import com.mireria.hot.viral.videos.R;
import com.mireria.hot.viral.videos.httprequest.GetRequest3;
import com.mireria.hot.viral.videos.utility.Connectivity;
import com.mireria.hot.viral.videos.utility.Constants;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * The launcher: loads the app's settings from the server, keeps them in the static fields the
 * other screens read, then opens the video list. Offline or on a failed answer the start values
 * stay.
 */
public class SplashActivity extends BaseActivity implements GetRequest3.HttpGetResponsable {

    public static int app_adtype = 2;
    public static int vidcount = 0;
    public static int maxvidcount = 3;
    public static String fb_ad_status_server = "off";
    public static String fb_banner_server = "";
    public static String fb_native_server = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (Connectivity.isConnected(this)) {
            new GetRequest3(this).sendRequest(Constants.SETTINGS, new RequestParams());
        } else {
            openVideoList();
        }
    }

    @Override
    public void onHttpGetResponse(JSONObject jsonObject, String TAG) {
        if (jsonObject != null) {
            // Each opt call falls back to the current value, so a missing key, or a value that
            // cannot be read as the right type, leaves the earlier setting in place.
            app_adtype = jsonObject.optInt("app_adtype", app_adtype);
            maxvidcount = jsonObject.optInt("maxvidcount", maxvidcount);
            fb_ad_status_server = jsonObject.optString("fb_ad_status", fb_ad_status_server);
            fb_banner_server = jsonObject.optString("fb_banner", fb_banner_server);
            fb_native_server = jsonObject.optString("fb_native", fb_native_server);
        }
        openVideoList();
    }

    private void openVideoList() {
        startActivity(new Intent(this, VideoListActivity.class));
        // Finishing takes the splash off the back stack, so Back from the list does not return to
        // it.
        finish();
    }
}
