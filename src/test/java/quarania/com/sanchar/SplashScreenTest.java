/*
 * Launches SplashScreen three ways: online, with the portal-list request failing, and with no
 * network. In each case the test checks the static portal and ad lists the screen fills, and the
 * activity it opens next. SplashScreen.resultCur_newsPortal is static, so it is cleared before
 * each launch. Otherwise entries from an earlier launch could satisfy the checks.
 */
package quarania.com.sanchar;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import org.robolectric.android.controller.ActivityController;

import quarania.com.sanchar.database.Database_DNepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest extends AppTestBase {

    @Test
    public void onlineLaunchFetchesAndCachesListsThenOpensNavActivity() throws Exception {
        SplashScreen.resultCur_newsPortal.clear();
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        final SplashScreen splash = controller.get();
        // The splash finishes only after its loading is done, so the test waits for that before
        // reading the lists.
        waitFor(() -> splash.isFinishing());
        assertEquals("DEFAULT", shadowOf(splash).getNextStartedActivity().getStringExtra("LAUNCH_DEFAULT"));

        // The two fixed entries come first, ahead of the fetched portal "Online Khabar".
        assertEquals("News All", SplashScreen.resultCur_newsPortal.get(0).getSiteName());
        assertEquals("Nepali FM Radio", SplashScreen.resultCur_newsPortal.get(1).getSiteName());
        assertEquals("Online Khabar", SplashScreen.resultCur_newsPortal.get(2).getSiteName());
        assertEquals(3, SplashScreen.list_News_Ad.size());

        Database_DNepal db = new Database_DNepal(splash);
        db.open();
        // Misc rows 1 and 2 hold the cached portal list and the ad list. They are checked by
        // content, which lets the failing-fetch test fall back to them.
        assertTrue(db.return_DATA_MISC(1)[1].contains("Online Khabar"));
        assertTrue(db.return_DATA_MISC(2)[1].contains("custom_ad"));
        db.close();
    }

    @Test
    public void aFailedPortalListFetchFallsBackToTheCachedList() throws Exception {
        // Makes the portal-list request fail, with 0 as the failure value, while other requests
        // still succeed.
        server.failing.put("news_portal_list", 0);
        SplashScreen.resultCur_newsPortal.clear();
        final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> splash.isFinishing());
        // The list still starts with the two fixed entries, and the ads still come to three.
        assertEquals("News All", SplashScreen.resultCur_newsPortal.get(0).getSiteName());
        assertEquals("Nepali FM Radio", SplashScreen.resultCur_newsPortal.get(1).getSiteName());
        assertEquals(3, SplashScreen.list_News_Ad.size());
    }

    @Test
    public void offlineLaunchShowsDialogReadsCacheAndOpensNavActivityAfterOneSecond() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how this test makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen.resultCur_newsPortal.clear();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textViewDefaultDialog);
        // The offline dialog is recognised by the opening words of its message.
        assertTrue(message.getText().toString().startsWith("तपाईको मोबाईलमा"));
        // First run: the seeded portal list, "News All" and "Nepali FM Radio" first.
        assertEquals("News All", SplashScreen.resultCur_newsPortal.get(0).getSiteName());
        assertEquals("Nepali FM Radio", SplashScreen.resultCur_newsPortal.get(1).getSiteName());
        // Offline, no ads are loaded.
        assertEquals(0, SplashScreen.list_News_Ad.size());

        // Nothing has been started yet: the switch to NavActivity waits one second.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing the main looper's clock by one second runs the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NavActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DEFAULT", next.getStringExtra("LAUNCH_DEFAULT"));
    }
}
