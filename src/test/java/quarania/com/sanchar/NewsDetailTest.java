/*
 * Tests NewsDetail_SwipeAble, the swipeable article pager opened from a home feed card, and the
 * NewsDetails_RelatedNews and WebView_News screens reached from it. openDetail starts the feed,
 * taps a card and replays the started intent into the detail activity. page and relatedList search
 * the pager's built child pages by content rather than by index. tap sends raw touch events to a
 * row's parent, and InstantNewsTest reuses tap and page.
 */
package quarania.com.sanchar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quarania.com.sanchar.database.Database_DNepal;
import quarania.com.sanchar.news.Fragment_NewsListAll;
import quarania.com.sanchar.news.NewsDetail_SwipeAble;
import quarania.com.sanchar.news.NewsDetails_RelatedNews;
import quarania.com.sanchar.news.ViewPagerParallax;
import quarania.com.sanchar.news.WebView_News;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest extends AppTestBase {

    /** Opens the home feed and taps its card at position. */
    static NewsDetail_SwipeAble openDetail(int position) throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        final RecyclerView list = HomeFeedTest.feed(nav);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Clicking the card records the start of NewsDetail_SwipeAble, and the next line builds
        // that activity from the recorded intent.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Robolectric.buildActivity(NewsDetail_SwipeAble.class, shadowOf(nav).getNextStartedActivity()).setup().get();
    }

    /** The pager's page that shows the item titled title. */
    static View page(ViewGroup pager, String title) {
        // Only pages the pager has already built are its children, so the search fails with an
        // AssertionError when the titled page is not among them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.newsDetailsTitle)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page titled " + title);
    }

    /** A related news list that a reply has filled. */
    static RecyclerView relatedList(ViewGroup pager) {
        // Returns null until some page's related list has an adapter and laid-out rows, which lets
        // callers poll it with waitFor.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView related = pager.getChildAt(i).findViewById(R.id.relatedNewsList);
            if (related.getAdapter() != null && related.getChildCount() > 0) {
                return related;
            }
        }
        return null;
    }

    /**
     * Sends a down event at time 10 and an up event at time 20, five pixels inside the view's
     * top-left corner. getLeft and getTop are relative to the parent, so the parent receives the
     * events as coordinates inside the view, as it would for a real touch.
     */
    static void tap(View view) {
        ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_DOWN, view.getLeft() + 5, view.getTop() + 5, 0));
        ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, view.getLeft() + 5, view.getTop() + 5, 0));
    }

    @Test
    public void detailShowsArticleRelatedNewsAndSharesBookmarksAndViewsInWeb() throws Exception {
        NewsDetail_SwipeAble detail = openDetail(1);
        final ViewPagerParallax pager = detail.findViewById(R.id.pager);
        // Opening card 1 of a ten-item feed gives a pager of ten pages that starts on page 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(10, pager.getAdapter().getCount());
        final View page = page(pager, "Ratopati समाचार 2");
        assertEquals("2026-12-16", ((TextView) page.findViewById(R.id.textViewNewsDtlTime)).getText().toString());
        // The article body is loaded into the page's WebView from the item's link on the test
        // server.
        assertEquals(server.baseUrl() + "article/102", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        // On mobile data the image is hidden unless SET_NEWS_IMAGE_ON_DATA is on.
        assertEquals(View.GONE, page.findViewById(R.id.imageViewNewsImage).getVisibility());

        // Related news: the other items of the page's portal, all four Ratopati ones.
        final RecyclerView related = page.findViewById(R.id.relatedNewsList);
        waitFor(() -> related.getAdapter() != null);
        // Four related items are expected for this page.
        assertEquals(4, related.getAdapter().getItemCount());

        page.findViewById(R.id.twitter).performClick();
        // The share intent is wrapped in a chooser, and its text starts with the title followed by
        // a newline.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ratopati समाचार 2\n"));

        page.findViewById(R.id.viewInweb).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebView_News.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "article/102", web.getStringExtra("follow_link"));

        shadowOf(detail).clickMenuItem(R.id.action_bookmark);
        Database_DNepal db = new Database_DNepal(detail);
        db.open();
        assertEquals(1, db.returnTotalNoofBOOKMARK());
        // The bookmark stores the title of the page being viewed as the first field of bookmark
        // "1".
        assertEquals("Ratopati समाचार 2", db.return_BOOKMARKList_ID("1")[0]);
        db.close();
    }

    @Test
    public void eachPageListsSharesAndOpensTheRelatedNewsOfItsOwnArticle() throws Exception {
        NewsDetail_SwipeAble detail = openDetail(1);
        final ViewGroup pager = detail.findViewById(R.id.pager);
        final RecyclerView ratopati = page(pager, "Ratopati समाचार 2").findViewById(R.id.relatedNewsList);
        final RecyclerView khabar = page(pager, "Online Khabar समाचार 1").findViewById(R.id.relatedNewsList);
        // Both built pages, the current one and its neighbour, fill their own related lists.
        waitFor(() -> ratopati.getChildCount() > 0 && khabar.getChildCount() > 0);
        assertTrue(((TextView) khabar.getChildAt(0).findViewById(R.id.textViewSms)).getText().toString().startsWith("Online Khabar"));
        View row = ratopati.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.textViewSms)).getText().toString().startsWith("Ratopati"));
        tap(row);
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("ARTICLETITLE").startsWith("Ratopati"));

        // The pager is still on the Ratopati page, yet the Online Khabar page's button shares the
        // Online Khabar article, so each page's button is bound to its own item.
        page(pager, "Online Khabar समाचार 1").findViewById(R.id.twitter).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Online Khabar समाचार 1\n"));
    }

    @Test
    public void aRecreatedPagerKeepsItsSavedPageCount() throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        final RecyclerView list = HomeFeedTest.feed(nav);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ActivityController<NewsDetail_SwipeAble> controller = Robolectric.buildActivity(NewsDetail_SwipeAble.class, shadowOf(nav).getNextStartedActivity()).setup();
        // The feed has grown meanwhile, as paging does.
        Fragment_NewsListAll.TOTAL_NEWS_SIZE = 20;
        // After recreation the pager still has 10 pages and sits on position 1, even though
        // TOTAL_NEWS_SIZE is now 20. The page count therefore comes from the saved state.
        controller.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPagerParallax pager = controller.get().findViewById(R.id.pager);
        assertEquals(10, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void relatedRowOpensThatArticleAndViewInWebOpensItsPage() throws Exception {
        NewsDetail_SwipeAble detail = openDetail(0);
        final ViewGroup pager = detail.findViewById(R.id.pager);
        waitFor(() -> relatedList(pager) != null);
        // Row 1 of the first filled related list is tapped. Its title is read first so it can be
        // matched against the started intent.
        View row = relatedList(pager).getChildAt(1);
        String title = ((TextView) row.findViewById(R.id.textViewSms)).getText().toString();
        tap(row);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsDetails_RelatedNews.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("ARTICLETITLE"));

        NewsDetails_RelatedNews article = Robolectric.buildActivity(NewsDetails_RelatedNews.class, intent).setup().get();
        assertEquals(title, ((TextView) article.findViewById(R.id.newsDetailsTitle)).getText().toString());
        // The description must show the ampersand and the quoted word as plain characters.
        assertTrue(((TextView) article.findViewById(R.id.newsDetailDescription)).getText().toString().contains(" & its \"details\""));
        article.findViewById(R.id.viewInweb).performClick();
        Intent web = shadowOf(article).getNextStartedActivity();

        WebView_News webNews = Robolectric.buildActivity(WebView_News.class, web).setup().get();
        assertEquals(title, webNews.getTitle().toString());
        // The web screen takes its title from the article and loads the ARTICLE_LINK that the
        // related-news intent carried.
        assertEquals(intent.getStringExtra("ARTICLE_LINK"), shadowOf((WebView) webNews.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
