/*
 * Runs VideoListActivity under Robolectric against a feed served through Host, and checks the list
 * rows, the error and empty states, the menu, the banner and interstitial picked by
 * SplashActivity.app_adtype, and the hand-off to VideoPlayerActivity. Every screen is built by
 * start, which waits for pb_loader to hide so that assertions see the settled load. The AdMob,
 * StartApp and YouTube classes come from the stubs, which log instead of working, so those checks
 * read ShadowLog tags.
 */
package com.mireria.hot.viral.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.hot.viral.videos.activties.SplashActivity;
import com.mireria.hot.viral.videos.activties.VideoListActivity;
import com.mireria.hot.viral.videos.activties.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Before
    public void settings() {
        // These statics outlive each test, so every test restarts from the ad_view banner (type 1)
        // and from a count that a maxvidcount of 100 keeps far from any interstitial.
        SplashActivity.app_adtype = 1;
        SplashActivity.vidcount = 0;
        SplashActivity.maxvidcount = 100;
    }

    /**
     * For example, feed(2) gives {"videoDetail":[{"title":"Video 1","link":"yt1"},{"title":"Video
     * 2","link":"yt2"}]}, and feed(0) gives an empty array.
     */
    static String feed(int videos) {
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= videos; i++) {
            items.add("{\"title\":\"Video " + i + "\",\"link\":\"yt" + i + "\"}");
        }
        return "{\"videoDetail\":[" + String.join(",", items) + "]}";
    }

    static VideoListActivity start(String body) {
        Host.serve("videos.json", body);
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // The spinner hides once loading ends, whether the list filled or the load failed, so
        // callers see the settled screen.
        Host.await(() -> activity.findViewById(R.id.pb_loader).getVisibility() == View.GONE);
        return activity;
    }

    static RecyclerView list(VideoListActivity activity) {
        return activity.findViewById(R.id.rcv_list);
    }

    @Test
    public void showsEveryVideoOfTheFeedWithAdRowsAndTheFooterLast() {
        RecyclerView list = list(start(feed(9)));
        // 9 videos, an ad at every fifth row (0, 5 and 10) and one footer make 13 rows; the videos
        // fill rows 1-4, 6-9 and 11.
        assertEquals(13, list.getAdapter().getItemCount());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 13; i++) {
            View row = Host.row(list, i);
            String expected = i == 12 ? "footer" : i % 5 == 0 ? "ad" : "video";
            assertEquals("row " + i, expected, Host.kind(row));
            if (expected.equals("video")) {
                titles.add(((TextView) row.findViewById(R.id.txtappname)).getText().toString());
            }
        }
        Set<String> all = new HashSet<>();
        for (int i = 1; i <= 9; i++) {
            all.add("Video " + i);
        }
        // There are exactly nine video rows, so equal sets also prove that no title repeats.
        assertEquals(all, titles);
    }

    @Test
    public void offlineShowsTheErrorViewAndRetryLoads() {
        Host.serve("videos.json", feed(2));
        // The activity is created while Host reports no connection, so its first load fails. The
        // feed is served beforehand so that retry finds it.
        VideoListActivity activity = Host.offline(() -> Robolectric.buildActivity(VideoListActivity.class).setup().get());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlerrorview).getVisibility());
        assertEquals(activity.getString(R.string.err_nointernet),
                ((TextView) activity.findViewById(R.id.txtmessage)).getText().toString());

        activity.findViewById(R.id.btnretry).performClick();
        // Retry loads feed(2): an ad at 0, two videos and the footer make 4 rows.
        Host.await(() -> list(activity).getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, activity.findViewById(R.id.rlerrorview).getVisibility());
    }

    @Test
    public void anEmptyFeedSaysNoVideosAndAFailedAnswerSaysSo() {
        VideoListActivity activity = start("{\"videoDetail\":[]}");
        TextView empty = activity.findViewById(R.id.txtnodownloads);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.err_novideostatus), empty.getText().toString());

        // A null body must end in the load-error toast. This call builds a second activity; the
        // first one only supplies the string.
        start(null);
        assertEquals(activity.getString(R.string.err_load_songs), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppOpensTheStorePageAndHomeFinishes() {
        VideoListActivity activity = start(feed(1));
        shadowOf(activity).clickMenuItem(R.id.action_moreapp);
        assertEquals("market://details?id=com.mireria.hot.viral.videos",
                shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAdTypeChoosesTheBanner() {
        int[] banners = {R.id.ad_view, R.id.adViewContainer, R.id.startAppBanner};
        for (int type = 1; type <= 3; type++) {
            // Each fresh activity reads app_adtype during setup. Only the banner at index type-1
            // stays visible, so type 2 shows adViewContainer alone.
            SplashActivity.app_adtype = type;
            VideoListActivity activity = start(feed(1));
            for (int i = 0; i < banners.length; i++) {
                assertEquals("type " + type, i == type - 1 ? View.VISIBLE : View.GONE,
                        activity.findViewById(banners[i]).getVisibility());
            }
            if (type == 2) {
                assertTrue(((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildAt(0)
                        instanceof com.facebook.ads.AdView);
            }
        }
    }

    @Test
    public void theMaxvidcountthScreenShowsTheInterstitialOfTheAdType() {
        SplashActivity.maxvidcount = 2;
        // With maxvidcount 2, the first screen logs nothing under InterstitialAd. The second
        // screen shows the ad and sets vidcount back to 0.
        start(feed(1));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        start(feed(1));
        assertEquals(0, SplashActivity.vidcount);
        // The stub logs one line per call, so this checks that show is the third call made on it.
        assertEquals("show", ShadowLog.getLogsForTag("InterstitialAd").get(2).msg);

        // vidcount restarted at 0, so again the second screen shows the interstitial, now
        // StartApp's.
        SplashActivity.app_adtype = 3;
        start(feed(1));
        start(feed(1));
        assertEquals("showAd", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
    }

    @Test
    public void tappingAVideoPlaysItInThePlayer() {
        VideoListActivity activity = start(feed(1));
        // Row 0 is an ad, so row 1 is the video yt1.
        Host.row(list(activity), 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("yt1", intent.getStringExtra("video_id"));

        Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // The stub player view posts onInitializationSuccess to the main looper, so idling the
        // looper runs it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> asked = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YouTubePlayer")) {
            asked.add(item.msg);
        }
        assertTrue(asked.toString(), asked.contains("cueVideo yt1") && asked.contains("play yt1"));
    }
}
