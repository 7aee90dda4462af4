/*
 * Robolectric tests of the portal news screen reached from the navigation drawer. openPortal
 * launches NavActivity through the splash and selects drawer item 2. It then waits until the
 * fragment's static resultCur_NewsList_individual list holds one page of 10 items. portal fetches
 * that fragment from the f_container slot. Each test then drives the fragment: it scrolls to page,
 * swipes to refresh, feeds parseDataNewFirst directly, presses the shortcut button or opens an
 * item in the swipeable detail activity. The tests use the shared server fixture from AppTestBase,
 * and they clear its failing map after each deliberate failure so that later requests succeed.
 */
package quarania.com.sanchar;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import quarania.com.sanchar.news.FragmentNews_Portal_News;
import quarania.com.sanchar.news.NewsDetailSwipeable_portal;
import quarania.com.sanchar.news.WebView_News;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PortalNewsTest extends AppTestBase {

    /** Picks drawer item 2, the first portal: Online Khabar, 15 items on the server. */
    static NavActivity openPortal() throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        // Calling onNavigationItemSelected directly skips the drawer UI.
        // executePendingTransactions makes the fragment swap happen now, so findFragmentById in
        // portal sees the new fragment.
        nav.onNavigationItemSelected(((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().getItem(2));
        nav.getSupportFragmentManager().executePendingTransactions();
        // The list is a static field on the fragment class, so the wait polls it rather than a
        // view. 10 is one page, while the server holds 15 items in all.
        waitFor(() -> FragmentNews_Portal_News.resultCur_NewsList_individual.size() == 10);
        return nav;
    }

    static FragmentNews_Portal_News portal(NavActivity nav) {
        // The cast holds only while the portal fragment sits in f_container, that is, after
        // openPortal or a matching drawer selection.
        return (FragmentNews_Portal_News) nav.getSupportFragmentManager().findFragmentById(R.id.f_container);
    }

    @Test
    public void portalNewsIsParsedPagedRefreshedAndOpensDetail() throws Exception {
        NavActivity nav = openPortal();
        assertEquals("onlinekhabar", NavActivity.newsUrl);
        // Index 2 carries number 5, so titles step by two per item (1, 3, 5, ...). By the same
        // rule, index 14 carries number 29 further down.
        assertEquals("Online Khabar समाचार 5", FragmentNews_Portal_News.resultCur_NewsList_individual.get(2).getTitle());
        // Entities decoded as the parser does: &amp; &quot; &nbsp; &ndash; &hellip;
        assertEquals("<p>News 1 from Online Khabar & its \"details\" - read more...</p>",
                FragmentNews_Portal_News.resultCur_NewsList_individual.get(0).getDescription());
        assertEquals("1 hours ago", FragmentNews_Portal_News.resultCur_NewsList_individual.get(0).getAgoTime());

        RecyclerView list = portal(nav).getView().findViewById(R.id.NewsList);
        // Scrolling far past the end reaches the last row, which asks for the next page. That page
        // adds the remaining 5 items, for 15 in total.
        list.scrollBy(0, 100000);
        waitFor(() -> FragmentNews_Portal_News.resultCur_NewsList_individual.size() == 15);
        assertEquals("Online Khabar समाचार 29", FragmentNews_Portal_News.resultCur_NewsList_individual.get(14).getTitle());

        // A pull to refresh replaces the list with a fresh first page, so the size drops from 15
        // back to 10 instead of growing.
        HomeFeedTest.swipe(portal(nav).getView().findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> FragmentNews_Portal_News.resultCur_NewsList_individual.size() == 10);

        RecyclerView refreshed = portal(nav).getView().findViewById(R.id.NewsList);
        // Idling the main looper lets the RecyclerView lay out its rows, so getChildAt(1) returns
        // a row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Row 1 holds item 1, which carries title number 3 under the two-step pattern. The intent
        // carries both that title and position 1.
        NewsDetailTest.tap(refreshed.getChildAt(1));
        Intent detail = shadowOf(nav).getNextStartedActivity();
        assertEquals(NewsDetailSwipeable_portal.class.getName(), detail.getComponent().getClassName());
        assertEquals("Online Khabar समाचार 3", detail.getStringExtra("ARTICLETITLE"));
        assertEquals(1, detail.getIntExtra("NEWS_POSITION", -1));
    }

    @Test
    public void aFailedFirstPageFreesTheScreenAndAPullOnceOnlineLoadsAndPagesPastAnError() throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        // The failing entry makes the portal_news endpoint fail, so no first page arrives. The
        // wait shows that the progress dialog is dismissed anyway.
        server.failing.put("portal_news", 0);
        nav.onNavigationItemSelected(((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().getItem(2));
        nav.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.failing.clear();

        // Opened offline; the connection comes back before the pull.
        ConnectivityManager connectivity = (ConnectivityManager) nav.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The saved network info is put back after the fragment is recreated. The fragment is
        // therefore built offline, but the swipe happens online.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        nav.onNavigationItemSelected(((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().getItem(2));
        nav.getSupportFragmentManager().executePendingTransactions();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        final RecyclerView list = portal(nav).getView().findViewById(R.id.NewsList);
        HomeFeedTest.swipe(portal(nav).getView().findViewById(R.id.swipe_refresh_layout));
        // The adapter can be null until a first page succeeds, so the check guards against null
        // before reading the count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // The next page answered with an error; the scroll after it loads the page.
        server.failing.put("portal_news", 500);
        // With status 500 the load-more request fails. The wait for loading_iv to turn GONE shows
        // that the footer indicator is cleared after the error.
        list.scrollBy(0, 100000);
        final View loading = portal(nav).getView().findViewById(R.id.loading_iv);
        waitFor(() -> loading.getVisibility() == View.GONE);
        server.failing.clear();
        // Scrolling up a little and back to the end gives a new reach-the-end event. That event
        // sends the load-more request again, and now the server answers, bringing the list to 15.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitFor(() -> FragmentNews_Portal_News.resultCur_NewsList_individual.size() == 15);
    }

    @Test
    public void aPageMissingAKeyIsDroppedWhole() throws Exception {
        NavActivity nav = openPortal();
        // The adapter is kept so its identity can be compared after the bad parse.
        RecyclerView.Adapter shown = ((RecyclerView) portal(nav).getView().findViewById(R.id.NewsList)).getAdapter();
        // The single item leaves out a key the parser needs, so the whole page must be rejected.
        // The adapter stays the same object and the 10 items stay unchanged.
        portal(nav).parseDataNewFirst("{\"news\":[{\"title\":\"t\",\"date\":\"d\",\"description\":\"x\",\"site\":\"s\","
                + "\"load_more\":\"l?start=10\",\"source\":\"src\",\"time\":\"1\",\"uin\":\"1\",\"refresh_link\":\"r\","
                + "\"img_link\":\"\",\"logo_link\":\"\",\"g_analytics\":\"\",\"native_ad\":\"\"}]}");
        assertEquals(shown, ((RecyclerView) portal(nav).getView().findViewById(R.id.NewsList)).getAdapter());
        assertEquals(10, FragmentNews_Portal_News.resultCur_NewsList_individual.size());
    }

    @Test
    public void floatingButtonPinsAShortcutToThePortal() throws Exception {
        NavActivity nav = openPortal();
        // The test reads the first dynamic shortcut, so it relies on none being registered before
        // this click.
        portal(nav).getView().findViewById(R.id.shortcut_btn).performClick();
        ShortcutInfo shortcut = ((ShortcutManager) nav.getSystemService(Context.SHORTCUT_SERVICE)).getDynamicShortcuts().get(0);
        assertEquals("Online Khabar", shortcut.getShortLabel().toString());
        Intent target = shortcut.getIntent();
        assertEquals(NewsPortal_FromShortcut.class.getName(), target.getComponent().getClassName());
        // These are the same extras PortalShortcutTest passes when it starts
        // NewsPortal_FromShortcut.
        assertEquals("onlinekhabar", target.getStringExtra("PortalUrl"));
        assertEquals("native_onlinekhabar", target.getStringExtra("Portal_Ad_ID"));
    }

    @Test
    public void portalDetailShowsArticleRelatedNewsShareAndViewInWeb() throws Exception {
        NavActivity nav = openPortal();
        RecyclerView list = portal(nav).getView().findViewById(R.id.NewsList);
        NewsDetailTest.tap(list.getChildAt(1));
        // The captured intent is fed to a real detail activity so that its pager and pages can be
        // inspected.
        NewsDetailSwipeable_portal detail = Robolectric.buildActivity(NewsDetailSwipeable_portal.class,
                shadowOf(nav).getNextStartedActivity()).setup().get();
        final ViewGroup pager = detail.findViewById(R.id.pager);
        View page = NewsDetailTest.page(pager, "Online Khabar समाचार 3");
        // Item 1, title number 3, loads article/103 from the fixture server into the page's
        // WebView.
        assertEquals(server.baseUrl() + "article/103", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Each page lists the related news of its own article, and a tap opens that row.
        final RecyclerView own = page.findViewById(R.id.relatedNewsList);
        final RecyclerView first = NewsDetailTest.page(pager, "Online Khabar समाचार 1").findViewById(R.id.relatedNewsList);
        // The related lists fill in asynchronously, so the test waits until both pages have rows.
        waitFor(() -> own.getChildCount() > 0 && first.getChildCount() > 0);
        // The two pages point at each other: the page for title 1 lists title 3 first, and the
        // page for title 3 lists title 1 first.
        assertEquals("Online Khabar समाचार 3", ((TextView) first.getChildAt(0).findViewById(R.id.textViewSms)).getText().toString());
        assertEquals("Online Khabar समाचार 1", ((TextView) own.getChildAt(0).findViewById(R.id.textViewSms)).getText().toString());
        NewsDetailTest.tap(own.getChildAt(0));
        assertEquals("Online Khabar समाचार 1", shadowOf(detail).getNextStartedActivity().getStringExtra("ARTICLETITLE"));

        page.findViewById(R.id.twitter).performClick();
        // The share button starts a chooser, and the real share intent sits inside it as
        // EXTRA_INTENT. Its text is the title, a newline, then the article URL.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Online Khabar समाचार 3\n" + server.baseUrl() + "article/103", share.getStringExtra(Intent.EXTRA_TEXT));
        page.findViewById(R.id.viewInweb).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebView_News.class.getName(), web.getComponent().getClassName());
        assertEquals("Online Khabar समाचार 3", web.getStringExtra("NEWS_TITLE"));
    }
}
