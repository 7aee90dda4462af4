/*
 * Shows the news list of one portal, chosen by the launching intent, in a two-column grid, and
 * opens a tapped item in a detail screen. On creation, if online, createListFirstNew fetches the
 * first page behind a progress dialog. parseDataNewFirst then fills tempNews_List, points the
 * static lists in FragmentNews_Portal_News and NewsList_Array_full at it, and builds the adapter
 * on it. Pull-to-refresh reloads the first page through createList, and scrolling to the last item
 * calls loadMoreNews, whose parseDataNew appends to that same shared list. The loading flag keeps
 * the scroll listener from starting a page request while createList or loadMoreNews is waiting for
 * a response.
 */
package quarania.com.sanchar;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import quarania.com.sanchar.TestModel.News;
import quarania.com.sanchar.adapter.NewsAdapter_Portal;
import quarania.com.sanchar.dialog.Default_DIalog;
import quarania.com.sanchar.model.NewsList_Array_full;
import quarania.com.sanchar.news.FragmentNews_Portal_News;
import quarania.com.sanchar.news.NewsDetailSwipeable_portal;
import quarania.com.sanchar.retrofit_main.AdClient;
import quarania.com.sanchar.retrofit_main.ApiInterface;
import quarania.com.sanchar.ui.LoadingImageView;
import quarania.com.sanchar.utils.AppConstant;
import quarania.com.sanchar.utils.ConnectonDetector;
import quarania.com.sanchar.utils.GridSpacingItemDecorator;

public class NewsPortal_FromShortcut extends AppCompatActivity {

    LinearLayout adViewContainer;

    RecyclerView recyclerView;
    Toolbar toolbar;

    NewsAdapter_Portal newsAdapter_new;
    ArrayAdapter<String> newsPortalAdapter;
    /**
     * Filled by parseDataNewFirst. After a first page is parsed,
     * FragmentNews_Portal_News.resultCur_NewsList_individual and
     * NewsList_Array_full.resultCur_NewsList_full_portal both refer to this one list object, and
     * the adapter is built on it, so a clear or add through either static field changes what the
     * grid shows.
     */
    public List<News> tempNews_List = new ArrayList<News>();

    Context mContext;
    ProgressDialog mProgressDlg;
    String loadmoreLink;
    String smsLink, refreshLink, newNewsUrl;
    Button loadMore;
    /**
     * True while createList or loadMoreNews waits for a response. The scroll listener starts no
     * page request while it is set, so a burst of scroll events near the end sends only one
     * request.
     */
    private boolean loading;
    private int lastVisibleItem, totalItemCount;

    ProgressBar progressBar;
    /**
     * With a threshold of 1, the next page is requested once the last item is visible. For 20
     * items, lastVisibleItem 19 gives 20 <= 19 + 1, which is true.
     */
    private int visibleThreshold = 1;
    LoadingImageView loading_iv;

    GridLayoutManager gridLayoutManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Starts as the news URL constant, but after paging it holds only the start value cut from a
     * load_more link. It is read only as the argument to loadMoreNews.
     */
    String urllToLoad = AppConstant.newsUrl_WithImage;
    /**
     * Running item counter. parseDataNewFirst adds 17 and parseDataNew adds 19, and each result is
     * copied to NewsList_Array_full.newsPositionList_portal. For example, a first page followed by
     * two more pages gives 17, 36 and 55.
     */
    int newsPosition = 0;
    ConnectonDetector connectonDetector;
    int lastScrolledPosition = 0;
    boolean isSwipeRefresh = false;
    boolean is_first = false;

