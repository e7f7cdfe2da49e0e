/*
 * Checks that the splash copies the served settings into its static fields and always moves on to
 * the video list. It does so with a served answer, when offline, and when the settings request
 * fails.
 */
package com.mireria.hot.viral.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mireria.hot.viral.videos.activties.SplashActivity;
import com.mireria.hot.viral.videos.activties.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void takesTheServersSettingsAndOpensTheVideoList() {
        // Every key is served with a value that differs from the start values, so each assertion
        // proves that key was read.
        Host.serve("settings.json", "{\"app_adtype\":3,\"maxvidcount\":7,\"fb_ad_status\":\"on\","
                + "\"fb_banner\":\"banner-1\",\"fb_native\":\"native-1\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.await(splash::isFinishing);

        assertEquals(VideoListActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, SplashActivity.app_adtype);
        assertEquals(7, SplashActivity.maxvidcount);
        assertTrue(SplashActivity.fb_ad_status_server.equals("on")
                && SplashActivity.fb_banner_server.equals("banner-1")
                && SplashActivity.fb_native_server.equals("native-1"));
    }

    @Test
    public void offlineOrOnAFailedAnswerItOpensTheVideoListWithTheSettingsItHas() {
        // Building an activity does not reset the statics, so the start value is set here to
        // compare against after the failed answer.
        SplashActivity.app_adtype = 2;
        SplashActivity splash = Host.offline(() -> Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Offline, onCreate opens the list directly, so the splash is already finishing and no
        // wait is needed.
        assertTrue(splash.isFinishing());
        assertEquals(VideoListActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With no body, the local server answers 500 and the listener gets null, so the settings
        // stay as they were.
        Host.serve("settings.json", null);
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.await(failed::isFinishing);
        assertEquals(2, SplashActivity.app_adtype);
    }
}
