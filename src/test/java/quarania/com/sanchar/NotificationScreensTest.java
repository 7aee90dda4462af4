/*
 * Tests start-up setup and the screens opened from push notifications. Each screen is built
 * directly with Robolectric from a hand-made intent, and, unlike the other test classes, this one
 * does not extend AppTestBase. The tests check what each screen shows, the URL its WebView loads
 * and the analytics screen name. For the web-page and video screens, they also check that pressing
 * back starts SplashScreen.
 */
package quarania.com.sanchar;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import quarania.com.sanchar.dialog.Dialogue_Question_Of_theDay;
import quarania.com.sanchar.notification.Activity_Fragmet_Parent;
import quarania.com.sanchar.notification.Notification_LaunchingActivity;
import quarania.com.sanchar.notification.WebView_Notification;
import quarania.com.sanchar.radio.RadioPlayer;
import quarania.com.sanchar.utils.AppConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationScreensTest {

    @Test
    public void startUpInitialisesPushRadioAndAnalytics() {
        // No activity is started here. Only application start-up has run, so OneSignal's
        // subscription, the static RadioPlayer player (read by reflection) and the APP analytics
        // tracker must all come from it.
        assertTrue(OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserSubscriptionSetting());
        assertNotNull(ReflectionHelpers.getStaticField(RadioPlayer.class, "player"));
        assertNotNull(AnalyticsTracker.getInstance().get(AnalyticsTracker.Target.APP));
    }

    @Test
    public void notificationWebPageLoadsTheLinkWithABannerAndBackOpensSplash() {
        WebView_Notification page = Robolectric.buildActivity(WebView_Notification.class,
                new Intent().putExtra("follow_link", "https://example.com/story")).setup().get();
        // The link from follow_link is loaded unchanged. The banner container gets exactly one
        // child view.
        assertEquals("https://example.com/story", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.adViewContainer)).getChildCount());
        page.onBackPressed();
        assertEquals(SplashScreen.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void youTubeVideoIsCuedWithItsTextsTrackedAndBackOpensSplash() {
        VideoPlayer video = Robolectric.buildActivity(VideoPlayer.class, new Intent().putExtra("VIDEOTITLE", "Live")
                .putExtra("VIDEOCODE", "abc123").putExtra("VIDEO_DESC", "The match").putExtra("PUBLISHED_DATE", "2026-12-17")
                .putExtra("TITLE_BAR_TEXT", "संचार")).setup().get();
        // Here the player fragment's view is a TextView whose text names the video code it was
        // cued with.
        YouTubePlayerSupportFragment player = (YouTubePlayerSupportFragment) video.getSupportFragmentManager().findFragmentById(R.id.youtube_fragment);
        assertEquals("YouTube video abc123", ((TextView) player.getView()).getText().toString());
        assertEquals("The match", ((TextView) video.findViewById(R.id.textViewVideoDtl)).getText().toString());
        assertEquals("2026-12-17", ((TextView) video.findViewById(R.id.textViewVideoDate)).getText().toString());
        // The action bar title comes from VIDEOTITLE, not from TITLE_BAR_TEXT.
        assertEquals("Live", video.getSupportActionBar().getTitle().toString());
        Tracker tracker = NewsAll.getInstance().getGoogleAnalyticsTracker();
        // The "&cd" field of the shared tracker holds the screen name that was sent last.
        assertEquals("YouTubeVideo", tracker.get("&cd"));
        video.onBackPressed();
        assertEquals(SplashScreen.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookVideoAndPlainNotificationShowTheirTexts() {
        Activity_Fragmet_Parent fb = Robolectric.buildActivity(Activity_Fragmet_Parent.class, new Intent().putExtra("video_code", "v1")
                .putExtra("channel", "page").putExtra("title", "Live").putExtra("desc", "Tonight's show")).setup().get();
        // The Facebook address is built from channel and then video_code: channel "page" with code
        // "v1" gives the path page/videos/v1/.
        assertEquals("https://www.facebook.com/page/videos/v1/", shadowOf((WebView) fb.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Tonight's show", ((TextView) fb.findViewById(R.id.textViewVideoDtl)).getText().toString());

        Notification_LaunchingActivity plain = Robolectric.buildActivity(Notification_LaunchingActivity.class,
                new Intent().putExtra("title", "Notice").putExtra("description", "Offices close early")).setup().get();
        // A plain notification puts its title and description extras into the two text views
        // unchanged.
        assertEquals("Notice", ((TextView) plain.findViewById(R.id.textViewNotificationTitle)).getText().toString());
        assertEquals("Offices close early", ((TextView) plain.findViewById(R.id.textViewNotificationDescription)).getText().toString());
    }

    @Test
    public void winnerDialogShowsTheInfoOpensTheWinnersPageAndCloses() {
        Notification_LaunchingActivity host = Robolectric.buildActivity(Notification_LaunchingActivity.class).setup().get();
        // The static helper shows the dialog on the given host, with a string resource as its
        // title and the info text as its message.
        Dialogue_Question_Of_theDay.show_Info_Dialog_winner(host, R.string.app_name, AppConstant.APP_WINNER_INFO);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(AppConstant.APP_WINNER_INFO, ((TextView) dialog.findViewById(R.id.textViewDefaultDialog)).getText().toString());
        TextView winners = dialog.findViewById(R.id.button_view_winners);
        // The winners link is drawn underlined; the test checks the underline bit in the paint
        // flags.
        assertTrue((winners.getPaintFlags() & android.graphics.Paint.UNDERLINE_TEXT_FLAG) != 0);
        winners.performClick();
        // Without the Facebook app, the page opens on the web.
        assertEquals(AppConstant.FB_PAGE_LINK, shadowOf(host).getNextStartedActivity().getDataString());
        // The dialog's own button closes it.
        dialog.findViewById(R.id.button_defaultDialog).performClick();
        assertFalse(dialog.isShowing());
    }
}
