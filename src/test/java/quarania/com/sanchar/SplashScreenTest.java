package quarania.com.sanchar;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quarania.com.sanchar.database.Database_DNepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest extends AppTestBase {

    @Test
    public void onlineLaunchFetchesAndCachesListsThenOpensNavActivity() throws Exception {
        SplashScreen.resultCur_newsPortal.clear();
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        final SplashScreen splash = controller.get();
        waitFor(() -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());

        assertEquals("News All", SplashScreen.resultCur_newsPortal.get(0).getSiteName());
        assertEquals("Nepali FM Radio", SplashScreen.resultCur_newsPortal.get(1).getSiteName());
        assertEquals("Online Khabar", SplashScreen.resultCur_newsPortal.get(2).getSiteName());
        assertEquals(3, SplashScreen.list_News_Ad.size());

        Database_DNepal db = new Database_DNepal(splash);
        db.open();
        assertTrue(db.return_DATA_MISC(1)[1].contains("Online Khabar"));
        assertTrue(db.return_DATA_MISC(2)[1].contains("custom_ad"));
        db.close();
        assertTrue(splash.isFinishing());
    }
}
