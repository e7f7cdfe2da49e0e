/*
 * Runs ContactListActivity and DetailsPageActivity against feeds served by Host. It covers a
 * six-contact feed, starting offline and then retrying into an empty feed, and the details screen
 * on its own. Where a request is involved, the test waits through Host.await until the answer has
 * been handled.
 */
package com.mireria.hot.viral.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireria.hot.viral.videos.activties.ContactListActivity;
import com.mireria.hot.viral.videos.activties.DetailsPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactListActivityTest {

    /**
     * These are the extra keys the list passes and the details screen reads, in the same order as
     * the value arrays below.
     */
    private static final String[] KEYS = {"name", "age", "location", "number", "icon"};

    @Test
    public void listsTheContactsAtItsLinkAndATapOpensTheirDetails() {
        List<String> contacts = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            // Contact i gets the name "Ann i", age "2i" and number "555-0i", so contact 1 should
            // give "Ann 1", "21" and "555-01".
            contacts.add("{\"name\":\"Ann " + i + "\",\"age\":\"2" + i + "\",\"location\":\"Oslo\",\"number\":\"555-0" + i + "\",\"icon\":\"\"}");
        }
        String link = Host.serve("contacts.json", "{\"videoDetail\":[" + String.join(",", contacts) + "]}");
        Intent start = new Intent().putExtra("title", "Norway").putExtra("link", link);
        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_list);
        // The answer arrives asynchronously and is handled through the main looper, so the test
        // waits until the adapter has rows.
        Host.await(() -> list.getAdapter().getItemCount() > 0);

        assertEquals("Norway", activity.getSupportActionBar().getTitle());
        // Six contacts become 9 rows: an ad at 0, contacts at 1 to 4, an ad at 5, contacts at 6
        // and 7, and the footer at 8. The expected kinds in the loop follow the same pattern.
        assertEquals(9, list.getAdapter().getItemCount());
        for (int i = 0; i < 9; i++) {
            assertEquals("row " + i, i == 8 ? "footer" : i % 5 == 0 ? "ad" : "video", Host.kind(Host.row(list, i)));
        }
        // Row 1 is the first contact, so its tap must carry contact 1's fields.
        Host.row(list, 1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsPageActivity.class.getName(), details.getComponent().getClassName());
        String[] values = {"Ann 1", "21", "Oslo", "555-01", ""};
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(values[i], details.getStringExtra(KEYS[i]));
        }
    }

    @Test
    public void offlineShowsRetryThatLoadsAndAnEmptyFeedSaysNoVideos() {
        String link = Host.serve("contacts.json", "{\"videoDetail\":[]}");
        Intent start = new Intent().putExtra("title", "Norway").putExtra("link", link);
        // Created offline, the activity shows the offline error at once and sends no request.
        // Host.offline restores the network before the click below.
        ContactListActivity activity = Host.offline(() -> Robolectric.buildActivity(ContactListActivity.class, start).setup().get());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnretry).getVisibility());
        assertEquals(activity.getString(R.string.err_nointernet),
                ((TextView) activity.findViewById(R.id.txtmessage)).getText().toString());

        // The retry is now online. It fetches the empty feed and should end in the no-videos
        // message, with the retry button hidden.
        activity.findViewById(R.id.btnretry).performClick();
        TextView empty = activity.findViewById(R.id.txtnodownloads);
        Host.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.err_novideostatus), empty.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnretry).getVisibility());
    }

    @Test
    public void detailsPageShowsTheContactAndBackCloses() {
        Intent start = new Intent();
        String[] values = {"Ann", "30", "Bergen", "555-0100", ""};
        for (int i = 0; i < KEYS.length; i++) {
            start.putExtra(KEYS[i], values[i]);
        }
        DetailsPageActivity activity = Robolectric.buildActivity(DetailsPageActivity.class, start).setup().get();
        assertEquals("Ann", activity.getSupportActionBar().getTitle());
        int[] shown = {R.id.txt_name, R.id.txt_age, R.id.txt_location, R.id.txt_number};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(values[i], ((TextView) activity.findViewById(shown[i])).getText().toString());
        }
        // The home item goes through BaseActivity's Up handling, which presses Back and finishes
        // the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
