/*
 * Fills the details screen from the intent extras the contact list sends. It reads nothing from
 * the network and keeps no state of its own.
 */
package com.mireria.hot.viral.videos.activties;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mireria.hot.viral.videos.R;
import com.mireria.hot.viral.videos.views.CircleImageView;

/**
 * Shows one contact: the name, age, location and number extras, and the icon in a circle.
 */
public class DetailsPageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_page);
        Intent intent = getIntent();
        // The name doubles as the toolbar title, with Up enabled to return to the list.
        setupToolbar(intent.getStringExtra("name"), true);

        ((TextView) findViewById(R.id.txt_name)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.txt_age)).setText(intent.getStringExtra("age"));
        ((TextView) findViewById(R.id.txt_location)).setText(intent.getStringExtra("location"));
        ((TextView) findViewById(R.id.txt_number)).setText(intent.getStringExtra("number"));
        // Glide fetches the icon url in the background and sets the image once it has loaded; the
        // circle view clips it as it draws.
        Glide.with(this).load(intent.getStringExtra("icon")).into((CircleImageView) findViewById(R.id.iv_icon));
    }
}
