/*
 * Tests Fragment_Instant_LewsList, hosted alone in a plain FragmentActivity, and the
 * Instant_NewsDetails pager it opens. openInstant clears the fragment's static list, attaches the
 * fragment with commitNow and waits for the first ten items. The tests then page, refresh, fail
 * requests through the AppTestBase server, tap rows and drive the detail pager with helpers from
 * HomeFeedTest and NewsDetailTest. Sharing and bookmarking are checked against the item of the
 * page they are used on.
 */
package quarania.com.sanchar;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import quarania.com.sanchar.database.Database_DNepal;
import quarania.com.sanchar.instant_news.Fragment_Instant_LewsList;
import quarania.com.sanchar.instant_news.Instant_NewsDetails;
import quarania.com.sanchar.news.WebView_News;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstantNewsTest extends AppTestBase {

    /** The instant news list in a plain FragmentActivity, its first page loaded. */
    static Fragment_Instant_LewsList openInstant() throws Exception {
        // resultCur_News is static and outlives a test, so it is cleared first. Without this, the
        // wait for ten items could pass on data left over from an earlier test.
        Fragment_Instant_LewsList.resultCur_News = new ArrayList<>();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment_Instant_LewsList instant = new Fragment_Instant_LewsList();
        // commitNow attaches the fragment before returning, so its view exists when the caller
        // looks up NewsList.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, instant).commitNow();
        waitFor(() -> Fragment_Instant_LewsList.resultCur_News.size() == 10);
        return instant;
    }

    @Test
    public void instantNewsLoadsRefreshesPagesAndOpensTheDetailPager() throws Exception {
        Fragment_Instant_LewsList instant = openInstant();
        FragmentActivity host = instant.getActivity();
        final RecyclerView list = instant.getView().findViewById(R.id.NewsList);

        list.scrollBy(0, 100000);
        waitFor(() -> Fragment_Instant_LewsList.resultCur_News.size() == 20);
        HomeFeedTest.swipe(instant.getView().findViewById(R.id.swipe_refresh_layout));
        // The refresh drops the second page and brings the adapter back to ten rows.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The tap reaches the RecyclerView as down and up touch events, not as performClick.
        // Position 0 is scrolled into view and the looper idled first, so that row is laid out at
        // child 0.
        NewsDetailTest.tap(list.getChildAt(0));
        Intent tapped = shadowOf(host).getNextStartedActivity();
        assertEquals(Instant_NewsDetails.class.getName(), tapped.getComponent().getClassName());
        assertEquals("Online Khabar समाचार 1", tapped.getStringExtra("ARTICLETITLE"));

        // The captured intent is replayed into a real Instant_NewsDetails, so the detail screen
        // gets exactly the extras the list sent.
        Instant_NewsDetails detail = Robolectric.buildActivity(Instant_NewsDetails.class, tapped).setup().get();
        View page = NewsDetailTest.page((ViewGroup) detail.findViewById(R.id.pager), "Online Khabar समाचार 1");
        page.findViewById(R.id.viewInweb).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebView_News.class.getName(), web.getComponent().getClassName());
        // follow_link carries the article's own link on the test server.
        assertEquals(server.baseUrl() + "article/101", web.getStringExtra("follow_link"));
        page.findViewById(R.id.twitter).performClick();
        // Without the Twitter app, the share goes to the web tweet page.
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().startsWith("https://twitter.com/intent/tweet"));

        shadowOf(detail).clickMenuItem(R.id.action_bookmark);
        Database_DNepal db = new Database_DNepal(detail);
        db.open();
        // The bookmark menu item adds exactly one row to the bookmark table.
        assertEquals(1, db.returnTotalNoofBOOKMARK());
        db.close();
    }

    @Test
    public void onTheLastPageShareAndBookmarkTakeThatPagesItemAndErrorRepliesKeepTheList() throws Exception {
        Fragment_Instant_LewsList instant = openInstant();
        FragmentActivity host = instant.getActivity();
        final RecyclerView list = instant.getView().findViewById(R.id.NewsList);

        // Error statuses for a refresh and for the next page.
        server.failing.put("latest_news", 500);
        // Both the refresh and the end-of-list scroll hit the failing path; the list keeps its
        // first ten items.
        HomeFeedTest.swipe(instant.getView().findViewById(R.id.swipe_refresh_layout));
        list.scrollBy(0, 100000);
        waitFor(() -> "No  more news.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, Fragment_Instant_LewsList.resultCur_News.size());

        // The pager builds the last page and the one before it.
        list.scrollToPosition(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Index 9 is the last row, so the pager opens on its last page.
        NewsDetailTest.tap(list.findViewHolderForAdapterPosition(9).itemView);
        Instant_NewsDetails detail = Robolectric.buildActivity(Instant_NewsDetails.class, shadowOf(host).getNextStartedActivity()).setup().get();
        String last = Fragment_Instant_LewsList.resultCur_News.get(9).getTitle();
        NewsDetailTest.page((ViewGroup) detail.findViewById(R.id.pager), last).findViewById(R.id.twitter).performClick();
        // The shared text is exactly the last item's title. The share therefore takes the item of
        // the page it was tapped on, not the neighbouring page that the pager also built.
        assertEquals(last, shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(detail).clickMenuItem(R.id.action_bookmark);
        Database_DNepal db = new Database_DNepal(detail);
        db.open();
        // Bookmark id "1" is the first bookmark stored, and its first field is the bookmarked
        // title.
        assertEquals(last, db.return_BOOKMARKList_ID("1")[0]);
        db.close();
    }
}
