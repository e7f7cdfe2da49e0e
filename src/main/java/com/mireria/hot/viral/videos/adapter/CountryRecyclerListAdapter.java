/*
 * Backs a RecyclerView of country entries from one mixed list of VideoDetail records ending in a
 * Boolean loading flag. getItemViewType sorts positions into normal rows, native-ad slots and the
 * footer, and onCreateViewHolder and onBindViewHolder create and fill the matching holder. A
 * normal row shows a title and an image loaded from the record's url, and a tap opens
 * ContactListActivity with the title and link. The footer switches between a spinner and a dot
 * text, and ad slots load a fresh native ad whose view is built when it arrives.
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
import com.mireria.hot.viral.videos.activties.ContactListActivity;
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

public class CountryRecyclerListAdapter extends RecyclerView.Adapter<CountryRecyclerListAdapter.ViewHolder> {
    private Context context;

    /**
     * The caller's list is kept by reference, not copied. Positions read as VideoDetail must hold
     * that type, and the last position must hold a Boolean.
     */
    private final List<Object> mValues;

    /**
     * These three ids link getItemViewType to the switch in onCreateViewHolder, so each must keep
     * a distinct value.
     */
    protected static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_PROGRESS = 2;
    private static final int VIEW_TYPE_NATIVE_AD = 1;

    /**
     * Static and public, so every instance of this adapter shares one value, and callers may
     * change it. Zero would make the modulo in getItemViewType throw ArithmeticException.
     */
    public static int AD_BREAKER_COUNTER = 5;


    /**
     * The context drives image loading, resource lookups, ad creation and activity launches in the
     * bind code.
     */
    public CountryRecyclerListAdapter(Context context, List<Object> items) {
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
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_country, parent, false);

                viewHolder = new ViewHolder(view);
                break;

            case VIEW_TYPE_PROGRESS:
                View viewprogress = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_country, parent, false);
                viewHolder = new ProgressViewHolder(viewprogress);
                break;
            case VIEW_TYPE_NATIVE_AD:
                View nativeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_country, parent, false);

                viewHolder = new NativeAdExpressViewHolder(nativeView);
        }
        return viewHolder;

    }

    @Override
    public int getItemViewType(int position) {
        // An empty list has no footer position, so normal is returned.
        if (mValues.size() == 0) {
            return VIEW_TYPE_NORMAL;
        } else {
            // The footer test runs before the ad test, so a last index divisible by the counter is
            // still the footer. For example, with 6 items, position 5 is returned as the footer,
            // not an ad.
            if (position == (mValues.size() - 1)) {
                return VIEW_TYPE_PROGRESS;
            } else {

                // Index 0 always satisfies this rule. With a counter of 5 and 8 items, positions 0
                // and 5 are ads, 7 is the footer, and 1 to 4 and 6 are normal rows.
                if (position % AD_BREAKER_COUNTER == 0) {
                    return VIEW_TYPE_NATIVE_AD;
                }

                return VIEW_TYPE_NORMAL;
            }
        }
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
        // The type is recomputed from the position, so it agrees with the holder only while the
        // list has not shifted since creation.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
            default:
                holder.lnlyt_videosong.setVisibility(View.VISIBLE);
                // A normal position holding anything other than a VideoDetail throws
                // ClassCastException here.
                final VideoDetail category = (VideoDetail) mValues.get(position);
                holder.customTextView.setText(category.getTitle());
                holder.customTextView.setVisibility(View.VISIBLE);
                holder.iv_videothumbnail.setVisibility(View.VISIBLE);

                // The row image comes from the record's url field, not an icon field.
                Glide.with(context).load(category.getUrl()).into(holder.iv_videothumbnail);

                // Each bind installs a new listener that captures this record, so recycled rows
                // open the entry they currently show.
                holder.mview.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (context != null) {
                            // ContactListActivity receives the record's title and link under the
                            // keys title and link.
                            Intent intent = new Intent(context, ContactListActivity.class);
                            intent.putExtra("title", category.getTitle());
                            intent.putExtra("link", category.getLink());
                            context.startActivity(intent);

                        }
                    }
                });
                break;
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                progressViewHolder.rl_progressloader.setVisibility(View.VISIBLE);

                // The spinner's indeterminate drawable is tinted with colorPrimary using SRC_IN,
                // which keeps its shape.
                progressViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

                // True shows the spinner and hides the dot text, while false does the opposite.
                // The entry must be a non-null Boolean, or the cast or unboxing throws.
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
                // The server placement id is used when SplashActivity's status reads "on",
                // ignoring case. Otherwise the id comes from the fb_native string resource.
                if (SplashActivity.fb_ad_status_server.equalsIgnoreCase("on")) {
                    nativeAd = new NativeAd(context, SplashActivity.fb_native_server);
                } else {
                    nativeAd = new NativeAd(context, context.getString(R.string.fb_native));
                }

                // The ad this holder showed before is released for the new one.
                if (nativeAdExpressViewHolder.nativeAd != null) {
                    nativeAdExpressViewHolder.nativeAd.destroy();
                }
                // Stored so the holder's next bind can destroy this ad before loading another.
                nativeAdExpressViewHolder.nativeAd = nativeAd;

                // Loading is asynchronous, so the view is built only in onAdLoaded. The empty
                // onError means a failed load leaves the container unchanged.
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
                        // Emptying the container first means a rebound holder shows only the
                        // newest ad view.
                        nativeAdExpressViewHolder.nativeAdLayout.removeAllViews();
                        nativeAdExpressViewHolder.nativeAdLayout.addView(adView);


                        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                        // The options view is bound to this ad and to the outer NativeAdLayout,
                        // then placed first in the cleared choices container.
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
                        // INVISIBLE keeps the button's space when the ad has no call to action.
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
        // The count includes ad slots and the trailing footer flag, since each is a list entry.
        return mValues.size();
    }

    /**
     * Shared base for the three holder kinds; its lookups run for every row because the subclasses
     * call this constructor.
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
     * Its own itemView field shadows the inherited one but is set to the same view.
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
     * Holds the single ad currently tied to this holder, which onBindViewHolder destroys before
     * replacing.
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
