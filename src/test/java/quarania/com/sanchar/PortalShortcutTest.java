package quarania.com.sanchar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quarania.com.sanchar.news.FragmentNews_Portal_News;
import quarania.com.sanchar.news.NewsDetailSwipeable_portal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PortalShortcutTest extends AppTestBase {

    @Test
    public void shortcutOpensThePortalsListPagesItOpensDetailAndBackGoesToSplash() throws Exception {
        Intent shortcut = new Intent(Intent.ACTION_MAIN).putExtra("ProtalName", "Online Khabar")
                .putExtra("PortalUrl", "onlinekhabar").putExtra("Portal_Ad_ID", "native_onlinekhabar");
        NewsPortal_FromShortcut portal = Robolectric.buildActivity(NewsPortal_FromShortcut.class, shortcut).setup().get();
        assertEquals("Online Khabar", portal.getSupportActionBar().getTitle().toString());
        assertEquals("native_onlinekhabar", NavActivity.NEWSPORTAL_NEWS_ID);
        waitFor(() -> FragmentNews_Portal_News.resultCur_NewsList_individual.size() == 10);

        RecyclerView list = portal.findViewById(R.id.NewsList);
        list.scrollBy(0, 100000);
        waitFor(() -> FragmentNews_Portal_News.resultCur_NewsList_individual.size() == 15);

        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NewsDetailTest.tap(list.getChildAt(0));
        Intent detail = shadowOf(portal).getNextStartedActivity();
        assertEquals(NewsDetailSwipeable_portal.class.getName(), detail.getComponent().getClassName());
        assertEquals("Online Khabar समाचार 1", detail.getStringExtra("ARTICLETITLE"));
        assertEquals("onlinekhabar", detail.getStringExtra("NEWS_PORTAL_URL"));

        portal.onBackPressed();
        assertEquals(SplashScreen.class.getName(), shadowOf(portal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutExtrasTheFallbackValuesAreUsed() {
        NewsPortal_FromShortcut portal = Robolectric.buildActivity(NewsPortal_FromShortcut.class).setup().get();
        assertEquals("kkk", portal.getSupportActionBar().getTitle().toString());
        assertEquals("", NavActivity.NEWSPORTAL_NEWS_ID);
    }
}
