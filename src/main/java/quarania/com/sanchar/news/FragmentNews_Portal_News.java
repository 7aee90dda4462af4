/*
 * Shows the news of one portal, whose address is NavActivity.newsUrl, as a grid and pages through
 * it as the user scrolls. The first page is loaded by createListFirstNew behind a dialog the user
 * cannot dismiss. parseDataNewFirst then builds the list, makes resultCur_NewsList_individual and
 * NewsList_Array_full.resultCur_NewsList_full_portal point at that same list object, and creates a
 * new adapter over it. Scrolling near the end calls loadMoreNews, and parseDataNew appends each
 * extra page to that shared list. Pull to refresh calls createList, which clears the shared list
 * and parses again through parseDataNewFirst. A tap on an item opens the detail screen, and the
 * floating button adds a launcher shortcut for the current portal.
 */
package quarania.com.sanchar.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import quarania.com.sanchar.NavActivity;
import quarania.com.sanchar.NewsPortal_FromShortcut;
import quarania.com.sanchar.R;
import quarania.com.sanchar.TestModel.News;
import quarania.com.sanchar.adapter.NewsAdapter_Portal;
import quarania.com.sanchar.dialog.Default_DIalog;
import quarania.com.sanchar.model.NewsList_Array_full;
import quarania.com.sanchar.retrofit_main.AdClient;
import quarania.com.sanchar.retrofit_main.ApiInterface;
import quarania.com.sanchar.ui.LoadingImageView;
import quarania.com.sanchar.utils.AppConstant;
import quarania.com.sanchar.utils.ConnectonDetector;
import quarania.com.sanchar.utils.GridSpacingItemDecorator;

public class FragmentNews_Portal_News extends Fragment {


    Context mContext;
    /**
     * Shown only during the first load.
     */
    ProgressDialog mProgressDlg;
    LinearLayout adViewContainer;
    ArrayAdapter<String> newsPortalAdapter;

    /**
     * Replaced by every successful parseDataNewFirst; parseDataNew and createList notify whichever
     * instance is current.
     */
    NewsAdapter_Portal newsAdapter_new;
    /**
     * Static list behind the adapter, so tap positions index it directly. After a parse it is the
     * same object as tempNews_List and NewsList_Array_full.resultCur_NewsList_full_portal, so
     * clearing or appending through any of the three names changes all of them.
     */
    public static List<News> resultCur_NewsList_individual = new ArrayList<News>();

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Filled only by parseDataNewFirst. createList clears it indirectly, because by then it is the
     * same object as resultCur_NewsList_individual.
     */
    public List<News> tempNews_List = new ArrayList<News>();


    /**
     * Ends up holding the load_more value of the last item parsed, since each item overwrites it.
     */
    String newNewsUrl;
    ProgressBar progressBar;
    LoadingImageView loading_iv;
    ConnectonDetector connectonDetector;

    GridLayoutManager gridLayoutManager;
    /**
     * True while a createList or loadMoreNews request is in flight; the scroll listener starts no
     * new page while it is set. createListFirstNew does not set it.
     */
    private boolean loading;
    /**
     * A new page is requested once the last visible position is within this many items of the end.
     * With 20 items, last visible position 19 gives 20 <= 19 + 1, so loading starts.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    Button loadMore;

    /**
     * Starts as AppConstant.newsUrl_WithImage and is reset to it on refresh. The scroll listener
     * overwrites it with the offset text that it passes to loadMoreNews.
     */
    String urllToLoad = AppConstant.newsUrl_WithImage;
    /**
     * Running counter mirrored into NewsList_Array_full.newsPositionList_portal. The first page
     * sets it to 17 and each extra page adds 19, giving 17, 36, 55 and so on.
     */
    int newsPosition = 0;
    String smsLink, refreshLink, loadmoreLink;
    /**
     * Set to the list size at each tap, just before the detail screen opens.
     */
    public static int TOTAL_NEWS_SIZE = 0;
    /**
     * parseDataNewFirst sets it to 0 and scrolls there, so a fresh load always shows the top of
     * the list.
     */
    int lastScrolledPosition = 0;
    FloatingActionButton btnCreateShortcut;


