/* Stand-in for the YouTube Android Player API, which no registry serves: initialising succeeds, and the cued video id is kept and shown. */
package com.google.android.youtube.player;

import android.content.Context;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context) {
        super(context);
    }
}
