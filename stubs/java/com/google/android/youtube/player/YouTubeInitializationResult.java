// Stand-in for the YouTube Android Player API's initialization result (the API is not served here).
package com.google.android.youtube.player;

/**
 * It has no constants, unlike the YouTube API's enum, so no failure value exists here.
 */
public enum YouTubeInitializationResult {
}