    boolean isSwipeRefresh = false;
    boolean is_first = false;



    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public  FragmentNews_Portal_News(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the options-menu callbacks; onOptionsItemSelected only defers to the
        // superclass.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.newsportal_newslist, container, false);


        // The shared static paging state is reset each time a view is created, so the scroll
        // listener cannot page from a list left by an earlier view.
        NewsList_Array_full.resultCur_NewsList_full_portal.clear();
        NewsList_Array_full.newsPositionList_portal = 0;

        adViewContainer = (LinearLayout) view.findViewById(R.id.adView);

        btnCreateShortcut = (FloatingActionButton) view.findViewById(R.id.shortcut_btn);
        recyclerView = (RecyclerView) view.findViewById(R.id.NewsList);
        loading_iv = (LoadingImageView) view.findViewById(R.id.loading_iv);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        connectonDetector = new ConnectonDetector(getActivity());


        // Two spans per row; the span lookup below decides which items fill the whole row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Positions whose remainder by 6 is 2 or 3 take one span each and so share a row, and all
        // other positions take both spans. So positions 0 and 1 are full width, 2 and 3 sit side
        // by side, 4 to 7 are full width, and 8 and 9 share a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                //restricted item in one line in condition
                if (position % 6 == 3 || position % 6 == 2) {
                    return 1;
                }

                return 2;
            }
        });

        // Declares that adapter changes do not change the RecyclerView's own size, so layout need
        // not be redone for that on every change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);


        recyclerView.addItemDecoration(
                new GridSpacingItemDecorator(1, 5, true));


        // The first page loads only when a connection is present at view creation. Offline, the
        // list stays empty until a pull to refresh.
        if (connectonDetector.isConnectedToInternet()) {
            createListFirstNew();
        }
        // The refresh listener is registered even when offline at view creation. It checks the
        // connection again on each pull.
        //to set color on swiperefresh
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red, R.color.cyan, R.color.black);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the connection check, so it is true even when the pull is refused.
                isSwipeRefresh = true;

                // Rewinds the paging state to the first page before createList replaces the list.
                if (connectonDetector.isConnectedToInternet()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    urllToLoad = AppConstant.newsUrl_WithImage;
                    newsPosition = 0;
                    createList();
                } else {
                    // Offline, an info dialog is shown and the refresh spinner is not started.
                    Default_DIalog.showDefaultDialog(getActivity(),R.string.info,"\u0924\u092a\u093e\u0908\u0932\u0947 \u092e\u094b\u092c\u093e\u0908\u0932\u092e\u093e \u0908\u0928\u094d\u091f\u0930\u0928\u0947\u091f \u0938\u0947\u0935\u093e \u0909\u092a\u0932\u092c\u094d\u0927 \u091b\u0948\u0928 \u0964 \u0915\u0943\u092a\u092f\u093e \u0908\u0928\u094d\u091f\u0930\u0928\u0947\u091f \u0938\u0941\u091a\u093e\u0930\u0941 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0932\u093e !");
                }


            }
        });


        // Returning true from onSingleTapUp makes onTouchEvent report the up event of a single
        // tap. Only taps become item clicks; drags still reach the RecyclerView and scroll it.
        final GestureDetector mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });



        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // A touch over empty space finds no child and is never treated as a click.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mGestureDetector.onTouchEvent(e)) {

                    // The adapter position of the touched row equals its index in
                    // resultCur_NewsList_individual, which callFragment reads.
                    int currentPosition = rv.getChildPosition(child);
                    callFragment(currentPosition);

                    // Returning true intercepts the tap so the RecyclerView does not also handle
                    // it.
                    return true;
                }

                return false;
            }

            @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });


        //load more News
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Runs on every scroll step, so the loading flag is what stops the same page being
            // requested many times.
            @Override
            public final void onScrolled(RecyclerView rv, int dx, int dy) {
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                // The empty-list test stops paging when no first page has loaded yet, for example
                // when the view was created offline.
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)
                        && !NewsList_Array_full.resultCur_NewsList_full_portal.isEmpty()) {
                    // Restores the counter from the shared static copy that the parsers keep up to
                    // date.
                    newsPosition = NewsList_Array_full.newsPositionList_portal;

                    // The next page is requested with whatever follows "start=" in the load_more
                    // link of the last loaded item, so a link ending in "start=40" passes "40".
                    // The index is taken from the size of the full-portal list. After a parse,
                    // that list is the same object as resultCur_NewsList_individual, so both sizes
                    // agree.
                    // A link without "start=", as on the last page, loads nothing more.
                    String[] parts = resultCur_NewsList_individual.get(NewsList_Array_full.resultCur_NewsList_full_portal.size() - 1).getLoadMore().split("start=");
                    if (parts.length > 1) {
                        urllToLoad = parts[1];
                        loadMoreNews(urllToLoad);
                    }



                }
            }

        });

        // Adds a launcher shortcut that reopens this portal.
        btnCreateShortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createShortcut();
            }
        });


        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity is only known to be created from this callback onward.
        mContext=getActivity();
    }


    /**
     * Opens the detail screen for the tapped item, passing its fields as extras. The keys do not
     * all match their contents: ARTICLEAUTHOR carries the date and ARTICLE_LINK carries the site.
     */
    private void callFragment(int currentPosition) {

        // Records the list size for the detail screen, next to the NEWS_POSITION extra.
        TOTAL_NEWS_SIZE = resultCur_NewsList_individual.size();

        String newsTitle = resultCur_NewsList_individual.get(currentPosition).getTitle();
        String newsDate = resultCur_NewsList_individual.get(currentPosition).getDate();
        String newsSite = resultCur_NewsList_individual.get(currentPosition).getSite();
        String newsDetail = resultCur_NewsList_individual.get(currentPosition).getDescription();
        String newsSource = resultCur_NewsList_individual.get(currentPosition).getSource();
        String time = resultCur_NewsList_individual.get(currentPosition).getTime();
        String imgLink = resultCur_NewsList_individual.get(currentPosition).getImgLink();


        Intent intent = new Intent(getActivity(), NewsDetailSwipeable_portal.class);
        intent.putExtra("ARTICLETITLE", newsTitle);
        intent.putExtra("ARTICLEDETAIL",newsDetail );
        intent.putExtra("ARTICLEAUTHOR", newsDate);
        intent.putExtra("ARTICLESOURCE", newsSource);
        intent.putExtra("ARTICLE_LINK", newsSite);
        intent.putExtra("TITLE", "\u0938\u0902\u091a\u093e\u0930");
        intent.putExtra("TIME", time);
        intent.putExtra("NEWSIMAGE", imgLink);
        intent.putExtra("LOGO_LINK", resultCur_NewsList_individual.get(currentPosition).getLogoLink());
        // The tapped index, so the detail screen can start at this item.
        intent.putExtra("NEWS_POSITION", currentPosition);
        // The portal address and ad id are read from NavActivity statics when the tap happens.
        intent.putExtra("NEWS_PORTAL_URL", NavActivity.newsUrl);
        intent.putExtra("NEWS_AD_ID", NavActivity.NEWSPORTAL_NEWS_ID);
        startActivity(intent);
    }


    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Refresh path. It reloads the first page in place of the whole list, keeps the existing
     * scroll listener, and gets a new adapter through parseDataNewFirst.
     */
    private void createList() {
        loading = true;
        newsPosition = 0;
        NewsList_Array_full.newsPositionList_portal = 0;

        // A client is built with the app credentials for each request.
        ApiInterface api  = AdClient.getClient(ApiInterface.class,AppConstant.USER_NAME,AppConstant.PASSWORD);
        String    url =   NavActivity.newsUrl;
        retrofit2.Call<ResponseBody> getPost = api.getNewsIndividualPortal(url);

        getPost.enqueue(new retrofit2.Callback<ResponseBody>() {

                            @Override
                            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {

                                // The spinner stops before parsing, so it also stops when parsing
                                // fails.
                                mSwipeRefreshLayout.setRefreshing(false);
                                try {
                                    // Retrofit returns a null body for an error status, and the
                                    // resulting NullPointerException is caught below. string()
                                    // reads the body once and closes it.
                                    String  respBody = response.body().string();
                                    Log.e("FragNewsPortal", respBody);

                                    // The clear has to come before the parse because
                                    // parseDataNewFirst appends to tempNews_List, which after a
                                    // first load is this same list object. Without the clear, the
                                    // refreshed page would follow the old items.
                                    resultCur_NewsList_individual.clear();
                                    NewsList_Array_full.newsPositionList_portal = 0;
                                    NewsList_Array_full.resultCur_NewsList_full_portal.clear();

                                  //parse json
                                     parseDataNewFirst(respBody);
                                    // A body that fails to parse leaves the cleared list behind
                                    // the adapter.
                                    newsAdapter_new.notifyDataSetChanged();

                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }



                                // Cleared after success and after the caught errors alike, so
                                // later scrolling can page again.
                                loading = false;
                            }

                            @Override
                            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                                // A network failure keeps the old list and stops the spinner.
                                loading = false;
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }

        );
    }

    /**
     * Appends one page of items to resultCur_NewsList_individual and redraws the grid. Each item
     * needs all eleven keys; a missing key throws, and the catch at the end stops the parse there.
     * Items added before that point stay in the list, but the counter is not advanced and the
     * adapter is not notified.
     */
    public void parseDataNew(String jsonArgument) {
        try {
            JSONObject jsonRootObject = new JSONObject(jsonArgument);
            //Get the instance of JSONArray that contains JSONObjects
            JSONArray jsonArray = jsonRootObject.getJSONArray("news");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {

                    String title, date, site, description, loadMore, source, time, uin,refresh_link,img_link,logo_link;
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    title = jsonObject.getString("title");
                    date = jsonObject.getString("date");
                    description = jsonObject.getString("description");
                    site = jsonObject.getString("site");
                    loadMore = jsonObject.getString("load_more");
                    source = jsonObject.getString("source");
                    time = jsonObject.getString("time");
                    // The four extra keys read by parseDataNewFirst are not read here, so items
                    // from later pages keep whatever defaults News gives those fields.
                    uin = jsonObject.getString("uin");
                    refresh_link = jsonObject.getString("refresh_link");
                    img_link = jsonObject.getString("img_link");
                    logo_link = jsonObject.getString("logo_link");
                    // Overwritten by each item, so it ends with the last item's load_more value.
                    newNewsUrl = loadMore;


                    // Only the description is unescaped; the title and other fields keep any
                    // entities as received. Curly quotes, both single and double, all become a
                    // straight apostrophe.
                    description = description.replaceAll("&nbsp;", " ");
                    description = description.replaceAll("&#39;", "'");
                    description = description.replaceAll("&divide;", "/");
                    description = description.replaceAll("&ndash;", "-");
                    description = description.replaceAll("&yen;", "-");
                    description = description.replaceAll("&rsquo;", "'");
                    description = description.replaceAll("&lsquo;", "'");
                    description = description.replaceAll("&ldquo;", "'");
                    description = description.replaceAll("&rdquo;", "'");
                    description = description.replaceAll("&mdash;", " - ");
                    description = description.replaceAll("&zwj;", " \u094d");
                    description = description.replaceAll("&hellip;", "...");
                    // "&amp;" is decoded after the other entities so that an escaped entity
                    // survives as text: "&amp;nbsp;" becomes "&nbsp;" rather than a space. None of
                    // these patterns contain regex metacharacters, so replaceAll matches them
                    // literally.
                    description = description.replaceAll("&amp;", "&");
                    description = description.replaceAll("&quot;", "\"");

                    News src = new News();

                    src.setTitle(title);
                    src.setDate(date);
                    src.setSite(site);
                    src.setDescription(description);
                    src.setLoadMore(loadMore);
                    src.setSource(source);
                    src.setTime(time);
                    src.setUin(uin);
                    src.setRefreshLink(refresh_link);
                    src.setImgLink(img_link);
                    src.setLogoLink(logo_link);

                    resultCur_NewsList_individual.add(src);


                }
                // Assigning the list to itself keeps both names on one object, so the scroll
                // listener's size check sees the appended items. For example, 20 items plus a page
                // of 20 gives a size of 40, and the next offset is read from item 39.
                NewsList_Array_full.resultCur_NewsList_full_portal = resultCur_NewsList_individual;
                // Each extra page adds 19; the first page counted 17.
                newsPosition = newsPosition + 19;


                NewsList_Array_full.newsPositionList_portal = newsPosition;
                // Notifies for the whole data set, so every visible item is rebound and not only
                // the appended ones.
                newsAdapter_new.notifyDataSetChanged();


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the page that starts at the offset taken from the last item's load_more link and
     * shows the loading image until a callback fires.
     */
    public void loadMoreNews(String loadMoreUrl) {
        loading = true;
        loading_iv.setVisibility(View.VISIBLE);
        ApiInterface api = AdClient.getClient(ApiInterface.class,AppConstant.USER_NAME,AppConstant.PASSWORD);

        String    url =   NavActivity.newsUrl;
        // The offset travels separately from the portal address, which is read again from
        // NavActivity for each call.
        retrofit2.Call <ResponseBody> getPost = api.getNewsIndividualPortal_More(url,loadMoreUrl);

        getPost.enqueue(new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {

                                mSwipeRefreshLayout.setRefreshing(false);
                                try {
                                    String respBody = response.body().string();
                                    // parseDataNew appends the page and notifies the adapter
                                    // itself.
                                    parseDataNew(respBody);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // Also after an error status or a failed read, so paging can go on.
                                loading_iv.setVisibility(View.GONE);
                                loading = false;


                            }

                            @Override
                            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                                // A network failure keeps the current list; once loading is
                                // cleared, the next scroll can try the same page again.
                                loading_iv.setVisibility(View.GONE);
                                loading = false;
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }

        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the portal title on the shared title bar each time this fragment comes back to
        // the front.
        NavActivity.titleBar.setText(NavActivity.title);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * First load of the view. Unlike createList it does not set the loading flag, and the adapter
     * does not exist until parseDataNewFirst succeeds.
     */
    private void createListFirstNew() {

        //set Progress Dialog
        mProgressDlg = new ProgressDialog(getActivity());
        mProgressDlg.setMessage("\u0924\u092a\u093e\u0908\u0902\u0932\u0947 \u091b\u093e\u0928\u094d\u0928\u0941 \u092d\u090f\u0915\u094b \u0938\u093e\u092e\u093e\u0917\u094d\u0930\u0940\u0939\u0930\u0941 \u0916\u0941\u0932\u094d\u0928\u0947 \u092a\u094d\u0930\u0915\u094d\u0930\u093f\u092f\u093e\u092e\u093e \u0930\u0939\u0947\u0915\u094b \u0939\u0941\u0928\u093e\u0932\u0947 \u0915\u0943\u092a\u092f\u093e \u0915\u0947\u0939\u0940 \u0938\u092e\u092f \u0927\u0948\u0930\u094d\u092f \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0932\u093e !...");
        mProgressDlg.setIndeterminate(false);
        // The user cannot dismiss this dialog; either callback dismisses it.
        mProgressDlg.setCancelable(false);
        mProgressDlg.show();

        // Starts from an empty temporary list because parseDataNewFirst appends to it.
        tempNews_List.clear();
        newsPosition = 0;
        NewsList_Array_full.newsPositionList_portal = 0;


        ApiInterface api = AdClient.getClient(ApiInterface.class,AppConstant.USER_NAME,AppConstant.PASSWORD);

        String    url =   NavActivity.newsUrl;
        retrofit2.Call<ResponseBody> getPost = api.getNewsIndividualPortal(url);

        getPost.enqueue(new retrofit2.Callback<ResponseBody>() {
                            @Override
                            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {


                                try {

                                    // An IllegalArgumentException thrown while dismissing is
                                    // logged, and the response is still parsed afterwards.
                                    if(mProgressDlg.isShowing())
                                        mProgressDlg.dismiss();
                                    }catch (IllegalArgumentException ex){
                                    ex.printStackTrace();
                                    Log.e("Fragment_newsPortal",ex.toString());
                                    }

                                // Also stops a refresh spinner that may have been started while
                                // this request was in flight.
                                mSwipeRefreshLayout.setRefreshing(false);
                                try {
                                    // An error status leaves the body null; the
                                    // NullPointerException is caught and the grid stays empty.
                                    String respBody = response.body().string();
                                    Log.e("Fragment_newsPortal",respBody);
                                    parseDataNewFirst(respBody);
                                } catch (IOException e) {
                                    Log.e("Fragment_newsPortal",e.toString());
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    Log.e("Fragment_newsPortal",e.toString());
                                    e.printStackTrace();
                                }


                            }

                            @Override
                            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                                Log.e("Fragment_newsPortal",t.toString());
                                // A failed request leaves the grid empty until a pull to refresh.
                                if(mProgressDlg.isShowing())
                                    mProgressDlg.dismiss();
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }

        );
    }

    /**
     * Builds the first page into tempNews_List, points both shared list names at it, and installs
     * a new adapter. It reads four keys that parseDataNew does not read: g_analytics, native_ad,
     * ago_time and related_news. A missing key stops the parse before the adapter is set.
     */
    public void parseDataNewFirst(String jsonArgument) {
        try {
            JSONObject jsonRootObject = new JSONObject(jsonArgument);
            //Get the instance of JSONArray that contains JSONObjects
            JSONArray jsonArray = jsonRootObject.getJSONArray("news");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {

                    String title, date, site, description, loadMore, source, time, uin, refresh_link, img_link,logo_link;
                    String g_analytics,native_ad,ago_time;
                    String related_news;

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    title = jsonObject.getString("title");
                    date = jsonObject.getString("date");
                    description = jsonObject.getString("description");
                    site = jsonObject.getString("site");
                    loadMore = jsonObject.getString("load_more");
                    source = jsonObject.getString("source");
                    time = jsonObject.getString("time");
                    uin = jsonObject.getString("uin");
                    refresh_link = jsonObject.getString("refresh_link");
                    img_link = jsonObject.getString("img_link");
                    logo_link = jsonObject.getString("logo_link");
                    g_analytics = jsonObject.getString("g_analytics");
                    native_ad = jsonObject.getString("native_ad");
                    ago_time = jsonObject.getString("ago_time");
                    related_news = jsonObject.getString("related_news");


                    newNewsUrl = loadMore;

                    description = description.replaceAll("&nbsp;", " ");
                    description = description.replaceAll("&#39;", "'");
                    description = description.replaceAll("&divide;", "/");
                    description = description.replaceAll("&ndash;", "-");
                    description = description.replaceAll("&yen;", "-");
                    description = description.replaceAll("&rsquo;", "'");
                    description = description.replaceAll("&lsquo;", "'");
                    description = description.replaceAll("&ldquo;", "'");
                    description = description.replaceAll("&rdquo;", "'");

                    description = description.replaceAll("&mdash;", " - ");

                    description = description.replaceAll("&zwj;", " \u094d");
                    description = description.replaceAll("&hellip;", "...");
                    // Kept after the other entities for the same reason as in parseDataNew:
                    // "&amp;ndash;" must end as "&ndash;", not "-".
                    description = description.replaceAll("&amp;", "&");

                    description = description.replaceAll("&quot;", "\"");

                    News src = new News();

                    src.setTitle(title);
                    src.setDate(date);
                    src.setSite(site);
                    src.setDescription(description);
                    src.setLoadMore(loadMore);
                    src.setSource(source);
                    src.setTime(time);
                    src.setUin(uin);
                    src.setRefreshLink(refresh_link);
                    src.setImgLink(img_link);
                    src.setLogoLink(logo_link);

                    src.setGAnalytics(g_analytics);
                    src.setNativeAd(native_ad);
                    src.setAgoTime(ago_time);
                    src.setRelatedNews(related_news);

                    tempNews_List.add(src);


                }

                // Scrolls to the first item with its top 10 pixels below the top of the list.
                lastScrolledPosition = 0;
                is_first = true;
                gridLayoutManager.scrollToPositionWithOffset(lastScrolledPosition, 10);


                // From here on, tempNews_List, resultCur_NewsList_individual and
                // NewsList_Array_full.resultCur_NewsList_full_portal are one object. That is why
                // createList's clear and parseDataNew's appends act on all three.
                NewsList_Array_full.resultCur_NewsList_full_portal = tempNews_List;


                resultCur_NewsList_individual = tempNews_List;

                // A new adapter is set on every call, which rebinds the grid from scratch on both
                // the first load and a refresh.
                newsAdapter_new = new NewsAdapter_Portal(resultCur_NewsList_individual, getActivity());
                recyclerView.setAdapter(newsAdapter_new);


                // The first page counts 17; later pages add 19 each in parseDataNew.
                newsPosition = newsPosition + 17;

                NewsList_Array_full.newsPositionList_portal = newsPosition;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Adds a launcher shortcut that opens NewsPortal_FromShortcut with the current portal's title,
     * address and ad id. Both branches put those three values under the same extra keys.
     */
    public void createShortcut(){
        try{
            // From API 25, ShortcutManager is used, with the portal title as the shortcut id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ShortcutManager shortcutManager = getActivity().getSystemService(ShortcutManager.class);
                Intent targetIntent = new Intent(getActivity(), NewsPortal_FromShortcut.class);
                targetIntent.putExtra("ProtalName", NavActivity.title);
                targetIntent.putExtra("PortalUrl", NavActivity.newsUrl);
                targetIntent.putExtra("Portal_Ad_ID",NavActivity.NEWSPORTAL_NEWS_ID);
                targetIntent.setAction(Intent.ACTION_MAIN);

                ShortcutInfo shortcut = new ShortcutInfo.Builder(getActivity(),NavActivity.title)
                        .setShortLabel(NavActivity.title)
                        .setLongLabel(NavActivity.title)
                        .setIcon(Icon.createWithResource(getActivity(), R.mipmap.ic_launcher))
                        .setIntent(targetIntent)
                        .build();
                // setDynamicShortcuts replaces the app's whole set of dynamic shortcuts, so only
                // the most recently added portal stays in that set.
                shortcutManager.setDynamicShortcuts(Arrays.asList(shortcut));
                Toast.makeText(getActivity(), "Shortcut added to home screen.", Toast.LENGTH_SHORT).show();
            } else {
                // Legacy launcher shortcut via broadcast
                Intent paramIntent = new Intent(getActivity(), NewsPortal_FromShortcut.class);
                paramIntent.putExtra("ProtalName", NavActivity.title);
                paramIntent.putExtra("PortalUrl", NavActivity.newsUrl);
                paramIntent.putExtra("Portal_Ad_ID",NavActivity.NEWSPORTAL_NEWS_ID);
                paramIntent.putExtra("duplicate",true);

                paramIntent.setAction(Intent.ACTION_MAIN);
                // Together the two flags start the portal screen in a fresh task when the shortcut
                // is opened.
                paramIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                paramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(getActivity(), R.mipmap.ic_launcher);
                Intent localIntent = new Intent();
                localIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, paramIntent);
                localIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, NavActivity.title);
                localIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
                localIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                getActivity().sendBroadcast(localIntent);
                Toast.makeText(getActivity(), "Shortcut added to home screen.", Toast.LENGTH_SHORT).show();
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }


}
