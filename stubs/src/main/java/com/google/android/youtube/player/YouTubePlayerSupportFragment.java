/* Stand-in for the YouTube Android Player API, which no registry serves: initialising succeeds, and the cued video id is kept and shown. */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Its view is a text naming the cued video; initialize() succeeds once the view exists.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider, YouTubePlayer {
    private OnInitializedListener listener;
    private TextView videoView;

    public void initialize(String developerKey, OnInitializedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new TextView(inflater.getContext());
        if (listener != null) {
            listener.onInitializationSuccess(this, this, false);
        }
        return videoView;
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void cueVideo(String videoId) {
        videoView.setText("YouTube video " + videoId);
    }
}
