/*
 * Robolectric tests of the home news feed that NavActivity shows in its f_container fragment: the
 * first load, caching in the NEWS table, paging on scroll, pull-to-refresh, card view types with
 * ad rows, error replies and bottom navigation. Each test starts the activity with
 * launchFromSplash from AppTestBase. Loads finish later, so each test polls with waitFor until the
 * feed's static list or adapter reaches an expected size. The tests read and reset static state
 * directly, such as Fragment_NewsListAll.resultCur_News, AppConstant.IS_HOME_DOWNLOADED and
 * SplashScreen.list_News_Ad. InstantNewsTest and NewsDetailTest reuse the feed and swipe helpers.
 */
package quarania.com.sanchar;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import quarania.com.sanchar.adapter.NewsAdapter_Dynamic;
import quarania.com.sanchar.database.Database_DNepal;
import quarania.com.sanchar.news.Fragment_Fm_List;
import quarania.com.sanchar.news.Fragment_NewsListAll;
import quarania.com.sanchar.news.NewsDetail_SwipeAble;
import quarania.com.sanchar.utils.AppConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends AppTestBase {

    /**
     * Runs pending fragment transactions first so that findFragmentById sees a fragment that was
     * just committed. It looks up the NewsList of whichever fragment is current on each call,
     * which is why the test calls it again after a refresh instead of keeping an old reference.
     */
    static RecyclerView feed(NavActivity nav) {
        nav.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = nav.getSupportFragmentManager().findFragmentById(R.id.f_container);
        return shown.getView().findViewById(R.id.NewsList);
    }

    /** What a pull-down on the list does. */
    static void swipe(SwipeRefreshLayout layout) {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh on it
        // directly, so the fragment's refresh handler runs without a drag gesture being simulated.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    @Test
    public void firstLoadIsCachedAndPagedAndRefreshedAndOpensDetail() throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        final RecyclerView list = feed(nav);
        // Ten rows is the size of the first page the test server returns.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("Online Khabar समाचार 1", Fragment_NewsListAll.resultCur_News.get(0).getTitle());

        // The first page is also written to the NEWS table: the stored text for row 1 holds the
        // tenth item's title, so the whole page was cached.
        Database_DNepal db = new Database_DNepal(nav);
        db.open();
        assertTrue(db.return_DATA_NEWS(1).contains("Gaun Sahar समाचार 10"));
        db.close();

        // Scrolling to the end asks for the page after the second-to-last item's start=10.
        list.scrollBy(0, 100000);
        // The second page is appended after the first, so 10 + 10 gives 20, and index 13 is the
        // fourteenth item.
        waitFor(() -> Fragment_NewsListAll.resultCur_News.size() == 20);
        assertEquals("Ratopati समाचार 14", Fragment_NewsListAll.resultCur_News.get(13).getTitle());

        swipe(nav.findViewById(R.id.swipe_refresh_layout));
        // A refresh drops the paged items and starts again from the first ten.
        waitFor(() -> feed(nav).getAdapter().getItemCount() == 10);

        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView refreshed = feed(nav);
        // The card at adapter position 1 starts NewsDetail_SwipeAble, and that same position is
        // passed on as NEWS_POSITION.
        refreshed.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(nav).getNextStartedActivity();
        assertEquals(NewsDetail_SwipeAble.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("NEWS_POSITION", -1));
    }

    @Test
    public void cachedFeedIsShownAtOnceThenReplacedFromServer() throws Exception {
        // This first launch prepares the app's data; the steps that follow then imitate a later
        // start with an empty in-memory feed.
        launchFromSplash(NavActivity.class);
        // A later start of the process: the feed is in the NEWS table, not in memory.
        AppConstant.IS_HOME_DOWNLOADED = false;
        Fragment_NewsListAll.resultCur_News = new java.util.ArrayList<>();
        Database_DNepal db = new Database_DNepal(org.robolectric.RuntimeEnvironment.getApplication());
        db.open();
        // alterTableNews runs before the insert, so the table has the shape that
        // insertIntoTableNEWS writes into.
        db.alterTableNews();
        // Two cached items against a ten-item server page let the test tell the cached feed apart
        // from the server reply by size alone.
        db.insertIntoTableNEWS("[{\"title\":\"cached\",\"img_link\":\"\",\"site\":\"x\",\"load_more\":\"x?start=10\"},{\"title\":\"cached 2\",\"img_link\":\"\"}]");
        db.close();

        // The 1500 ms delay on the server reply means the assertion just after setup sees only the
        // cached rows.
        server.delayMillis = 1500;
        NavActivity nav = Robolectric.buildActivity(NavActivity.class, new Intent().putExtra("LAUNCH_DEFAULT", "DEFAULT")).setup().get();
        assertEquals("cached", Fragment_NewsListAll.resultCur_News.get(0).getTitle());
        // When the reply arrives, it replaces the two cached items with ten, and the
        // home-downloaded flag is set.
        waitFor(() -> Fragment_NewsListAll.resultCur_News.size() == 10);
        assertTrue(AppConstant.IS_HOME_DOWNLOADED);
        assertEquals(10, feed(nav).getAdapter().getItemCount());
    }

    @Test
    public void cardsFollowTheSixRowPatternAndLargeRowsCarryTheAdsInTurn() throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        final RecyclerView list = feed(nav);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The view types repeat in blocks of six (1, 1, 3, 3, 1, 2), so rows 5, 11 and 17 are the
        // large type-2 rows.
        int[] expected = {1, 1, 3, 3, 1, 2, 1, 1, 3, 3, 1, 2};
        for (int position = 0; position < expected.length; position++) {
            assertEquals(expected[position], list.getAdapter().getItemViewType(position));
        }
        // A single type-2 holder is bound to rows 5, 11 and 17 in turn, so each bind must reset
        // both ad containers. Rows 5, 11 and 17 are the first, second and third large rows, and
        // they take the ad list's entries in that order.
        RecyclerView.ViewHolder large = list.getAdapter().createViewHolder(list, 2);
        View customAd = large.itemView.findViewById(R.id.relative_ad);
        View nativeAd = large.itemView.findViewById(R.id.linear_layout_ad_unit);
        // Row 5 carries the first ad, a custom image ad that opens its link.
        list.getAdapter().bindViewHolder(large, 5);
        // For a custom ad, the native container collapses to height 0 while the custom container
        // fills the width.
        assertEquals(0, nativeAd.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, customAd.getLayoutParams().width);
        large.itemView.findViewById(R.id.imageView_Custom_ad).performClick();
        assertEquals("https://www.example.com/offer", shadowOf(nav).getNextStartedActivity().getDataString());
        // Row 11 the second, an audience network native ad, requested into its own container.
        list.getAdapter().bindViewHolder(large, 11);
        assertEquals(0, customAd.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, nativeAd.getLayoutParams().width);
        // Row 17 the third, of another network: both containers collapse.
        list.getAdapter().bindViewHolder(large, 17);
        assertEquals(0, customAd.getLayoutParams().width);
        assertEquals(0, nativeAd.getLayoutParams().width);

        // Another list's adapter, as the instant news makes, leaves this one its own rows.
        new NewsAdapter_Dynamic(new java.util.ArrayList<>(), nav);
        assertEquals(20, list.getAdapter().getItemCount());
        // With an empty ad list a large row shows its news without ads.
        SplashScreen.list_News_Ad = new java.util.ArrayList<>();
        list.getAdapter().bindViewHolder(large, 11);
        // With no ads, large row 11 still shows the news item at list index 11, so the ad logic
        // does not shift which item a row shows.
        assertEquals(Fragment_NewsListAll.resultCur_News.get(11).getTitle(), ((TextView) large.itemView.findViewById(R.id.textViewSms)).getText().toString());
    }

    @Test
    public void errorRepliesKeepTheFeedAndPagingGoesOnUpToALinkWithoutStart() throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        final RecyclerView list = feed(nav);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // From here on, requests for latest_news get status 500. This covers both the refresh and
        // the next-page request.
        server.failing.put("latest_news", 500);
        final SwipeRefreshLayout refresh = nav.findViewById(R.id.swipe_refresh_layout);
        swipe(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // When the refresh fails, the spinner stops and the ten items already shown are kept.
        assertEquals(10, Fragment_NewsListAll.resultCur_News.size());

        // The end of the feed answered with an error.
        list.scrollBy(0, 100000);
        // The toast text is compared exactly, spaces included.
        waitFor(() -> "No  more news.".equals(ShadowToast.getTextOfLatestToast()));
        server.failing.clear();
        // A scroll at the end moves nothing, so the list is first moved back up a little, which
        // lets the next scroll reach the end again and ask for the next page.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        waitFor(() -> Fragment_NewsListAll.resultCur_News.size() == 20);

        // A load-more link without start= asks for nothing more.
        Fragment_NewsListAll.resultCur_News.get(18).setLoadMore(server.baseUrl() + "latest_news");
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        // Idling the main looper runs any queued work, so a request, had one been made, would have
        // changed the size before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(20, Fragment_NewsListAll.resultCur_News.size());
    }

    @Test
    public void bottomNavigationOpensNewsRadioAndContact() throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        BottomNavigationView bottom = nav.findViewById(R.id.navigation);
        bottom.setSelectedItemId(R.id.action_radio);
        // Pending transactions run before the lookup, so the fragment in f_container is the one
        // the selection just committed.
        nav.getSupportFragmentManager().executePendingTransactions();
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.f_container) instanceof Fragment_Fm_List);
        bottom.setSelectedItemId(R.id.action_news);
        nav.getSupportFragmentManager().executePendingTransactions();
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.f_container) instanceof Fragment_NewsListAll);
        // The contact item opens a dialog holding CONTACT_US and does not replace the fragment.
        bottom.setSelectedItemId(R.id.action_contact_bottom);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.textViewDefaultDialog);
        assertEquals(AppConstant.CONTACT_US, message.getText().toString());
    }
}
