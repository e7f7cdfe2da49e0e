/*
 * Reuses the parent adapter's binding for every row. For normal rows only, it then replaces the
 * click listener the parent set, since a view keeps just the last listener it was given.
 */
package com.mireria.hot.viral.videos.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.mireria.hot.viral.videos.activties.VideoPlayerActivity;
import com.mireria.hot.viral.videos.models.VideoDetail;

import java.util.List;

/**
 * The country list's rows, except that tapping a video opens it in VideoPlayerActivity, with its
 * link (the YouTube id) as "video_id".
 */
public class VideoRecyclerListAdapter extends CountryRecyclerListAdapter {

    /**
     * This is the same list the parent holds, kept here to read the entry at a position.
     */
    private final List<Object> items;

    public VideoRecyclerListAdapter(Context context, List<Object> items) {
        super(context, items);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Ad placeholders and the Boolean footer are not VideoDetail, so only normal rows are
        // cast.
        if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
            final VideoDetail video = (VideoDetail) items.get(position);
            holder.mview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), VideoPlayerActivity.class);
                    // The entry is captured at bind time, so when a holder is rebound it gets a
                    // new listener carrying the new entry's link.
                    intent.putExtra("video_id", video.getLink());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
