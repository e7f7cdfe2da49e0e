/*
 * Subclasses call setupToolbar after setContentView, because it looks the toolbar up in the
 * current layout and makes it the action bar. Up in that bar then acts as Back and closes the
 * screen, as the details test checks.
 */
package com.mireria.hot.viral.videos.activties;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mireria.hot.viral.videos.R;

/**
 * Common base of the app's screens: puts the layout's toolbar up as the action bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The toolbar becomes the action bar before its title and Up arrow are set, since both go
     * through getSupportActionBar.
     */
    protected void setupToolbar(String title, boolean back) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(back);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
