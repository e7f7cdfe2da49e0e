// Stand-in for the YouTube Android Player API's player (the API is not served here): it plays
// nothing; it logs what it is asked and reports a cued video as loaded and play as playing.
package com.google.android.youtube.player;

import android.util.Log;

/**
 * This is a concrete class, whereas in the YouTube API YouTubePlayer is an interface.
 */
public class YouTubePlayer {

    private static final String TAG = "YouTubePlayer";
    private PlayerStateChangeListener playerStateChangeListener;
    private PlaybackEventListener playbackEventListener;
    private String videoId;

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason errorReason);
    }

    public interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    public enum ErrorReason {
    }

    public enum PlayerStyle {
        /**
         * Only DEFAULT exists here; the YouTube API also has MINIMAL and CHROMELESS.
         */
        DEFAULT
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        playerStateChangeListener = listener;
    }

    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackEventListener = listener;
    }

    public void cueVideo(String videoId) {
        Log.i(TAG, "cueVideo " + videoId);
        this.videoId = videoId;
        if (playerStateChangeListener != null) {
            // Both callbacks run synchronously inside cueVideo, while the real player reports
            // loading and loaded later.
            playerStateChangeListener.onLoading();
            playerStateChangeListener.onLoaded(videoId);
        }
    }

    public void play() {
        Log.i(TAG, "play " + videoId);
        if (playbackEventListener != null) {
            playbackEventListener.onPlaying();
        }
    }

    public void setPlayerStyle(PlayerStyle style) {
        Log.i(TAG, "setPlayerStyle " + style);
    }
}
