/*
 * Tests the radio feature: the station list in NavActivity at drawer item 1, Single_PlayerDirect
 * and the shared RadioPlayer behind it, its notification, the notification's stop action and the
 * outgoing-call handling. openRadioList waits for four stations in the static Fragment_Fm_List
 * list. play taps a row, builds the player from the started intent and waits until RadioPlayer
 * reports playing. Before each test every stream is made playable. After each test RadioPlayer's
 * static isInit and isDismissed are reset so the next test sets the player up again.
 */
package quarania.com.sanchar;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

import quarania.com.sanchar.news.Fragment_Fm_List;
import quarania.com.sanchar.notification.NotificationReturnSlot;
import quarania.com.sanchar.radio.RadioPlayer;
import quarania.com.sanchar.receiver_.OutgoingCallReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RadioTest extends AppTestBase {

    @Before
    public void streamsPlay() {
        // Every stream is playable (a minute long, ready after 100 ms) unless a test says otherwise.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
    }

    @After
    public void newProcess() {
        // The player is made once per process; the next test is a new process.
        ReflectionHelpers.setStaticField(RadioPlayer.class, "isInit", false);
        // isDismissed is a one-element array, so only its single slot is cleared.
        RadioPlayer.isDismissed[0] = false;
    }

    static NavActivity openRadioList() throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        nav.onNavigationItemSelected(((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().getItem(1));
        nav.getSupportFragmentManager().executePendingTransactions();
        // The fixture serves four stations, in the order Radio Kantipur, Ujyaalo FM, Image FM,
        // Radio Nepal, as the stepping test below shows.
        waitFor(() -> Fragment_Fm_List.resultCur_Radio.size() == 4);
        return nav;
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps station index of the radio list and starts the player it opens. */
    static Single_PlayerDirect play(NavActivity nav, int index) throws Exception {
        RecyclerView list = nav.findViewById(R.id.NewsList);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NewsDetailTest.tap(list.getChildAt(index));
        Intent player = shadowOf(nav).getNextStartedActivity();
        Single_PlayerDirect activity = Robolectric.buildActivity(Single_PlayerDirect.class, player).setup().get();
        // The test waits instead of asserting, because preparation finishes only after the 100 ms
        // delay.
        waitFor(RadioPlayer::isPlaying);
        return activity;
    }

    @Test
    public void radioListComesFromServerFiltersByNameAndTapOpensThePlayer() throws Exception {
        NavActivity nav = openRadioList();
        // Opening the radio list stores the radio ad ids in static fields on SplashScreen.
        assertEquals("banner-radio-1", SplashScreen.banner_ad_Id);
        assertEquals("fullscreen-radio-1", SplashScreen.fullScreen_ad_Id);
        assertEquals("native-radio-1", SplashScreen.native_ad_Id);
        RecyclerView list = nav.findViewById(R.id.NewsList);
        assertEquals(4, list.getAdapter().getItemCount());

        Menu menu = ((Toolbar) nav.findViewById(R.id.toolbar)).getMenu();
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The query filters by station name: "fm" leaves 2 of 4, an empty query restores all 4,
        // and "image" leaves 1.
        search.setQuery("fm", false);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        search.setQuery("image", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NewsDetailTest.tap(list.getChildAt(0));
        Intent player = shadowOf(nav).getNextStartedActivity();
        assertEquals(Single_PlayerDirect.class.getName(), player.getComponent().getClassName());
        // RADIO_POSITION is the row's index in the filtered one-item list, and NOWPLAYING is saved
        // on the tap.
        assertEquals(0, player.getIntExtra("RADIO_POSITION", -1));
        assertEquals("Image FM", PreferenceManager.getDefaultSharedPreferences(nav).getString("NOWPLAYING", null));
    }

    @Test
    public void searchBeforeTheStationsArriveAndAnErrorReplyLeaveAnEmptyList() throws Exception {
        // fm_list fails and a search is typed before any station arrives. Once the dialog closes,
        // the list must be empty.
        server.failing.put("fm_list", 500);
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        nav.onNavigationItemSelected(((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().getItem(1));
        nav.getSupportFragmentManager().executePendingTransactions();
        Menu menu = ((Toolbar) nav.findViewById(R.id.toolbar)).getMenu();
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("fm", false);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Fragment_Fm_List.resultCur_Radio.size());
    }

    @Test
    public void playerPlaysPausesStepsStationsAndSetsTheVolume() throws Exception {
        Single_PlayerDirect player = play(openRadioList(), 0);
        assertEquals("Radio Kantipur", ((TextView) player.findViewById(R.id.textView_radio_single_name)).getText().toString());
        assertEquals(player.getString(R.string.fa_pause), Single_PlayerDirect.mPlayPauseButton.getText().toString());
        // One notification exists while playing, and a pause removes it.
        assertEquals(1, shadowOf(notifications()).size());

        Single_PlayerDirect.mPlayPauseButton.performClick();
        assertFalse(RadioPlayer.isPlaying());
        assertEquals("Play", Single_PlayerDirect.mPlayTv.getText().toString());
        assertEquals(0, shadowOf(notifications()).size());
        Single_PlayerDirect.mPlayPauseButton.performClick();
        waitFor(RadioPlayer::isPlaying);

        TextView station = player.findViewById(R.id.textView_radio_single_name);
        Single_PlayerDirect.mNextBtn.performClick();
        assertEquals("Ujyaalo FM", station.getText().toString());
        Single_PlayerDirect.mPreviousBtn.performClick();
        assertEquals("Radio Kantipur", station.getText().toString());
        Single_PlayerDirect.mPreviousBtn.performClick();
        // Stepping back from the first station shows a toast and keeps station 0.
        assertEquals("No more radio.", ShadowToast.getTextOfLatestToast());
        // A step past either end leaves the position on the end station.
        for (int i = 0; i < 3; i++) {
            Single_PlayerDirect.mNextBtn.performClick();
        }
        assertEquals("Radio Nepal", station.getText().toString());
        // Three steps from index 0 reach index 3, the last station. Only the earlier toast has
        // shown so far.
        assertEquals(1, ShadowToast.shownToastCount());
        Single_PlayerDirect.mNextBtn.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        Single_PlayerDirect.mPreviousBtn.performClick();
        // After the toast at the end, one step back gives Image FM, index 2. The position
        // therefore stayed at 3 and did not run past the end.
        assertEquals("Image FM", station.getText().toString());

        ((SeekBar) player.findViewById(R.id.seekbar_volume)).setProgress(5);
        // Progress 5 maps straight to stream volume 5.
        assertEquals(5, ((AudioManager) player.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void notificationPauseStopsTheRadioAndAStreamErrorShowsTheOfflineDialogOnce() throws Exception {
        NavActivity nav = openRadioList();
        play(nav, 1);
        // DO=stop pauses the radio, removes the notification and finishes the slot activity.
        NotificationReturnSlot slot = Robolectric.buildActivity(NotificationReturnSlot.class,
                new Intent().putExtra("DO", "stop")).setup().get();
        assertFalse(RadioPlayer.isPlaying());
        assertEquals(0, shadowOf(notifications()).size());
        assertTrue(slot.isFinishing());

        // This station's stream cannot be opened.
        DataSource offlineStream = DataSource.toDataSource(server.baseUrl() + "stream/image.mp3");
        // Only the image.mp3 source gets null media info, so only that stream fails to prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(offlineStream) ? null : new ShadowMediaPlayer.MediaInfo(60000, 100));
        // Resetting the dialog record means only dialogs from this point on are counted.
        ShadowDialog.reset();
        NewsDetailTest.tap(((RecyclerView) nav.findViewById(R.id.NewsList)).getChildAt(2));
        Single_PlayerDirect second = Robolectric.buildActivity(Single_PlayerDirect.class, shadowOf(nav).getNextStartedActivity()).setup().get();
        // Only the latest player's listener hears the error: the dialog shows once, on that screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Offline dialogs are picked out by the text prefix of their message view.
        List<Dialog> offline = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.textViewDefaultDialog) != null
                && ((TextView) d.findViewById(R.id.textViewDefaultDialog)).getText().toString().startsWith("Radio you are trying to play")).collect(Collectors.toList());
        assertEquals(1, offline.size());
        // The dialog's context wraps the second player activity.
        assertEquals(second, ((android.content.ContextWrapper) offline.get(0).getContext()).getBaseContext());
        assertFalse(RadioPlayer.isPlaying());
        assertEquals("Play", Single_PlayerDirect.mPlayTv.getText().toString());
    }

    @Test
    public void anOutgoingCallPausesTheRadio() throws Exception {
        play(openRadioList(), 3);
        // The receiver class is built and created as a service before the broadcast is sent. After
        // the broadcast, playback must be paused and the notification cleared.
        Robolectric.buildService(OutgoingCallReceiver.class).create();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(RadioPlayer.isPlaying());
        assertEquals(0, shadowOf(notifications()).size());
    }
}
