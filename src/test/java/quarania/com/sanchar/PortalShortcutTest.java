/*
 * Robolectric tests of NewsPortal_FromShortcut, the activity a pinned portal shortcut starts. Each
 * test builds it either with the three extras a shortcut carries or with none. It then checks the
 * title, the static ad id on NavActivity, paging of the static portal list, the detail intent and
 * the back action. The failure test follows PortalNewsTest: a failed first load must dismiss the
 * progress dialog, and a pull made once the connection is back loads the first page.
 */
package quarania.com.sanchar;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import quarania.com.sanchar.news.FragmentNews_Portal_News;
import quarania.com.sanchar.news.NewsDetailSwipeable_portal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PortalShortcutTest extends AppTestBase {

    @Test
    public void shortcutOpensThePortalsListPagesItOpensDetailAndBackGoesToSplash() throws Exception {
        // The key is spelled ProtalName here, and the title assertion below depends on the
        // activity reading that exact key.
        Intent shortcut = new Intent(Intent.ACTION_MAIN).putExtra("ProtalName", "Online Khabar")
                .putExtra("PortalUrl", "onlinekhabar").putExtra("Portal_Ad_ID", "native_onlinekhabar");
        NewsPortal_FromShortcut portal = Robolectric.buildActivity(NewsPortal_FromShortcut.class, shortcut).setup().get();
        assertEquals("Online Khabar", portal.getSupportActionBar().getTitle().toString());
        // The ad id lands in a static field on NavActivity, not on the shortcut activity.
        assertEquals("native_onlinekhabar", NavActivity.NEWSPORTAL_NEWS_ID);
        waitFor(() -> FragmentNews_Portal_News.resultCur_NewsList_individual.size() == 10);

        RecyclerView list = portal.findViewById(R.id.NewsList);
        list.scrollBy(0, 100000);
        waitFor(() -> FragmentNews_Portal_News.resultCur_NewsList_individual.size() == 15);

        // Scrolling back to the top and idling lays out row 0 again so that it can be tapped.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NewsDetailTest.tap(list.getChildAt(0));
        Intent detail = shadowOf(portal).getNextStartedActivity();
        assertEquals(NewsDetailSwipeable_portal.class.getName(), detail.getComponent().getClassName());
        assertEquals("Online Khabar समाचार 1", detail.getStringExtra("ARTICLETITLE"));
        // The detail intent also carries the portal's url, which the list activity took from the
        // PortalUrl extra.
        assertEquals("onlinekhabar", detail.getStringExtra("NEWS_PORTAL_URL"));

        // Back from this screen starts SplashScreen.
        portal.onBackPressed();
        assertEquals(SplashScreen.class.getName(), shadowOf(portal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedFirstLoadFreesTheScreenAndAPullOnceOnlineLoadsTheListToItsLastPage() throws Exception {
        Intent shortcut = new Intent(Intent.ACTION_MAIN).putExtra("ProtalName", "Online Khabar")
                .putExtra("PortalUrl", "onlinekhabar").putExtra("Portal_Ad_ID", "native_onlinekhabar");
        server.failing.put("portal_news", 0);
        // The first activity is not kept; only its dismissal of the progress dialog after the
        // failure matters.
        Robolectric.buildActivity(NewsPortal_FromShortcut.class, shortcut).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.failing.clear();

        // Opened offline; the connection comes back before the pull.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A second activity is built while offline, and the network is restored before the swipe.
        NewsPortal_FromShortcut portal = Robolectric.buildActivity(NewsPortal_FromShortcut.class, shortcut).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        HomeFeedTest.swipe(portal.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> FragmentNews_Portal_News.resultCur_NewsList_individual.size() == 10);

        // On the last page the load-more link has no start=: scrolling to the end asks for nothing.
        FragmentNews_Portal_News.resultCur_NewsList_individual.get(9).setLoadMore(server.baseUrl() + "portal_news?site=onlinekhabar");
        ((RecyclerView) portal.findViewById(R.id.NewsList)).scrollBy(0, 100000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(10, FragmentNews_Portal_News.resultCur_NewsList_individual.size());
    }

    @Test
    public void withoutExtrasTheFallbackValuesAreUsed() {
        // The activity is built with no intent extras, and the two assertions below check the
        // defaults it falls back to.
        NewsPortal_FromShortcut portal = Robolectric.buildActivity(NewsPortal_FromShortcut.class).setup().get();
        assertEquals("kkk", portal.getSupportActionBar().getTitle().toString());
        assertEquals("", NavActivity.NEWSPORTAL_NEWS_ID);
    }
}
