/*
 * Supplies rows for an AdapterView from a list of MoreApp entries, each showing an app name and an
 * icon loaded with Glide. Tapping a row opens the entry's url with a view intent; when that url is
 * empty, the entry's rate value is opened instead.
 */
package com.mireria.hot.viral.videos.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.mireria.hot.viral.videos.R;
import com.mireria.hot.viral.videos.models.MoreApp;

import java.util.List;

public class MoreAppAdapter extends BaseAdapter {

    private static final String TAG = "MoreAppAdapter";
    private Context context;
    private List<MoreApp> listImages;
    private LayoutInflater mLayoutInflater;

    public MoreAppAdapter(Context context, List<MoreApp> listImages) {
        this.context = context;
        this.listImages = listImages;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Logs the size at error level on every count query, which can happen often during layout.
        Log.e(TAG, "getCount: " + listImages.size());
        return listImages.size();
    }

    @Override
    public Object getItem(int pos) {
        return listImages.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The id is the position itself, so ids are stable only while the list order does not
        // change.
        return pos;
    }

    @Override
    public View getView(final int position, View root, ViewGroup container) {
        // A new row is inflated on each call; the root view passed in is not reused.
        View itemView = mLayoutInflater.inflate(R.layout.listitem_moreapp, container, false);
        CardView cardView = itemView.findViewById(R.id.cv_moreapp);
        ImageView imageView = itemView.findViewById(R.id.iv_appicon);
        AppCompatTextView appCompatTextView = itemView.findViewById(R.id.txt_appname);
        // Selecting the text view lets a long name scroll when the layout sets marquee
        // ellipsizing.
        appCompatTextView.setSelected(true);
        imageView.setVisibility(View.VISIBLE);
        appCompatTextView.setVisibility(View.VISIBLE);
        final MoreApp moreapp = listImages.get(position);
        String url = moreapp.getImage();
        // replace acts on every occurrence, so a plain http scheme anywhere in the image address
        // becomes https before Glide loads it.
        url = url.replace("http://", "https://");
        appCompatTextView.setText(moreapp.getName());
        Glide.with(context).load(url).into(imageView);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty url sends the tap to the rate value instead; a missing handler there is
                // only logged.
                if (moreapp.getUrl().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(moreapp.getRate()));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "onClick: ", e);
                    }
                } else {
                    Uri u = Uri.parse(moreapp.getUrl());
                    Intent i = new Intent(Intent.ACTION_VIEW, u);
                    // These flags open the link as a separate document in its own task, kept out
                    // of the history stack.
                    i.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        context.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // If no activity accepts the flagged intent, the same link is retried
                        // without flags. This second attempt is not caught, so another
                        // ActivityNotFoundException propagates.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(moreapp.getUrl())));
                    }
                }
            }
        });
        return itemView;
    }
}
