/*
 * Loads a contact feed with a GET of the url passed in and turns its entries into the list's rows.
 * When there is nothing to list, it shows an offline message or an empty-feed message instead.
 * onCreate wires up the list and the retry button, then starts the first load. loadContacts checks
 * the network and either sends the request or shows the offline error. The answer comes back
 * through onHttpGetResponse, which rebuilds the shared row list and refreshes the adapter.
 */
package com.mireria.hot.viral.videos.activties;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireria.hot.viral.videos.R;
import com.mireria.hot.viral.videos.adapter.ContactRecyclerListAdapter;
import com.mireria.hot.viral.videos.httprequest.GetRequest3;
import com.mireria.hot.viral.videos.models.Data;
import com.mireria.hot.viral.videos.models.VideoDetail;
import com.mireria.hot.viral.videos.utility.Connectivity;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lists the contacts of the feed at the "link" extra under the "title" extra, with an ad
 * placeholder at every multiple of AD_BREAKER_COUNTER and the Boolean footer last.
 */
public class ContactListActivity extends BaseActivity implements GetRequest3.HttpGetResponsable {

    /**
     * The adapter holds this same list, so rows are changed here and then announced with
     * notifyDataSetChanged. It mixes Object placeholders, VideoDetail entries and a Boolean
     * footer.
     */
    private final List<Object> listContact = new ArrayList<>();
    private ContactRecyclerListAdapter contactRecyclerListAdapter;
    private ProgressBar pb_loader;
    private RelativeLayout rlviewerror;
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        setupToolbar(getIntent().getStringExtra("title"), true);
        link = getIntent().getStringExtra("link");

        RecyclerView rvContactList = findViewById(R.id.rcv_list);
        rvContactList.setLayoutManager(new LinearLayoutManager(this));
        contactRecyclerListAdapter = new ContactRecyclerListAdapter(this, listContact);
        rvContactList.setAdapter(contactRecyclerListAdapter);
        pb_loader = findViewById(R.id.pb_loader);
        rlviewerror = findViewById(R.id.rlerrorview);
        findViewById(R.id.btnretry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadContacts();
            }
        });
        loadContacts();
    }

    private void loadContacts() {
        // Any earlier error is hidden first, so a retry does not leave the old message up while it
        // loads.
        rlviewerror.setVisibility(View.GONE);
        if (Connectivity.isConnected(this)) {
            pb_loader.setVisibility(View.VISIBLE);
            new GetRequest3(this).sendRequest(link, new RequestParams());
        } else {
            pb_loader.setVisibility(View.GONE);
            showError(true);
        }
    }

    private void showError(boolean offline) {
        rlviewerror.setVisibility(View.VISIBLE);
        // The retry button and the offline text appear only when offline. The empty-feed case
        // shows its own text and offers no retry.
        int offlineOnly = offline ? View.VISIBLE : View.GONE;
        findViewById(R.id.txtmessage).setVisibility(offlineOnly);
        findViewById(R.id.btnretry).setVisibility(offlineOnly);
        TextView msg = findViewById(offline ? R.id.txtmessage : R.id.txtnodownloads);
        msg.setVisibility(View.VISIBLE);
        msg.setText(getString(offline ? R.string.err_nointernet : R.string.err_novideostatus));
    }

    @Override
    public void onHttpGetResponse(JSONObject jsonObject, String TAG) {
        pb_loader.setVisibility(View.GONE);
        // The list is cleared first, so a retry replaces the rows instead of adding to them.
        listContact.clear();
        try {
            // A failed request arrives as null and throws here, so it ends in the toast and an
            // empty list, just like a feed that cannot be parsed.
            List<VideoDetail> contacts = new Gson().fromJson(jsonObject.toString(), Data.class).getVideoDetail();
            if (contacts != null) {
                for (VideoDetail contact : contacts) {
                    // The placeholder counts toward the size. With a counter of 5, six contacts
                    // give: ad, four contacts, ad, two contacts.
                    if (listContact.size() % ContactRecyclerListAdapter.AD_BREAKER_COUNTER == 0) {
                        listContact.add(new Object());
                    }
                    listContact.add(contact);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, getString(R.string.err_load_songs), Toast.LENGTH_LONG).show();
        }
        // The footer is added only when there are rows, so an empty or failed feed shows the
        // no-videos message and no footer.
        if (listContact.isEmpty()) {
            showError(false);
        } else {
            listContact.add(Boolean.FALSE);
        }
        contactRecyclerListAdapter.notifyDataSetChanged();
    }
}
