/*
 * Shows a scrolling news list that is filled first from a JSON copy cached in the local database,
 * or from the network when that cache is empty or unreadable, and is then replaced by a fresh
 * server copy. Three Retrofit calls fetch the latest list: on first load, after a cached load, and
 * on swipe-to-refresh. Each one that gets a body writes the list back to the database as JSON and
 * rebuilds the adapter through fillTable. Scrolling near the end requests more items, starting
 * from a position cut out of an item's load-more link, and appends them to the same list. The
 * static resultCur_News and filteredList_News are shared state: the adapter, the tap handler and
 * the scroll handler all read the one list object they point to.
 */
package quarania.com.sanchar.instant_news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import quarania.com.sanchar.R;
import quarania.com.sanchar.TestModel.News;
import quarania.com.sanchar.TestModel.NewsModelNew;
import quarania.com.sanchar.adapter.NewsAdapter_Dynamic;
import quarania.com.sanchar.database.Database_DNepal;
import quarania.com.sanchar.dialog.Default_DIalog;
import quarania.com.sanchar.retrofit_main.AdClient;
import quarania.com.sanchar.retrofit_main.ApiInterface;
import quarania.com.sanchar.ui.LoadingImageView;
import quarania.com.sanchar.utils.AppConstant;
import quarania.com.sanchar.utils.ConnectonDetector;

public class Fragment_Instant_LewsList extends Fragment{
    /**
     * Static, so the list outlives each fragment instance; createList skips the network when it
     * already holds items.
     */
    public static List<News> resultCur_News=new ArrayList<>();
    /**
     * After fillTable this names the same object as resultCur_News, not a copy.
     */
    public static List<News> filteredList_News=new ArrayList<>();
    NewsAdapter_Dynamic newsAdapter;

    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    ProgressDialog mProgressDlg;
    ConnectonDetector connectonDetector;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LoadingImageView loading_iv;

    /**
     * True while a load-more request is in flight, so further scrolling does not start a second
     * one; loadMoreNews clears it when its reply is handled.
     */
    private boolean loading;
    /**
     * How many items past the last visible one may still be unseen when more are requested.
     */
    private int visibleThreshold = 2;
    /**
     * Set to the list size on each tap, before the list is indexed.
     */
    public static int TOTAL_NEWS_SIZE=0;

