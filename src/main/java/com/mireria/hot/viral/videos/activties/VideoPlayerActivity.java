/*
 * Plays one YouTube video whose id comes from the "video_id" intent extra, using the YouTube
 * Android Player API. onCreate starts player setup with the key field and this activity as
 * listener. onInitializationSuccess then attaches both listeners and, on a fresh start, stores the
 * player and cues the video. When the video has loaded, the state listener starts playback.
 * Opening the screen also advances the static SplashActivity.vidcount counter, shared with
 * VideoListActivity, to pace interstitial ads.
 */
package com.mireria.hot.viral.videos.activties;

import android.os.Bundle;

import com.mireria.hot.viral.videos.R;
import com.mireria.hot.viral.videos.application;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoPlayerActivity extends YouTubeBaseActivity
        implements YouTubePlayer.OnInitializedListener {

    String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    YouTubePlayer youTubePlayer;
    YouTubePlayerView youTubeView;
    String youtube_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // Read once, so the extra name must match the one the launching screen puts in.
        youtube_code = getIntent().getStringExtra("video_id");
        youTubeView = findViewById(R.id.youtube_view);
        youTubeView.initialize(DEVELOPER_KEY, this);

        // INTERTITAL
        SplashActivity.vidcount++;
        if (SplashActivity.vidcount == SplashActivity.maxvidcount) {
            intertitalsADs(SplashActivity.app_adtype);
            SplashActivity.vidcount = 0;
        }
    }

    /**
     * Uses the same network mapping as VideoListActivity: 1 Google, 2 Facebook, 3 StartApp, and
     * any other value Facebook.
     */
    private void intertitalsADs(int adtype) {
        application app = new application();
        if (adtype == 1) {
            app.intersitialAdsLoad(this);
        } else if (adtype == 2) {
            app.fbAdsLoad(this);
        } else if (adtype == 3) {
            app.startAppAd(this);
        } else {
            app.fbAdsLoad(this);
        }

    }

    private YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener= new YouTubePlayer.PlayerStateChangeListener(){
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {
            // cueVideo only loads the video without starting it, so playback begins here; after a
            // restored setup the field is null, so nothing plays.
            if(youTubePlayer!=null){
                youTubePlayer.play();
            }

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }
    };
    private YouTubePlayer.PlaybackEventListener mPlaybackEventListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onPlaying() {


        }

        @Override
        public void onPaused() {


        }

        @Override
        public void onStopped() {


        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {

        }
    };

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        youTubePlayer.setPlayerStateChangeListener(mPlayerStateChangeListener);
        youTubePlayer.setPlaybackEventListener(mPlaybackEventListener);

        // When the player is restored, the field stays unset and no video is cued, so onLoaded
        // will not start playback.
        if (!wasRestored) {
            this.youTubePlayer = youTubePlayer;
            youTubePlayer.cueVideo(youtube_code);
            youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
