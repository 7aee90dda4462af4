/* Stand-in for ExoPlayer 2 (2.5 API form), which no registry serves in that form: only the members RadioPlayer calls. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands playback on to android.media.MediaPlayer: prepare() loads the source's stream, which
 * reports STATE_READY (and starts when playWhenReady is set) or an error to the listeners.
 */
public class SimpleExoPlayer implements Player {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean playWhenReady;

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only an ExtractorMediaSource plays here. Any other source fails the cast and is reported as
     * a player error, unlike ExoPlayer, which prepares any MediaSource.
     */
    public void prepare(MediaSource mediaSource) {
        release();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (playWhenReady) {
                    mp.start();
                }
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, STATE_READY);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reportError(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra));
                return true;
            }
        });
        try {
            player.setDataSource(context, ((ExtractorMediaSource) mediaSource).getUri());
            player.prepareAsync();
        } catch (Exception e) {
            // Reported after the caller has added its listener, as a load error would be.
            final ExoPlaybackException error = new ExoPlaybackException(e.toString());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportError(error);
                }
            });
        }
    }

    private void reportError(ExoPlaybackException error) {
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    /**
     * The flag is only read when preparation finishes. Changing it on a prepared player neither
     * starts nor pauses playback, unlike in ExoPlayer.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void stop() {
        release();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
