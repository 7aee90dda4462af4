/*
 * Static holder for one ExoPlayer that streams radio. initPlayer must run before startPlaying,
 * stopPlaying or pause, because they use player directly. startPlaying shows a blocking progress
 * dialog, prepares the stream and attaches a fresh listener. On READY the listener posts the
 * notification, clears the dialog and switches Single_PlayerDirect's button to pause. On error it
 * stops playback, resets that button, cancels the notification and shows an offline dialog, which
 * appears at most once until stopPlaying re-arms it.
 */
package quarania.com.sanchar.radio;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import quarania.com.sanchar.R;
import quarania.com.sanchar.Single_PlayerDirect;
import quarania.com.sanchar.dialog.Default_DIalog;
import quarania.com.sanchar.news.Fragment_Fm_List;
import quarania.com.sanchar.notification.NotificationPanel;
import quarania.com.sanchar.utils.CheckValues;

public class RadioPlayer {
    /**
     * Guards initPlayer so only one player is ever created, however often it is called.
     */
    private static boolean isInit = false;
    /**
     * Single-element array whose content can change despite the final reference. It becomes true
     * once the offline dialog has appeared, and only stopPlaying resets it.
     */
    public final static boolean[] isDismissed = {false};
    /**
     * Replaced on every startPlaying call. The listener reads this static field, so it dismisses
     * the newest dialog.
     */
    private static ProgressDialog mProgressDlg;
    private static String TAG = "Radio_Player";
    private static boolean isPlaying;

    //Initialize radio player
    private static SimpleExoPlayer player;
    /** The listener of the latest startPlaying call; the one before it is removed. */
    private static Player.EventListener listener;

    /**
     * Builds an adaptive track selector driven by a bandwidth meter and a default load control.
     * Later calls do nothing once isInit is set.
     */
    public static void initPlayer(Context context) {
        if (!isInit) {
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            TrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            TrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);

            player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, new DefaultLoadControl());
            isInit = true;
        }
    }

    //play the given stream; the notification shows the station at Fragment_Fm_List.index
    public static void startPlaying(final Context context, String url, final String secondUrl) {
        // A freshly built dialog is never already showing, so it is shown on every call. It cannot
        // be cancelled and stays up until READY or an error dismisses it.
        mProgressDlg = new ProgressDialog(context);
        if (!mProgressDlg.isShowing()) {
            mProgressDlg.setMessage("Loading... Please wait !!");
            mProgressDlg.setIndeterminate(false);
            mProgressDlg.setCancelable(false);
            mProgressDlg.show();
        }

        Uri songUri = Uri.parse(url);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "Sanchar-App"), bandwidthMeter);

        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Uses default extractors for a progressive stream. The null handler and listener mean no
        // load events are reported from the source itself.
        MediaSource mediaSource = new ExtractorMediaSource(songUri, dataSourceFactory, extractorsFactory, null, null);
        // Preparing a new source replaces whatever the player was playing.
        player.prepare(mediaSource);

        // Dropping the previous listener before adding the new one keeps a single listener
        // attached. This stops an earlier call's context from receiving READY or error callbacks.
        player.removeListener(listener);
        listener = new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {
                Log.e(TAG, "Listener-onTimelineChanged...");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.e(TAG, "Listener-onTracksChanged...");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.e(TAG, "Listener-onLoadingChanged...isLoading:" + isLoading);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log.e(TAG, "Listener-onPlayerStateChanged..." + playbackState);

                // READY can fire again after rebuffering, and each time the notification is
                // rebuilt under the same ID and the UI is reset.
                if (playbackState == Player.STATE_READY) {
                    try {
                        // A null list or an out-of-range index is caught and only logged, so
                        // playback continues without a notification. For example, index 3 with two
                        // stations throws IndexOutOfBoundsException.
                        String temp = Fragment_Fm_List.resultCur_Radio.get(Fragment_Fm_List.index).getStationName();
                        new NotificationPanel(context, temp);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    if (mProgressDlg.isShowing()) {
                        mProgressDlg.dismiss();
                    }

                    isPlaying = true;
                    CheckValues.setRadioOn();
                    // Writes to Single_PlayerDirect's static button and label; on READY, the pause
                    // icon and the text "Pause".
                    Single_PlayerDirect.mPlayPauseButton.setText(context.getResources().getString(R.string.fa_pause));
                    Single_PlayerDirect.mPlayTv.setText("Pause");
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Log.e(TAG, "Listener-onRepeatModeChanged...");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e(TAG, "Listener-onPlayerError...");
                if (mProgressDlg.isShowing()) {
                    mProgressDlg.dismiss();
                }

                isPlaying = false;
                // Stopping here keeps the player from retrying the failed source while the UI
                // returns to its play state.
                player.stop();
                Single_PlayerDirect.mPlayPauseButton.setText(context.getResources().getString(R.string.fa_play_circle_o));
                Single_PlayerDirect.mPlayTv.setText("Play");
                NotificationPanel.notificationCancel();

                // With two failed streams and no stopPlaying between them, the first shows the
                // dialog and the second only resets the UI.
                if (!isDismissed[0]) {
                    Default_DIalog.showDefaultDialog(context, R.string.info,
                            "Radio you are trying to play is currently offline. Please try aagain later.");
                    isDismissed[0] = true;
                }
            }

            @Override
            public void onPositionDiscontinuity() {
                Log.e(TAG, "Listener-onPositionDiscontinuity...");
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.e(TAG, "Listener-onPlaybackParametersChanged...");
            }
        };
        player.addListener(listener);
        // With playWhenReady set, playback begins by itself as soon as enough of the stream is
        // buffered.
        player.setPlayWhenReady(true);
    }

    //stop the player
    public static void stopPlaying() {
        // Re-arms the offline dialog so the next failure reports again. pause skips this step.
        isDismissed[0] = false;
        NotificationPanel.notificationCancel();
        CheckValues.setRadioOff();
        isPlaying = false;
        player.stop();
    }

    //stop the player without resetting the offline dialog flag
    public static void pause() {
        NotificationPanel.notificationCancel();
        CheckValues.setRadioOff();
        isPlaying = false;
        player.stop();
    }

    /**
     * Returns false before initPlayer has run. After that it returns the flag kept by the listener
     * and the stop methods.
     */
    public static boolean isPlaying() {
        if (player != null) {
            return isPlaying;
        } else return false;
    }
}
