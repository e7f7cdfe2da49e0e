// Stand-in for the YouTube Android Player API's player view (the API is not served here): an empty
// view whose initialize hands the listener a stand-in player from the main looper.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        Log.i("YouTubePlayerView", "initialize");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The stub always succeeds, ignores the developer key and passes wasRestored as
                // false, whereas the real view can call onInitializationFailure.
                listener.onInitializationSuccess(YouTubePlayerView.this, new YouTubePlayer(), false);
            }
        });
    }
}