    /**
     * portalUrl names the portal in every request made here and is passed on to the detail screen.
     */
    String title,portalUrl ;
    String logo;
    String portalAdId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsportal_shortcutlist);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only getExtras() returning null reaches the catch, which gives a placeholder title and
        // an empty URL and ad id. A missing key just yields null from get.
        try {
            Bundle getParam = getIntent().getExtras();
            title = (String) getParam.get("ProtalName");
            portalUrl = (String) getParam.get("PortalUrl");

            // Kept in a static field of NavActivity and later sent to the detail screen as
            // NEWS_AD_ID.
            NavActivity.NEWSPORTAL_NEWS_ID= (String) getParam.get("Portal_Ad_ID");

        } catch (NullPointerException e) {
            title = "kkk";
            portalUrl = "";
            NavActivity.NEWSPORTAL_NEWS_ID="";

        }
        getSupportActionBar().setTitle(title);
        // The static list and counter outlive this activity, so they are emptied here. Until a
        // page arrives, the scroll listener sees an empty list and requests nothing.
        NewsList_Array_full.resultCur_NewsList_full_portal.clear();
        NewsList_Array_full.newsPositionList_portal=0;

        //ads list
        adViewContainer = (LinearLayout) findViewById(R.id.adView);


        recyclerView = (RecyclerView) findViewById(R.id.NewsList);

        loading_iv = (LoadingImageView) findViewById(R.id.loading_iv);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        connectonDetector = new ConnectonDetector(this);

        //Layout Managers:
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // In every block of six items, positions 2 and 3 share a row; the rest span the full width
            @Override
            public int getSpanSize(int position) {
                switch (position % 6) {
                    case 2:
                    case 3:
                        return 1;
                    default:
                        return 2;
                }
            }
        });

        //Setup Grid RecycleList:
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addItemDecoration(new GridSpacingItemDecorator(1, 5, true));
        // When offline at creation, no request is made and no adapter is set until a
        // pull-to-refresh succeeds, because createList also goes through parseDataNewFirst.
        if (connectonDetector.isConnectedToInternet()) {
            createListFirstNew();

        }
        // The refresh listener is installed even when offline at creation time; it checks the
        // connection again on each pull.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.cyan, R.color.black);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isSwipeRefresh = true;

                if (connectonDetector.isConnectedToInternet()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    urllToLoad = AppConstant.newsUrl_WithImage;
                    newsPosition = 0;
                    createList();
                } else {
                    // An offline pull only shows an info dialog and starts no request.
                    Default_DIalog.showDefaultDialog(NewsPortal_FromShortcut.this, R.string.info, "तपाईले मोबाईलमा ईन्टरनेट सेवा उपलब्ध छैन । कृपया ईन्टरनेट सुचारु गर्नुहोला !");
                }
            }
        });



        //Gesture Detector
        final GestureDetector mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Returning true here makes mGestureDetector.onTouchEvent report true only for the up
            // event of a single tap. Drags and flings are not reported, so they still scroll the
            // list.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        //List onClick:
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // Consuming the event after opening the detail screen keeps the RecyclerView from
                // handling the same tap. Touches outside any child, or that are not a tap, return
                // false and scroll normally.
                if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    int position = recyclerView.getChildPosition(child);
                    callFragment(position);
                    return true;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });


        //List scroll:
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalItemCount = gridLayoutManager.getItemCount();

                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                // The emptiness check also guards the index computed below, which would be -1 for
                // an empty list.
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)
                        && !NewsList_Array_full.resultCur_NewsList_full_portal.isEmpty()) {

                    newsPosition = NewsList_Array_full.newsPositionList_portal;

                    // Only the text after the first "start=" of the last item's load_more link is
                    // sent as the paging value. For example, "...&start=40" gives "40"; a link
                    // without it, as on the last page, loads nothing more. The list is indexed by
                    // the size of resultCur_NewsList_full_portal because both fields refer to the
                    // same list once a page has been parsed.
                    String load = FragmentNews_Portal_News.resultCur_NewsList_individual.get(NewsList_Array_full.resultCur_NewsList_full_portal.size() - 1).getLoadMore();
                    String[] parts = load.split("start=");
                    if (parts.length > 1) {
                        String more = parts[1];
                        urllToLoad = more;

                        loadMoreNews(urllToLoad);
                    }

                }
            }

        });

    }


    /**
     * Reloads the first page for pull-to-refresh. Unlike createListFirstNew, it shows no dialog
     * and sets loading, so the scroll listener waits until the response or failure callback clears
     * it.
     */
    private void createList() {

        loading = true;

        newsPosition = 0;
        NewsList_Array_full.newsPositionList_portal = 0;
        AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD).getNewsIndividualPortal(portalUrl).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    String respBody = response.body().string();
                    // When both static fields still refer to tempNews_List, these clears empty
                    // that list before parseDataNewFirst appends the new page, so old items do not
                    // stay ahead of new ones. They run only after the body is read, so an
                    // IOException or a null body keeps the old items.
                    FragmentNews_Portal_News.resultCur_NewsList_individual.clear();
                    NewsList_Array_full.newsPositionList_portal = 0;
                    NewsList_Array_full.resultCur_NewsList_full_portal.clear();
                    parseDataNewFirst(respBody);
                    // A body that fails to parse leaves the cleared list behind the adapter.
                    newsAdapter_new.notifyDataSetChanged();

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }

                // Reached after a caught IOException or NullPointerException too, so a bad
                // response does not block later scroll paging.
                loading = false;

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loading = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });


    }

    /**
     * Copies the tapped item's fields into extras for NewsDetailSwipeable_portal, along with its
     * position, the portal URL and the ad id. pos comes from the touch listener and indexes
     * resultCur_NewsList_individual. The list size is first stored in the static TOTAL_NEWS_SIZE.
     */
    private void callFragment(int pos) {
        FragmentNews_Portal_News.TOTAL_NEWS_SIZE = FragmentNews_Portal_News.resultCur_NewsList_individual.size();
        String newsTitle = FragmentNews_Portal_News.resultCur_NewsList_individual.get(pos).getTitle();
        String newsDate = FragmentNews_Portal_News.resultCur_NewsList_individual.get(pos).getDate();
        String newsSite = FragmentNews_Portal_News.resultCur_NewsList_individual.get(pos).getSite();
        String newsDetail = FragmentNews_Portal_News.resultCur_NewsList_individual.get(pos).getDescription();
        String newsLoadmore = FragmentNews_Portal_News.resultCur_NewsList_individual.get(pos).getLoadMore();
        String newsSource = FragmentNews_Portal_News.resultCur_NewsList_individual.get(pos).getSource();
        String newsTime = FragmentNews_Portal_News.resultCur_NewsList_individual.get(pos).getTime();
        String newsImage = FragmentNews_Portal_News.resultCur_NewsList_individual.get(pos).getImgLink();

        Log.e("News_portal_from_shortc", newsTitle+newsDetail);

        Intent intent = new Intent(NewsPortal_FromShortcut.this, NewsDetailSwipeable_portal.class);
        intent.putExtra("ARTICLETITLE", newsTitle);
        intent.putExtra("ARTICLEDETAIL", newsDetail);
        // The date is sent under the ARTICLEAUTHOR key and the site link under ARTICLE_LINK.
        intent.putExtra("ARTICLEAUTHOR", newsDate);
        intent.putExtra("ARTICLESOURCE", newsSource);
        intent.putExtra("ARTICLE_LINK", newsSite);
        intent.putExtra("TITLE", "संचार");
        intent.putExtra("TIME", newsTime);
        intent.putExtra("NEWSIMAGE", newsImage);
        intent.putExtra("LOGO_LINK", FragmentNews_Portal_News.resultCur_NewsList_individual.get(pos).getLogoLink());
        intent.putExtra("NEWS_POSITION", pos);
        intent.putExtra("NEWS_PORTAL_URL", portalUrl);
        intent.putExtra("NEWS_AD_ID", NavActivity.NEWSPORTAL_NEWS_ID);
        startActivity(intent);


    }

    /**
     * Appends one page from loadMoreNews to resultCur_NewsList_individual. The response must be an
     * object with a "news" array whose items all carry the eleven keys read below. getString
     * throws for a missing key, and the catch then ends the loop, leaving the items already added
     * in the list without a notifyDataSetChanged.
     */
    public void parseDataNew(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONArray newsarray = object.getJSONArray("news");
            if (newsarray != null) {
                for (int i = 0; i < newsarray.length(); i++) {
                    JSONObject json = newsarray.getJSONObject(i);
                    String[] newsItem = new String[11];

                    newsItem[0] = json.getString("title");
                    newsItem[1] = json.getString("date");
                    newsItem[2] = json.getString("description");
                    newsItem[3] = json.getString("site");
                    newsItem[4] = json.getString("load_more");

                    newsItem[5] = json.getString("source");
                    newsItem[6] = json.getString("time");
                    newsItem[7] = json.getString("uin");
                    newsItem[8] = json.getString("refresh_link");
                    newsItem[9] = json.getString("img_link");
                    newsItem[10] = json.getString("logo_link");

                    // After the loop, newNewsUrl holds the load_more value of the last item. The
                    // scroll listener reads the same value from the list's last News.
                    newNewsUrl = newsItem[4];

                    //To remove html junk chars
                    newsItem[2] = newsItem[2].replaceAll("&nbsp;", " ");
                    newsItem[2] = newsItem[2].replaceAll("&#39;", "'");
                    newsItem[2] = newsItem[2].replaceAll("&divide;", "/");
                    newsItem[2] = newsItem[2].replaceAll("&ndash;", "-");
                    newsItem[2] = newsItem[2].replaceAll("&yen;", "-");
                    newsItem[2] = newsItem[2].replaceAll("&rsquo;", "'");
                    newsItem[2] = newsItem[2].replaceAll("&lsquo;", "'");
                    newsItem[2] = newsItem[2].replaceAll("&ldquo;", "'");
                    newsItem[2] = newsItem[2].replaceAll("&rdquo;", "'");
                    newsItem[2] = newsItem[2].replaceAll("&mdash;", " - ");
                    newsItem[2] = newsItem[2].replaceAll("&zwj;", " ्");
                    newsItem[2] = newsItem[2].replaceAll("&hellip;", "...");
                    // "&amp;" is decoded last, so "&amp;nbsp;" becomes the literal text "&nbsp;"
                    // and is not decoded a second time. None of these patterns contain regex
                    // metacharacters, so replaceAll matches them literally.
                    newsItem[2] = newsItem[2].replaceAll("&amp;", "&");
                    newsItem[2] = newsItem[2].replaceAll("&quot;", "\"");

                    // Only the description is entity-decoded; the title and all other fields are
                    // stored as received.
                    News news = new News();
                    news.setTitle(newsItem[0]);
                    news.setDate(newsItem[1]);
                    news.setSite(newsItem[3]);
                    news.setDescription(newsItem[2]);
                    news.setLoadMore(newsItem[4]);
                    news.setSource(newsItem[5]);
                    news.setTime(newsItem[6]);
                    news.setUin(newsItem[7]);
                    news.setRefreshLink(newsItem[8]);
                    news.setImgLink(newsItem[9]);
                    news.setLogoLink(newsItem[10]);

                    FragmentNews_Portal_News.resultCur_NewsList_individual.add(news);


                }
                // A reference assignment, not a copy, so the size the scroll listener checks
                // matches the list it indexes.
                NewsList_Array_full.resultCur_NewsList_full_portal=FragmentNews_Portal_News.resultCur_NewsList_individual;
                // Each further page adds 19. For example, a counter of 17 after the first page
                // becomes 36.
                newsPosition=newsPosition+19;
                    NewsList_Array_full.newsPositionList_portal = newsPosition;

                newsAdapter_new.notifyDataSetChanged();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fetches the page for the start value taken in the scroll listener and shows loading_iv until
     * the call ends. loading is set before the request so later scroll events start no second one.
     */
    public void loadMoreNews(String loadmorelink) {
        loading = true;
        loading_iv.setVisibility(View.VISIBLE);
        AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD).getNewsIndividualPortal_More(portalUrl,loadmorelink).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    String respBody = response.body().string();
                    parseDataNew(respBody);


                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
                // Also after an error status, whose body is null, so paging can go on.
                loading_iv.setVisibility(View.GONE);
                loading = false;

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loading_iv.setVisibility(View.GONE);
                loading = false;
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });


    }
    /**
     * Loads the first page when the activity opens, behind a progress dialog. tempNews_List is
     * emptied first because parseDataNewFirst appends to it. loading is not set here; the scroll
     * listener stays idle only because the static list is empty until the page arrives.
     */
    private void createListFirstNew() {

        mProgressDlg = new ProgressDialog(this);
        mProgressDlg.setMessage("तपाईंले छान्नु भएको सामाग्रीहरु खुल्ने प्रक्रियामा रहेको हुनाले कृपया केही समय धैर्य गर्नुहोला !...");
        mProgressDlg.setIndeterminate(false);
        mProgressDlg.setCancelable(false);
        // The dialog cannot be cancelled by the user and is dismissed when the request ends.
        mProgressDlg.show();


        tempNews_List.clear();
        newsPosition = 0;
        NewsList_Array_full.newsPositionList_portal = 0;
        AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD).getNewsIndividualPortal(portalUrl).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // dismiss can throw IllegalArgumentException when the dialog's window is no
                    // longer attached, for example if the activity went away before the response.
                    // Catching it lets parsing still run.
                    if (mProgressDlg.isShowing()) {
                        mProgressDlg.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                mSwipeRefreshLayout.setRefreshing(false);
                try {
                    // A null body from an error status throws NullPointerException here, which is
                    // caught. The list then stays empty and no adapter is set.
                    String respBody = response.body().string();

                    parseDataNewFirst(respBody);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (mProgressDlg.isShowing()) {
                    mProgressDlg.dismiss();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });


    }


    /**
     * Builds the first page into tempNews_List and installs a new adapter over it. Besides the
     * keys parseDataNew reads, each item must carry g_analytics, native_ad, ago_time and
     * related_news. A missing key throws, the catch skips everything after the loop, and no new
     * adapter is set.
     */
    public void parseDataNewFirst(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONArray newsarray = object.getJSONArray("news");
            if (newsarray != null) {
                for (int i = 0; i < newsarray.length(); i++) {
                    JSONObject json = newsarray.getJSONObject(i);
                    String[] newsItem = new String[15];

                    newsItem[0] = json.getString("title");
                    newsItem[1] = json.getString("date");
                    newsItem[2] = json.getString("description");
                    newsItem[3] = json.getString("site");
                    newsItem[4] = json.getString("load_more");

                    newsItem[5] = json.getString("source");
                    newsItem[6] = json.getString("time");
                    newsItem[7] = json.getString("uin");
                    newsItem[8] = json.getString("refresh_link");
                    newsItem[9] = json.getString("img_link");
                    newsItem[10] = json.getString("logo_link");
                    newsItem[11] = json.getString("g_analytics");
                    newsItem[12] = json.getString("native_ad");
                    newsItem[13] = json.getString("ago_time");
                    newsItem[14] = json.getString("related_news");

                    newNewsUrl = newsItem[4];

                    //To remove html junk chars
                    newsItem[2] = newsItem[2].replaceAll("&nbsp;", " ");
                    // Same entity decoding, in the same order, as in parseDataNew.
                    newsItem[2] = newsItem[2].replaceAll("&#39;", "'");
                    newsItem[2] = newsItem[2].replaceAll("&divide;", "/");
                    newsItem[2] = newsItem[2].replaceAll("&ndash;", "-");
                    newsItem[2] = newsItem[2].replaceAll("&yen;", "-");
                    newsItem[2] = newsItem[2].replaceAll("&rsquo;", "'");
                    newsItem[2] = newsItem[2].replaceAll("&lsquo;", "'");
                    newsItem[2] = newsItem[2].replaceAll("&ldquo;", "'");
                    newsItem[2] = newsItem[2].replaceAll("&rdquo;", "'");
                    newsItem[2] = newsItem[2].replaceAll("&mdash;", " - ");
                    newsItem[2] = newsItem[2].replaceAll("&zwj;", " ्");
                    newsItem[2] = newsItem[2].replaceAll("&hellip;", "...");
                    newsItem[2] = newsItem[2].replaceAll("&amp;", "&");
                    newsItem[2] = newsItem[2].replaceAll("&quot;", "\"");

                    News news = new News();
                    news.setTitle(newsItem[0]);
                    news.setDate(newsItem[1]);
                    news.setSite(newsItem[3]);
                    news.setDescription(newsItem[2]);
                    news.setLoadMore(newsItem[4]);
                    news.setSource(newsItem[5]);
                    news.setTime(newsItem[6]);
                    news.setUin(newsItem[7]);
                    news.setRefreshLink(newsItem[8]);
                    news.setImgLink(newsItem[9]);
                    news.setLogoLink(newsItem[10]);

                    news.setGAnalytics(newsItem[11]);
                    news.setNativeAd(newsItem[12]);
                    news.setAgoTime(newsItem[13]);
                    news.setRelatedNews(newsItem[14]);

                    tempNews_List.add(news);
                }
                lastScrolledPosition = 0;
                is_first = true;

               // Scrolls to position 0 with a 10 pixel offset, so a refresh shows the new first
               // item instead of the old scroll position.
               gridLayoutManager.scrollToPositionWithOffset(lastScrolledPosition, 10);
                // Both static fields now refer to tempNews_List and the adapter gets that same
                // list. From here on, the clears in createList and the appends in parseDataNew act
                // on it.
                NewsList_Array_full.resultCur_NewsList_full_portal = tempNews_List;
                FragmentNews_Portal_News.resultCur_NewsList_individual=tempNews_List;

                newsAdapter_new = new NewsAdapter_Portal(FragmentNews_Portal_News.resultCur_NewsList_individual, this);
                recyclerView.setAdapter(newsAdapter_new);

                        // The first page counts 17. Both callers reset newsPosition to 0
                        // beforehand, so it is 17 after this call.
                        newsPosition = newsPosition + 17;
                        NewsList_Array_full.newsPositionList_portal = newsPosition;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The home and share cases break out of the switch and return super's result; only the rate
     * case returns true itself. If no app can open the market link, a toast is shown and APP_LINK
     * is opened instead.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    break;
                case R.id.action_share_app:
                    String message = AppConstant.SHARE_APP_TITLE;
                    String shareBody = AppConstant.SHARE_APP_TEXT;
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, message);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));

                    break;
                case R.id.action_rate_app:
                    Uri uri = Uri.parse(AppConstant.MARKET_LINK);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.APP_LINK)));
                    }

                    return true;

            }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this,SplashScreen.class));
        finish();
    }


}
