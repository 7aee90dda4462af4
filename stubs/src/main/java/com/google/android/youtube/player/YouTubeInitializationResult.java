/* Stand-in for the YouTube Android Player API, which no registry serves: initialising succeeds, and the cued video id is kept and shown. */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
