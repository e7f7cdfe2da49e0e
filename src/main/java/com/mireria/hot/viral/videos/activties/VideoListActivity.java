/*
 * Shows a single-column list of videos fetched from the server, mixed with ad placeholders and
 * ending in a loader entry. It also shows a banner ad and, now and then, an interstitial ad.
 * onCreate binds the RecyclerView to the shared listCategory list, then getVideoList sends a GET
 * request. The reply arrives in onHttpGetResponse, which rebuilds listCategory and refreshes the
 * adapter. SplashActivity.app_adtype picks the ad network for both ad kinds, and the static
 * SplashActivity.vidcount counter, shared with the player screen, decides when an interstitial
 * appears.
 */
package com.mireria.hot.viral.videos.activties;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.hot.viral.videos.R;
import com.mireria.hot.viral.videos.adapter.VideoRecyclerListAdapter;
import com.mireria.hot.viral.videos.application;
import com.mireria.hot.viral.videos.httprequest.GetRequest3;
import com.mireria.hot.viral.videos.models.Data;
import com.mireria.hot.viral.videos.models.VideoDetail;
import com.mireria.hot.viral.videos.utility.Connectivity;
import com.mireria.hot.viral.videos.utility.Constants;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class VideoListActivity extends BaseActivity implements GetRequest3.HttpGetResponsable {

    private RecyclerView rvCategoryList;
    VideoListActivity videoListActivity;
    private VideoRecyclerListAdapter videoRecyclerListAdapter;
    /**
     * The adapter's backing list, changed in place, holds VideoDetail entries, plain Object ad
     * placeholders and a trailing Boolean loader entry, which is why it is typed Object.
     */
    private List<Object> listCategory = new ArrayList<>();
    /**
     * Every video received so far, in arrival order, without shuffling, placeholders or the loader
     * entry.
     */
    private List<VideoDetail> listCategoryOriginal = new ArrayList<>();    //original list
    private ProgressBar pb_loader;
    private RelativeLayout rlviewerror;
    /**
     * Page state where 0 means first load: the progress bar is shown and the reply replaces the
     * list instead of being appended.
     */
    private int count = 0;
    /**
     * Index where the next round of ad placeholder insertion starts, carried over from one
     * response to the next.
     */
    private int listsize = 0;
    boolean loading = true;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_list);
        setupToolbar("Hot Videos", true);       //toolbar


        videoListActivity = this;
        rvCategoryList = findViewById(R.id.rcv_list);
        pb_loader = findViewById(R.id.pb_loader);
        rlviewerror = findViewById(R.id.rlerrorview);
        rlviewerror.setVisibility(View.GONE);

        // A grid with span count 1 lays the items out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(VideoListActivity.this, 1);
        rvCategoryList.setLayoutManager(layoutManager);
        // The adapter holds listCategory itself, so later changes to that list only need
        // notifyDataSetChanged.
        videoRecyclerListAdapter = new VideoRecyclerListAdapter(VideoListActivity.this, listCategory);
        rvCategoryList.setAdapter(videoRecyclerListAdapter);
        rvCategoryList.setNestedScrollingEnabled(false);

        pb_loader.getIndeterminateDrawable().
                setColorFilter(ContextCompat.getColor(VideoListActivity.this, R.color.colorPrimary),
                        PorterDuff.Mode.SRC_IN);
        pb_loader.setVisibility(View.VISIBLE);
        listCategory.clear();

        getVideoList();   //get data from server

        // AD
        showAds(SplashActivity.app_adtype);

        // INTERTITAL
        SplashActivity.vidcount++;
        // vidcount is static and VideoPlayerActivity increments it too, so openings of either
        // screen count together; with maxvidcount 3, the third opening shows an interstitial and
        // resets the count to 0.
        if (SplashActivity.vidcount == SplashActivity.maxvidcount) {
            intertitalsADs(SplashActivity.app_adtype);
            SplashActivity.vidcount = 0;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_moreapp) {
            // Opens the store app's page for this package, kept out of history and launched in its
            // own task.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // No activity handles the market scheme, so open the store's web page for the same
                // package instead.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getPackageName())));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the exit animation to the transition started by going back.
        overridePendingTransition(R.anim.fade_in_activity, R.anim.push_right_activity);
        finish();
    }

    /**
     * Creates a new application instance only to call its ad loaders: type 1 uses the Google
     * loader, 2 Facebook, 3 StartApp, and any other value falls back to Facebook.
     */
    private void intertitalsADs(int adtype) {
        application app = new application();
        if (adtype == 1) {
            app.intersitialAdsLoad(this);
        } else if (adtype == 2) {
            app.fbAdsLoad(this);
        } else if (adtype == 3) {
            app.startAppAd(this);
        } else {
            app.fbAdsLoad(this);
        }

    }

    /**
     * Uses the same type mapping as intertitalsADs, for the banner slot.
     */
    private void showAds(int adtype) {
        if (adtype == 1) {
            loadBannerAd();
        } else if (adtype == 2) {
            fbBanner();
        } else if (adtype == 3) {
            startAppBanner();
        } else {
            fbBanner();
        }
    }

    protected void loadBannerAd() {
        // Shows the Google Mobile Ads view and hides the StartApp banner, so only one banner
        // network fills the layout.
        AdView mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.setVisibility(View.VISIBLE);
        ((Banner) findViewById(R.id.startAppBanner)).hideBanner();
        mAdView.loadAd(adRequest);

    }

    public void fbBanner() {
        com.facebook.ads.AdView adView;
        ((Banner) findViewById(R.id.startAppBanner)).hideBanner();

        // The server-supplied placement id is used only when the server flag reads "on" in any
        // letter case; otherwise the id comes from resources.
        if (SplashActivity.fb_ad_status_server.equalsIgnoreCase("on")) {
            adView = new com.facebook.ads.AdView(this, SplashActivity.fb_banner_server, AdSize.BANNER_HEIGHT_50);      // fb banner server
        } else {
            adView = new com.facebook.ads.AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);       // fb banner from resources
        }

        RelativeLayout adViewContainer = findViewById(R.id.adViewContainer);
        adViewContainer.setVisibility(View.VISIBLE);
        // The ad view is built in code, so each call adds a new view to the container.
        adViewContainer.addView(adView);

        // The listener only logs each event; nothing here reacts to a load error.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "onError: ");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("TAG", "onAdLoaded: ");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("TAG", "onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("TAG", "onLoggingImpression: ");
            }
        });
        adView.loadAd();

    }

    protected void startAppBanner() {
        new StartAppAd(this);
        Banner startAppBanner = findViewById(R.id.startAppBanner);
        startAppBanner.setVisibility(View.VISIBLE);
        startAppBanner.showBanner();
    }

    //////////////////////////////////////////// internet check
    private void getVideoList() {
        // Without a connection no request is sent, and the error layout appears only if nothing is
        // listed yet.
        if (Connectivity.isConnected(VideoListActivity.this)) {
            // The spinner shows only for the first page; later pages rely on the loader entry at
            // the end of the list.
            if (count == 0) {
                pb_loader.setVisibility(View.VISIBLE);
            }

            RequestParams params = new RequestParams();

            // This activity is passed as the HttpGetResponsable callback, and onHttpGetResponse
            // handles only replies tagged Constants.MORE_APPS.
            GetRequest3 request = new GetRequest3(this);
            request.sendRequest(Constants.MORE_APPS, params);
        } else {
            showErrorLayout();
            pb_loader.setVisibility(View.GONE);
        }
    }


    private void showErrorLayout() {

        // Skipped while items are shown, so a failed refresh keeps the current list on screen.
        if (listCategory.size() == 0) {

            rlviewerror.setVisibility(View.VISIBLE);
            AppCompatButton button = findViewById(R.id.btnretry);
            AppCompatTextView msg = findViewById(R.id.txtmessage);
            button.setVisibility(View.VISIBLE);
            msg.setVisibility(View.VISIBLE);
            msg.setText(getString(R.string.err_nointernet));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rlviewerror.setVisibility(View.GONE);
                    // Resets to the first-page state, so the spinner shows and the reply replaces
                    // the list.
                    count = 0;
                    getVideoList();

                }
            });
        }
    }

    ///////////////////////////////////////  onHttpGetResponse
    @Override
    public void onHttpGetResponse(JSONObject jsonObject, String TAG) {

        // Parses the reply with Gson into Data. A non-empty video list rebuilds or extends
        // listCategory, while a missing or empty list, a different tag or any exception only calls
        // setLastRecord(false). The progress bar is hidden in every case, and the empty layout is
        // checked afterwards.
        try {
            if (TAG.equals(Constants.MORE_APPS)) {

                Data tempCats = new Gson().fromJson(jsonObject.toString(), Data.class);

                ///////////////////// VIDEO LIST ///////////////////
                if (tempCats.getVideoDetail() != null && tempCats.getVideoDetail().size() > 0) {
                    // On the first page the list is replaced and shuffled, so the display order
                    // differs from listCategoryOriginal.
                    if (count == 0) {
                        listCategory.clear();
                        listCategory.addAll(tempCats.getVideoDetail());
                        Collections.shuffle(listCategory);

                    } else {

                        //delete loader
                        if (listCategory.size() > 0) {
                            listCategory.remove(listCategory.size() - 1);
                        }
                        listCategory.addAll(tempCats.getVideoDetail());
                    }
                    loading = true;
                    listCategoryOriginal.addAll(tempCats.getVideoDetail());

                    //Add a loader to the end of the list
                    listCategory.add(false);

                    // FOR ADS
                    for (int k = this.listsize; k < listCategory.size() - 1; k += VideoRecyclerListAdapter.AD_BREAKER_COUNTER) {
                        // Each insertion shifts later items right and grows the list, so the loop
                        // bound grows too. With a counter of 5 and 10 videos plus the loader (size
                        // 11), placeholders land at indices 0, 5 and 10, and the list grows to 14.
                        listCategory.add(k, new Object()); //place an ad placeholder every AD_BREAKER_COUNTER items
                    }
                    // Round the next start up to a multiple of the counter. For example, 13
                    // steps down to 10 and then becomes 15. A value already on a multiple is kept.
                    // The bound on i stops the loop within the list size.
                    this.listsize = listCategory.size() - 1;
                    if (this.listsize % VideoRecyclerListAdapter.AD_BREAKER_COUNTER != 0) {
                        for (int i = 1; i < listCategory.size(); i++) {
                            this.listsize--;
                            if (this.listsize % VideoRecyclerListAdapter.AD_BREAKER_COUNTER == 0) {
                                this.listsize = this.listsize + VideoRecyclerListAdapter.AD_BREAKER_COUNTER;
                                break;
                            }
                        }
                    }

                    // One full refresh covers the replaced, appended and inserted entries
                    // together.
                    videoRecyclerListAdapter.notifyDataSetChanged();
                } else {
                    // Sets the trailing Boolean entry, if there is one, to false and refreshes the
                    // adapter.
                    setLastRecord(false);
                }
            } else {
                setLastRecord(false);
                Toast.makeText(VideoListActivity.this,
                        VideoListActivity.this.getString(R.string.err_somethingwentwrong),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The error toast is shown only for the list request's tag.
            if (TAG.equals(Constants.MORE_APPS)) {
                Toast.makeText(VideoListActivity.this, VideoListActivity.this.getString(R.string.err_load_songs), Toast.LENGTH_LONG).show();
                setLastRecord(false);
            }
        } finally {
            // Runs after success, no data and failure alike, so the spinner is hidden once any
            // reply has been handled.
            pb_loader.setVisibility(View.GONE);
        }
        // Called after the finally block, so an empty list shows the no-videos message even after
        // an error.
        showEmptyLayout();
    }

    private void showEmptyLayout() {
        // Unlike showErrorLayout, this fills the txtnodownloads view and shows no retry button.
        if (listCategory.size() == 0) {

            rlviewerror.setVisibility(View.VISIBLE);
            AppCompatTextView msg = findViewById(R.id.txtnodownloads);
            msg.setVisibility(View.VISIBLE);
            msg.setText(getString(R.string.err_novideostatus));
        }

    }

    /**
     * Acts only when the last entry is a Boolean; a list ending in a video or placeholder is left
     * alone, and an empty list does nothing.
     */
    private void setLastRecord(boolean last) {
        if (listCategory.size() > 0) {
            if (listCategory.get(listCategory.size() - 1) instanceof Boolean) {
                listCategory.set(listCategory.size() - 1, last);
                videoRecyclerListAdapter.notifyDataSetChanged();
            }

        }
    }
}
