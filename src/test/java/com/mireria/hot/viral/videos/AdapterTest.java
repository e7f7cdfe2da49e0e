/*
 * Checks two adapters on their own against a bare AppCompatActivity: the country adapter with ad,
 * entry and footer rows, and the more-app adapter. Rows are bound through Host.row rather than by
 * layout. Taps are checked by reading the next started intent from the activity's shadow.
 */
package com.mireria.hot.viral.videos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mireria.hot.viral.videos.activties.ContactListActivity;
import com.mireria.hot.viral.videos.adapter.CountryRecyclerListAdapter;
import com.mireria.hot.viral.videos.adapter.MoreAppAdapter;
import com.mireria.hot.viral.videos.models.MoreApp;
import com.mireria.hot.viral.videos.models.VideoDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    /**
     * A plain activity is enough, because the adapters need it only as a context and as the
     * starter whose intents the shadow records.
     */
    private final Activity activity = Robolectric.setupActivity(AppCompatActivity.class);

    @Test
    public void aCountryRowOpensItsContactsAndTheFooterShowsTheSpinnerOrTheDot() {
        VideoDetail country = new Gson().fromJson("{\"title\":\"Spain\",\"link\":\"spain.json\"}", VideoDetail.class);
        // The items follow ContactListActivity's layout: a placeholder at 0, the entry at 1 and a
        // Boolean footer at 2. TRUE should show the spinner and FALSE the dot, as asserted below.
        List<Object> items = new ArrayList<>(Arrays.asList(new Object(), country, Boolean.TRUE));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new CountryRecyclerListAdapter(activity, items));

        Host.row(list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Spain", intent.getStringExtra("title"));
        assertEquals("spain.json", intent.getStringExtra("link"));

        View footer = Host.row(list, 2);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.pbloader).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.txtdot).getVisibility());
        // The adapter reads this same list, so changing the footer value and binding again is
        // enough; no notify call is needed.
        items.set(2, Boolean.FALSE);
        footer = Host.row(list, 2);
        assertEquals(View.GONE, footer.findViewById(R.id.pbloader).getVisibility());
        assertEquals(View.VISIBLE, footer.findViewById(R.id.txtdot).getVisibility());
    }

    @Test
    public void aMoreAppRowOpensItsUrlOrItsRateLinkWhenTheUrlIsEmpty() {
        // App B's url is blank and it has a rate link, so its tap is expected to open the rate
        // link instead.
        MoreApp[] apps = new Gson().fromJson("[{\"name\":\"A\",\"image\":\"\",\"url\":\"https://apps.test/a\"},"
                + "{\"name\":\"B\",\"image\":\"\",\"url\":\"\",\"rate\":\"market://details?id=b\"}]", MoreApp[].class);
        MoreAppAdapter adapter = new MoreAppAdapter(activity, Arrays.asList(apps));
        String[] opened = {"https://apps.test/a", "market://details?id=b"};
        for (int i = 0; i < 2; i++) {
            // getView with no view to recycle inflates a fresh row each time. The click goes to
            // the card inside it, and the started intent's data string is the link that was
            // opened.
            adapter.getView(i, null, new FrameLayout(activity)).findViewById(R.id.cv_moreapp).performClick();
            assertEquals(opened[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
