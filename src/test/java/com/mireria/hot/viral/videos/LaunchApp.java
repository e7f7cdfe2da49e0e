/*
 * Walks the launch path as the app itself would: it resolves the launcher intent, builds the
 * splash and waits for it to finish. It then builds each next screen from the intent the previous
 * one started. Along the way it prints titles and row kinds, taps the first video and prints what
 * the player logged under its tag.
 */
package com.mireria.hot.viral.videos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start, not a test (surefire's default includes skip it): does the host's part of launching
 * the app and prints what each screen shows. See the README for the command that serves
 * stubs/server and runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity is taken from the app's declared launch intent, so this starts
        // whatever the app declares rather than a fixed class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        Activity splash = show(intent);
        // The splash finishes only after its settings answer arrives, or at once when offline. Its
        // next started intent then names the list screen.
        Host.await(splash::isFinishing);
        Activity list = show(shadowOf(splash).getNextStartedActivity());
        // Waits for the list's loader to be hidden, taken as the sign that its feed answer has
        // been handled.
        Host.await(() -> list.findViewById(R.id.pb_loader).getVisibility() == View.GONE);
        ViewGroup rows = list.findViewById(R.id.rcv_list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // a frame: the list lays out its visible rows
        View firstVideo = null;
        // Only laid-out children are visited, so rows below the visible area are not printed.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            String kind = Host.kind(row);
            System.out.println("  row: " + (kind.equals("video")
                    ? ((TextView) row.findViewById(R.id.txtappname)).getText() : "(" + kind + ")"));
            if (firstVideo == null && kind.equals("video")) {
                firstVideo = row;
            }
        }
        System.out.println("tap: first video");
        // If no visible row is a video, firstVideo is still null here and this call throws.
        firstVideo.performClick();
        show(shadowOf(list).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the lines the player screen logged under that tag while the looper was idled.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YouTubePlayer")) {
            System.out.println("  player: " + item.msg);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        // The intent's component names the class to build, so any screen the app starts can be
        // shown the same way.
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The action bar title is used when there is an action bar, since the screens set their
        // titles through it; otherwise the activity's own title is printed.
        CharSequence title = activity instanceof AppCompatActivity
                && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        System.out.println("screen: " + screen.getSimpleName() + " \"" + title + "\"");
        return activity;
    }
}
