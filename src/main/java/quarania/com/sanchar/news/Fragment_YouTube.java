/*
 * Plays one YouTube video inside a support fragment. newInstance stores the video id under the
 * "url" argument, and the constructor starts player initialization. Its success callback cues that
 * id, and each resume reports a "YouTubeVideo" screen view through NewsAll.
 */
package quarania.com.sanchar.news;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import quarania.com.sanchar.NewsAll;

public class Fragment_YouTube extends YouTubePlayerSupportFragment {
    private FragmentActivity myContext;
    public Fragment_YouTube() {
        // Also run when the system recreates the fragment, for example on rotation. The listener
        // reads the arguments later, and they are set by then.
        init();
    }

    public static Fragment_YouTube newInstance(String youtubeID) {
        Fragment_YouTube fragment = new Fragment_YouTube();
        Bundle args = new Bundle();
        args.putString("url",youtubeID);
        fragment.setArguments(args);
        return fragment;
    }

    private void init() {
        //Process---to play the video.
        initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                // When wasRestored is true the player has brought back its own state, so the video
                // is not cued again. cueVideo loads the video without starting playback.
                if (!wasRestored) {
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    youTubePlayer.cueVideo(getArguments().getString("url"));
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        NewsAll.getInstance().trackScreenView("YouTubeVideo");

    }
}
