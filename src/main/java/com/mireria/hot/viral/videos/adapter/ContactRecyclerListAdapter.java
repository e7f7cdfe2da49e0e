/*
 * Feeds a RecyclerView from one mixed list where ordinary entries are VideoDetail records and the
 * last entry is a Boolean loading flag. getItemViewType maps each position to a normal row, a
 * native-ad slot or the loading footer. onCreateViewHolder picks the matching holder class, and
 * onBindViewHolder fills it. Normal rows show a name and icon and open DetailsPageActivity with
 * the record's fields. The footer shows a spinner or a dot text, and ad slots request a fresh
 * native ad and build its view once it loads.
 */
package com.mireria.hot.viral.videos.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mireria.hot.viral.videos.R;
import com.mireria.hot.viral.videos.activties.DetailsPageActivity;
import com.mireria.hot.viral.videos.activties.SplashActivity;
import com.mireria.hot.viral.videos.models.VideoDetail;
import com.mireria.hot.viral.videos.views.CircleImageView;
import com.mireria.hot.viral.videos.views.CustomTextView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class ContactRecyclerListAdapter extends RecyclerView.Adapter<ContactRecyclerListAdapter.ViewHolder> {
    private Context context;

    /**
     * Stored by reference, so changes the caller makes to this list show up here once the adapter
     * is notified. Entries are read as VideoDetail for normal rows and as Boolean for the last
     * position, so the list must hold those types at those places.
     */
    private final List<Object> mValues;

    /**
     * These values are what getItemViewType returns and what onCreateViewHolder switches on, so
     * they must stay distinct.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_PROGRESS = 2;
    private static final int VIEW_TYPE_NATIVE_AD = 1;

    /**
     * Public and static, so one value is shared by every instance of this adapter and can be
     * changed from outside. It is used as a modulo divisor, so it must not be zero: zero makes
     * getItemViewType throw ArithmeticException.
     */
    public static int AD_BREAKER_COUNTER = 5;


    /**
     * The context is used later for Glide loads, colour and string resources, creating ads and
     * starting activities, so it must outlive the list it backs.
     */
    public ContactRecyclerListAdapter(Context context, List<Object> items) {
        mValues = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_contact, parent, false);

                viewHolder = new ViewHolder(view);
                break;

            case VIEW_TYPE_PROGRESS:
                View viewprogress = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_contact, parent, false);
                viewHolder = new ProgressViewHolder(viewprogress);
                break;
            case VIEW_TYPE_NATIVE_AD:
                View nativeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_contact, parent, false);

                viewHolder = new NativeAdExpressViewHolder(nativeView);
        }
        return viewHolder;

    }

    @Override
    public int getItemViewType(int position) {
        // With no items there is no footer, so the method reports a normal row.
        if (mValues.size() == 0) {
            return VIEW_TYPE_NORMAL;
        } else {
            // The footer check comes before the ad rule, so the last index wins even when it is a
            // multiple of the counter. For example, with 11 items, position 10 is 10 % 5 == 0 but
            // is still returned as the footer.
            if (position == (mValues.size() - 1)) {
                return VIEW_TYPE_PROGRESS;
            } else {

                // Position 0 satisfies the rule, so the first row is always an ad slot when the
                // list has more than one item. With a counter of 5 and 12 items, positions 0, 5
                // and 10 are ads, 11 is the footer and the rest are normal.
                if (position % AD_BREAKER_COUNTER == 0) {
                    return VIEW_TYPE_NATIVE_AD;
                }

                return VIEW_TYPE_NORMAL;
            }
        }
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
        // The type is worked out again from the position rather than read from the holder, so it
        // matches what onCreateViewHolder was given only while the list is unchanged.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
            default:
                holder.lnlyt_videosong.setVisibility(View.VISIBLE);
                // A normal position whose entry is not a VideoDetail throws ClassCastException
                // here.
                final VideoDetail category = (VideoDetail) mValues.get(position);
                holder.customTextView.setText(category.getName());
                holder.customTextView.setVisibility(View.VISIBLE);
                holder.iv_videothumbnail.setVisibility(View.VISIBLE);

                Glide.with(context).load(category.getIcon()).into(holder.iv_videothumbnail);

                // The listener captures this bind's record, and each rebind replaces it, so a
                // recycled row always opens the item it currently shows.
                holder.mview.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (context != null) {
                            // The receiving activity reads these five extras by the keys name,
                            // age, location, number and icon, so the keys must match there.
                            Intent intent = new Intent(context, DetailsPageActivity.class);
                            intent.putExtra("name", category.getName());
                            intent.putExtra("age", category.getAge());
                            intent.putExtra("location", category.getLocation());
                            intent.putExtra("number", category.getNumber());
                            intent.putExtra("icon", category.getIcon());
                            context.startActivity(intent);

                        }
                    }
                });
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                progressViewHolder.rl_progressloader.setVisibility(View.VISIBLE);

                // SRC_IN tints the spinner's indeterminate drawable with colorPrimary while
                // keeping its shape.
                progressViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

                // The footer entry must be a non-null Boolean: true means more data is loading and
                // shows the spinner, false hides it and shows the dot text instead. A null entry
                // throws NullPointerException on unboxing.
                if ((Boolean) mValues.get(position)) {
                    progressViewHolder.progressBar.setVisibility(View.VISIBLE);
                    progressViewHolder.txtdot.setVisibility(View.GONE);
                } else {
                    progressViewHolder.progressBar.setVisibility(View.GONE);
                    progressViewHolder.txtdot.setVisibility(View.VISIBLE);
                }
                break;

            case VIEW_TYPE_NATIVE_AD:
                final NativeAdExpressViewHolder nativeAdExpressViewHolder = (NativeAdExpressViewHolder) holder;
                nativeAdExpressViewHolder.nativeAdLayout.setVisibility(View.VISIBLE);


                final NativeAd nativeAd;
                // The placement id comes from SplashActivity's server values when the status there
                // reads "on" in any letter case, and from the fb_native string resource otherwise.
                if (SplashActivity.fb_ad_status_server.equalsIgnoreCase("on")) {
                    nativeAd = new NativeAd(context, SplashActivity.fb_native_server);
                } else {
                    nativeAd = new NativeAd(context, context.getString(R.string.fb_native));
                }

                // The ad this holder showed before is released for the new one.
                if (nativeAdExpressViewHolder.nativeAd != null) {
                    nativeAdExpressViewHolder.nativeAd.destroy();
                }
                // Kept on the holder so the next bind of this same holder can destroy it before
                // replacing it.
                nativeAdExpressViewHolder.nativeAd = nativeAd;

                // Loading is asynchronous, so the container stays as it was until onAdLoaded runs.
                // onError and the other callbacks do nothing, which leaves the slot without a new
                // ad view when a load fails.
                nativeAd.setAdListener(new NativeAdListener() {

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ignore callbacks that belong to a different ad
                        if (nativeAd != ad) {
                            return;
                        }
                        // Unregister last ad
                        nativeAd.unregisterView();


                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Add the Ad view into the ad container.
                        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdExpressViewHolder.nativeAdLayout, false);
                        // Clearing first keeps views from piling up when a recycled holder gets a
                        // second ad.
                        nativeAdExpressViewHolder.nativeAdLayout.removeAllViews();
                        nativeAdExpressViewHolder.nativeAdLayout.addView(adView);


                        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                        // The options view is tied to both the ad and the outer NativeAdLayout. It
                        // goes in at index 0 of a freshly emptied choices container.
                        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdExpressViewHolder.nativeAdLayout);
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);

                        // Create native UI using the ad metadata.
                        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        nativeAdTitle.setText(nativeAd.getAdvertiserName());
                        nativeAdBody.setText(nativeAd.getAdBodyText());
                        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                        // INVISIBLE rather than GONE keeps the button's space in the layout when
                        // the ad has no call to action.
                        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                        // Create a list of clickable views
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Register the Title and CTA button to listen for clicks.
                        nativeAd.registerViewForInteraction(
                                adView,
                                nativeAdMedia,
                                nativeAdIcon,
                                clickableViews);
                    }


                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

                // Request an ad
                nativeAd.loadAd();


                break;
        }


    }

    @Override
    public int getItemCount() {
        // Every entry counts, including ad slots and the trailing footer flag, so the footer is
        // one of the reported items.
        return mValues.size();
    }

    /**
     * Base holder for all three row kinds; the subclasses call this constructor, so these lookups
     * run for every row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View mview;
        CustomTextView customTextView;
        LinearLayout lnlyt_videosong;
        CircleImageView iv_videothumbnail;



        public ViewHolder(View view) {
            super(view);
            mview = view;
            iv_videothumbnail = itemView.findViewById(R.id.iv_videothumbnail);
            customTextView = itemView.findViewById(R.id.txtappname);

            lnlyt_videosong = itemView.findViewById(R.id.lnlyt_videosong);


        }

        @Override
        public String toString() {
            return super.toString();
        }

    }

    /**
     * Declares its own itemView field that points to the same view the base class stores.
     */
    public class ProgressViewHolder extends ViewHolder {
        public View itemView;
        public ProgressBar progressBar;
        public AppCompatTextView txtdot;
        public RelativeLayout rl_progressloader;


        public ProgressViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            progressBar = itemView.findViewById(R.id.pbloader);
            txtdot = itemView.findViewById(R.id.txtdot);
            rl_progressloader = itemView.findViewById(R.id.rl_progressloader);


        }
    }

    /**
     * Owns at most one live ad at a time: onBindViewHolder destroys the previous one before
     * storing the next.
     */
    public class NativeAdExpressViewHolder extends ViewHolder {
        private NativeAdLayout nativeAdLayout;
        private NativeAd nativeAd;

        public NativeAdExpressViewHolder(View view) {
            super(view);
            nativeAdLayout = view.findViewById(R.id.native_ad_container);
        }


    }


}