    private int lastVisibleItem, totalItemCount;
    Database_DNepal database_DNepal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for menu callbacks; onOptionsItemSelected only hands items on to
        // the base class.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.newslist_swipe_refresh, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.NewsList);
        loading_iv = (LoadingImageView)rootView.findViewById(R.id.loading_iv);
        gridLayoutManager=new GridLayoutManager(getActivity(),2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Items repeat in groups of six: positions 0, 1, 4 and 5 of each group take both
                // columns, while 2 and 3 share a row. For example, position 8 gives 8 % 6 = 2, so
                // items 8 and 9 sit side by side.
                switch(position % 6)
                {
                    case 0:
                    case 1:
                    case 4:
                    case 5:  return 2;
                    case 2:
                    case 3:  return 1;
                }
                // Reached only for a remainder not listed, such as one from a negative position,
                // which gets full width.
                return 2;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
          connectonDetector=new ConnectonDetector(getActivity());

        database_DNepal = new Database_DNepal(getActivity());
        // A failure to open or read the database is treated like an empty table, so the list is
        // fetched from the network instead.
        boolean is_news_table_empty=false;
        try {
            database_DNepal.open();
            is_news_table_empty=database_DNepal.is_NEWS_TableEmpty();
            database_DNepal.close();
        } catch (SQLiteException e) {
            is_news_table_empty=true;
            e.printStackTrace();
        }
        // With no cache the network is the only source; without a connection only a dialog is
        // shown, and the list stays empty.
        if(is_news_table_empty)
        {
            if(connectonDetector.isConnectedToInternet())
                createList();
            else
            Default_DIalog.showDefaultDialog(getActivity(), R.string.info,AppConstant.NO_INTERNET);
        }else{
            database_DNepal.open();
            String  cachedNewsJson=    database_DNepal.return_DATA_NEWS(1);
            database_DNepal.close();
            Log.e("OutPutArrays", cachedNewsJson);
            Gson gson = new Gson();
            // Gson needs the TypeToken to rebuild a list of News, since the element type of a
            // generic list is not kept at runtime; the JSON is what the fetch callbacks wrote with
            // toJson.
            resultCur_News = gson.fromJson(cachedNewsJson, new TypeToken<ArrayList<News>>() {}.getType());
            filteredList_News=resultCur_News;
            newsAdapter = new NewsAdapter_Dynamic(filteredList_News,getActivity());
            recyclerView.setAdapter(newsAdapter);
            // The cached list is on screen at once, and a background request then replaces it with
            // the server copy without a progress dialog.
            createListAfterDb();
        }

        mSwipeRefreshLayout.setColorSchemeResources(R.color.black,  R.color.red,R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The spinner is stopped again by either callback of createListOnSwipe, or right
                // below when offline.
                mSwipeRefreshLayout.setRefreshing(true);
                if(connectonDetector.isConnectedToInternet()){
                    createListOnSwipe();      }
                else{

                    mSwipeRefreshLayout.setRefreshing(false);
                    Default_DIalog.showDefaultDialog(getActivity(), R.string.info,AppConstant.NO_INTERNET);
                }

            }
        });
        // The detector reports true for the event where a single tap lifts, so the touch handler
        // below reacts to taps and lets scrolls and flings through.
        final GestureDetector mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // A touch between items finds no child and is left to the RecyclerView.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mGestureDetector.onTouchEvent(e)) {
                    // The adapter position is used directly as an index into resultCur_News,
                    // which holds because the adapter is built on that same list.
                    final int position = rv.getChildPosition(child);
                    TOTAL_NEWS_SIZE=resultCur_News.size();
                      // A tap on a list with zero items still consumes the event but opens
                      // nothing.
                      if(TOTAL_NEWS_SIZE>0){
                     String title=resultCur_News.get(position).getTitle();
                     String date=resultCur_News.get(position).getDate();
                     String link=resultCur_News.get(position).getSite();
                     String desc=resultCur_News.get(position).getDescription();
                     String source=resultCur_News.get(position).getSource();
                     String time=resultCur_News.get(position).getTime();
                     String newsImg=resultCur_News.get(position).getImgLink();


                          // The details screen reads these keys; the date travels under
                          // ARTICLEAUTHOR, and the list position under NEWS_POSITION.
                          Intent i = new Intent(getActivity(), Instant_NewsDetails.class);
                          i.putExtra("ARTICLETITLE",title);
                          i.putExtra("ARTICLEDETAIL",desc);
                          i.putExtra("ARTICLEAUTHOR",date);
                          i.putExtra("ARTICLESOURCE",source);
                          i.putExtra("ARTICLE_LINK",link);
                          i.putExtra("TITLE","समाचार");
                          i.putExtra("TIME",time);
                          i.putExtra("NEWSIMAGE",newsImg);
                          i.putExtra("LOGO_LINK",resultCur_News.get(position).getLogoLink());
                          i.putExtra("NEWS_POSITION",position);


                          startActivity(i);

                      }
                    // Returning true claims the tap, so the RecyclerView does not handle it
                    // further.
                    return true;
                    
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        recyclerView.addOnScrollListener(new
                                                 RecyclerView.OnScrollListener() {
                                                     @Override
                                                     public void onScrolled(RecyclerView recyclerView,
                                                                            int dx, int dy) {

                                                         totalItemCount = gridLayoutManager.getItemCount();
                                                         lastVisibleItem = gridLayoutManager
                                                                 .findLastVisibleItemPosition();
                                                         // At least two items are needed because the link is
                                                         // read from the second-to-last one. Example: with 20
                                                         // items and position 18 the last visible, 20 <= 18 +
                                                         // 2 holds and more are requested; at position 17 it
                                                         // does not.
                                                         if (!loading && resultCur_News.size() >= 2 && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                                             // End has been reached
                                                             String loadmore=resultCur_News.get(resultCur_News.size()-2).getLoadMore();

                                                             // Only the text after "start=" is sent as the next
                                                             // start position. A link ending in "start=40"
                                                             // requests page start "40"; a link without it
                                                             // loads nothing more.
                                                             String[] result = loadmore.split("start=");
                                                             if (result.length > 1) {
                                                                 String lastValue= result[1];
                                                                 loadMoreNews(lastValue);
                                                             }


                                                         }
                                                     }
                                                 });

        return rootView;
    }
    private void createListOnSwipe() {

        // Called from the refresh listener, which has already turned the spinner on.
        ApiInterface apiInterface = AdClient.getClient(ApiInterface.class,
                AppConstant.USER_NAME,
                AppConstant.PASSWORD);
        Call<NewsModelNew> call = apiInterface.getLatestNewsBodyJSOn();
        call.enqueue(new Callback<NewsModelNew>() {

            @Override
            public void onResponse(Call<NewsModelNew> call, Response<NewsModelNew> response) {
                // A reply for a screen the user has left is dropped.
                if (!isAdded()) return;
                // An error status has no body; the list on screen stays as it is.
                if (response.body() == null) {
                    // Routing through onFailure reuses its step that stops the spinner.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Clearing first empties the list object the current adapter still shows, before
                // the reply's list takes its place.
                resultCur_News.clear();
                mSwipeRefreshLayout.setRefreshing(false);

                // The new list is written to the database as JSON before it is shown, so the next
                // opening takes the cache path in onCreateView.
                String json = new Gson().toJson(response.body().getNews());
                database_DNepal.open();
                database_DNepal.alterTableNews();
                database_DNepal.insertIntoTableNEWS(json);
                database_DNepal.close();
                // resultCur_News now names a new object, so fillTable must build a new adapter.
                resultCur_News=response.body().getNews();
                fillTable();
          }
            @Override
            public void onFailure(Call<NewsModelNew> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Appends one more page after the current items; StartPosition is the text the scroll listener
     * cut from the load-more link.
     */
    public void loadMoreNews(String StartPosition)
    {
        // Set before the request, so the scroll listener does not start another while this one
        // runs.
        loading = true;
        loading_iv.setVisibility(View.VISIBLE);
        ApiInterface api = AdClient.getClient(ApiInterface.class,
                AppConstant.USER_NAME,
                AppConstant.PASSWORD);
       Call<NewsModelNew> call = api.getMorenewsLIst(StartPosition);

        call.enqueue(new Callback<NewsModelNew>() {
            @Override
            public void onResponse(Call<NewsModelNew> call, Response<NewsModelNew> response) {
                if (!isAdded()) return;
                // An error status, as at the end of the feed, has no body.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

               List<News> moreNews = response.body().getNews();

                // Items go into the existing list instead of replacing it, and the adapter holds
                // that same object, so notifyDataSetChanged is enough to show them.
                for(int i=0;i<moreNews.size();i++){
                    resultCur_News.add(moreNews.get(i));
                }
                loading_iv.setVisibility(View.GONE);
                loading = false;
                newsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<NewsModelNew> call, Throwable t) {
                if (!isAdded()) return;
                loading_iv.setVisibility(View.GONE);
                loading = false;
                // Any failure, including an error status without a body, is reported as the end of
                // the feed.
                Toast.makeText(getActivity(), "No  more news.", Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
  }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
   /**
    * Fetches the first list when the cache is empty, behind a progress dialog that cannot be
    * cancelled and is closed in either callback.
    */
   private void createList() {
           Log.e("status_code", "Create List_Forex");

       // A static list that already has items, for example from an earlier instance of this
       // fragment, is shown directly without a request.
       if (resultCur_News.size() <= 0) {
           resultCur_News.clear();
           mProgressDlg = new ProgressDialog(getActivity());
           mProgressDlg.setMessage("Please wait ...");
           mProgressDlg.setIndeterminate(false);
           mProgressDlg.setCancelable(false);
           mProgressDlg.show();
           ApiInterface apiInterface = AdClient.getClient(ApiInterface.class,
                   AppConstant.USER_NAME,
                   AppConstant.PASSWORD);
           Call<NewsModelNew> call = apiInterface.getLatestNewsBodyJSOn();
           call.enqueue(new Callback<NewsModelNew>() {

               @Override
               public void onResponse(Call<NewsModelNew> call, Response<NewsModelNew> response) {
                    if (!isAdded()) return;
                    if (mProgressDlg.isShowing())
                                   mProgressDlg.dismiss();
                    // With an error status the dialog closes and the list stays as it was.
                    if (response.body() == null) return;

                   String json = new Gson().toJson(response.body().getNews());
                   database_DNepal.open();
                   database_DNepal.alterTableNews();
                   database_DNepal.insertIntoTableNEWS(json);
                   database_DNepal.close();
                   resultCur_News=response.body().getNews();
                   fillTable();
               }
               @Override
               public void onFailure(Call<NewsModelNew> call, Throwable t) {
                   if (!isAdded()) return;
                   if (mProgressDlg.isShowing())
                        mProgressDlg.dismiss();

               }
           });
           
       }else{
           fillTable();
       }

    }
    /**
     * A new adapter is needed whenever resultCur_News is reassigned, because the old adapter
     * keeps the previous list object.
     */
    public void fillTable(){


        // Both fields now name one list, which lets loadMoreNews append to resultCur_News and have
        // the adapter see the new items.
        filteredList_News=resultCur_News;
        newsAdapter = new NewsAdapter_Dynamic(filteredList_News,getActivity());
        recyclerView.setAdapter(newsAdapter);
    }
    /**
     * Refreshes the list after the cached copy is on screen, with no dialog or spinner.
     */
    private void createListAfterDb() {
        ApiInterface apiInterface = AdClient.getClient(ApiInterface.class,
                AppConstant.USER_NAME,
                AppConstant.PASSWORD);
        Call<NewsModelNew> call = apiInterface.getLatestNewsBodyJSOn();
        call.enqueue(new Callback<NewsModelNew>() {

            @Override
            public void onResponse(Call<NewsModelNew> call, Response<NewsModelNew> response) {
                // A reply for a screen the user has left, or an error status without a body,
                // leaves the cached list in place.
                if (!isAdded() || response.body() == null) return;
                // The network list replaces the cached one and is written back to the database in
                // the same way as on swipe.
                resultCur_News.clear();
                String json = new Gson().toJson(response.body().getNews());
                database_DNepal.open();
                database_DNepal.alterTableNews();
                database_DNepal.insertIntoTableNEWS(json);
                database_DNepal.close();
                resultCur_News=response.body().getNews();
                fillTable();
            }
            // A failed request leaves the cached list on screen.
            @Override
            public void onFailure(Call<NewsModelNew> call, Throwable t) {

            }
        });
    }
}
