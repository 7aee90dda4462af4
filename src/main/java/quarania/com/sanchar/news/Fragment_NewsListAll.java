/*
 * Shows a news feed in a two-column grid. The feed comes from a JSON copy cached in the local
 * database or from the news API. It is refreshed by swiping and grows page by page as the user
 * scrolls. On view creation an empty or unreadable news table leads to a network download, and a
 * cached table is shown at once and then refreshed. Each full download stores the news as JSON,
 * replaces resultCur_News and calls fillTable to rebuild the adapter. The loading flag keeps
 * scroll paging from starting while a refresh or page request is pending.
 */
package quarania.com.sanchar.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import quarania.com.sanchar.NavActivity;
import quarania.com.sanchar.R;
import quarania.com.sanchar.SplashScreen;
import quarania.com.sanchar.TestModel.News;
import quarania.com.sanchar.TestModel.NewsModelNew;
import quarania.com.sanchar.adapter.NewsAdapter_Dynamic;
import quarania.com.sanchar.database.Database_DNepal;
import quarania.com.sanchar.dialog.Default_DIalog;
import quarania.com.sanchar.dialog.Dialogue_Question_Of_theDay;
import quarania.com.sanchar.model.model_question.ModelQuestionDay;
import quarania.com.sanchar.retrofit_main.AdClient;
import quarania.com.sanchar.retrofit_main.ApiInterface;
import quarania.com.sanchar.ui.LoadingImageView;
import quarania.com.sanchar.utils.AppConstant;
import quarania.com.sanchar.utils.ConnectonDetector;

public class Fragment_NewsListAll extends Fragment {
    RecyclerView recyclerView;

    NewsAdapter_Dynamic newsAdapter;
    /**
     * Static, so the list outlives the fragment and is shared by every instance; onCreateView
     * skips decoding the cache while it holds any item.
     */
    public static List<News> resultCur_News = new ArrayList<>();

    /**
     * After fillTable or loadMoreNews this names the same list object as resultCur_News, and that
     * is the list the adapter is given.
     */
    public static List<News> filteredList_News = new ArrayList<>();
    /**
     * Kept equal to resultCur_News.size() after each full load and each appended page.
     */
    public static int TOTAL_NEWS_SIZE = 0;
    GridLayoutManager gridLayoutManager;

    SwipeRefreshLayout mSwipeRefreshLayout;
    ConnectonDetector connectonDetector;
    Database_DNepal database_DNepal;

    /**
     * Paging starts once the last visible position is within this many items of the end: with 20
     * items, reaching position 18 gives 20 <= 18 + 2.
     */
    private int visibleThreshold = 2;
    private int lastVisibleItem, totalItemCount;
    /**
     * True while a swipe refresh or page request is pending; the scroll listener checks it so a
     * burst of scroll events sends only one request.
     */
    private boolean loading;
    LoadingImageView loading_iv;
    ProgressDialog mProgressDlg;

    public Fragment_NewsListAll() {
    }

    public static Fragment_NewsListAll newInstance() {
        return new Fragment_NewsListAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.newslist_swipe_refresh, container, false);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) v.findViewById(R.id.NewsList);
        loading_iv=(LoadingImageView)v.findViewById(R.id.loading_iv);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Layout repeats every six positions: 0 and 1 fill a whole row, 2 and 3 share one row, and
        // 4 and 5 fill a whole row each. For example, position 8 gives 8 % 6 = 2, so it takes half
        // a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int i = position % 6;
                switch (i) {
                    case 0:
                        return 2;
                    case 1:
                        return 2;
                    case 2:
                        return 1;
                    case 3:
                        return 1;
                    case 4:
                        return 2;
                    case 5:
                        return 2;
                }
                // Non-negative positions give a remainder of 0 to 5, so a full-width span is only
                // the fallback.
                return 2;
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);

        connectonDetector = new ConnectonDetector(getActivity());
        database_DNepal = new Database_DNepal(getActivity());
        boolean IS_EMPTY = false;
        // A database error is treated like an empty table, so the screen still tries a network
        // load instead of reading a cache it cannot open.
        try {
            database_DNepal.open();
            IS_EMPTY = database_DNepal.is_NEWS_TableEmpty();
            database_DNepal.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            IS_EMPTY = true;
        }

        if (IS_EMPTY) {
            if (connectonDetector.isConnectedToInternet()) {
                createList();
            } else {
                //Show Dialog No Internet Connection
                Default_DIalog.showDefaultDialog(getActivity(), R.string.info, AppConstant.NO_INTERNET);
            }
        } else {
            // The cache is decoded only on the first visit, before any download this session and
            // while nothing is held in memory; otherwise the list already in memory is shown
            // again.
            if (AppConstant.IS_HOME_DOWNLOADED == false && resultCur_News.size() <= 0) {
                database_DNepal.open();
                String recorded_news_string = database_DNepal.return_DATA_NEWS(1);
                database_DNepal.close();
                Log.e("OutPutArrays", "Called");
                Gson gson = new Gson();
                // A TypeToken is needed because the element type of a generic list is erased at
                // runtime, and Gson could not build News objects without it.
                Type newsListType = new TypeToken<ArrayList<News>>() {
                }.getType();
                resultCur_News = gson.fromJson(recorded_news_string, newsListType);
                filteredList_News = resultCur_News;
                // Cached items are shown at once, and createListAfterDb then replaces them with
                // the fresh feed.
                newsAdapter = new NewsAdapter_Dynamic(filteredList_News, getActivity());
                recyclerView.setAdapter(newsAdapter);
                createListAfterDb();
            } else {
                fillTable();
            }
        }
        // Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout.setColorSchemeResources(R.color.black,
                R.color.red, R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner on until the reply arrives; each callback path of
                // createListOnSwipe turns it off again.
                mSwipeRefreshLayout.setRefreshing(true);
                if (connectonDetector.isConnectedToInternet()) {
                    createListOnSwipe();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    Default_DIalog.showDefaultDialog(getActivity(), R.string.info, AppConstant.NO_INTERNET);
                }
            }
        });
       final GestureDetector mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return true;
            }
        });
        //add scroll listener
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recomputed on each scroll event, because paging may have grown the list since
                // the last one.
                totalItemCount = gridLayoutManager.getItemCount();
                lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                // A load-more needs at least two items in the list. The text after "start=" in the
                // second-to-last item's load-more URL is passed on, for example "...?start=20"
                // gives "20"; a URL without it loads nothing more.
                if (!loading && resultCur_News.size() >= 2 && (totalItemCount <= (lastVisibleItem + visibleThreshold))) {
                    // End has been reached
                    String url = resultCur_News.get(resultCur_News.size() - 2).getLoadMore();
                    String[] urlSplit = url.split("start=");
                    if (urlSplit.length > 1) {
                        String num = urlSplit[1];
                        //load next through news API
                        loadMoreNews(num);
                    }

                }
            }
        });


        return v;
    }

    /**
     * Reloads the first page on a swipe. It sets loading so scroll paging waits until the new list
     * is in place.
     */
    private void createListOnSwipe() {
        loading = true;
        final Call<NewsModelNew> news_list = AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD).getLatestNewsBodyJSOn();
        news_list.enqueue(new Callback<NewsModelNew>() {
            @Override
            public void onResponse(Call<NewsModelNew> call, Response<NewsModelNew> response) {
                // A reply for a screen the user has left is dropped.
                if (!isAdded()) return;
                // An error status has no body; the list on screen stays as it is.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                //put into News Table from database_DNepal
                resultCur_News.clear();
                mSwipeRefreshLayout.setRefreshing(false);
                NewsModelNew newsModelNew = response.body();

                Gson gson = new Gson();
                // The reply is written back as JSON so that a later start can decode it in
                // onCreateView.
                String result = gson.toJson(newsModelNew.getNews());

                database_DNepal.open();
                database_DNepal.alterTableNews();
                database_DNepal.insertIntoTableNEWS(result);
                database_DNepal.close();

                // The field now names a new list, so fillTable must run to give the grid a new
                // adapter over it.
                resultCur_News = response.body().getNews();
                loading = false;
                fillTable();
            }

            @Override
            public void onFailure(Call<NewsModelNew> call, Throwable t) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Clearing the flag here lets scroll paging work again after a failed refresh.
                loading = false;
            }
        });
    }

    /**
     * Appends the next page to resultCur_News. num is the start value cut from the load-more
     * URL.
     */
    public void loadMoreNews(String num) {
        // Set before the request so that further scroll events do not request the same page again.
        loading = true;
        loading_iv.setVisibility(View.VISIBLE);
        final Call<NewsModelNew> morenews_list = AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD).getMorenewsLIst(num);
        morenews_list.enqueue(new Callback<NewsModelNew>() {
            @Override
            public void onResponse(Call<NewsModelNew> call, Response<NewsModelNew> response) {
                if (!isAdded()) return;
                // An error status, as at the end of the feed, has no body.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<News> morenewsList = response.body().getNews();
                // New items are appended in reply order after the existing ones. The existing
                // adapter is only notified, because filteredList_News names the list being
                // appended to.
                for (int i = 0; i < morenewsList.size(); i++) {
                    resultCur_News.add(morenewsList.get(i));
                }
                loading_iv.setVisibility(View.GONE);
                loading = false;
                filteredList_News = resultCur_News;
                TOTAL_NEWS_SIZE = resultCur_News.size();
                newsAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<NewsModelNew> call, Throwable t) {
                if (!isAdded()) return;
                loading_iv.setVisibility(View.GONE);
                loading = false;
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
        // The title is set on NavActivity's shared title bar each time this screen resumes.
        NavActivity.titleBar.setText("\u0938\u0902\u091a\u093e\u0930");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    /**
     * Downloads the first page only when nothing is in memory, behind a progress dialog the user
     * cannot cancel. Otherwise it just shows the held list.
     */
    private void createList() {
        Log.e("status_code", "Create List_Forex");
        if (resultCur_News.size() <= 0) {
            resultCur_News.clear();
            mProgressDlg = new ProgressDialog(getActivity());
            mProgressDlg.setMessage("Please wait ...");
            mProgressDlg.setIndeterminate(false);
            mProgressDlg.setCancelable(false);
            mProgressDlg.show();

            final Call<NewsModelNew> news_list = AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD).getLatestNewsBodyJSOn();
            news_list.enqueue(new Callback<NewsModelNew>() {
                @Override
                public void onResponse(Call<NewsModelNew> call, Response<NewsModelNew> response) {
                    if (!isAdded()) return;
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (mProgressDlg.isShowing()) {
                        mProgressDlg.dismiss();
                    }
                    NewsModelNew newsModelNew = response.body();

                    Gson gson = new Gson();
                    String result = gson.toJson(newsModelNew.getNews());

                    database_DNepal.open();
                    database_DNepal.alterTableNews();
                    database_DNepal.insertIntoTableNEWS(result);
                    database_DNepal.close();

                    // After showing the list it asks for the question of the day; createQuestion
                    // makes its own date check.
                    resultCur_News = response.body().getNews();
                    fillTable();
                    createQuestion();
                }

                @Override
                public void onFailure(Call<NewsModelNew> call, Throwable t) {
                    if (!isAdded()) return;
                    // On failure only the dialog is closed, so the grid stays without an adapter.
                    if (mProgressDlg.isShowing()) {
                        mProgressDlg.dismiss();
                    }
                }
            });
        } else {
            fillTable();
        }
    }

    /**
     * Builds a new adapter over the current resultCur_News. Call it whenever that field is
     * assigned a different list.
     */
    public void fillTable() {
        // Recorded here so the count matches the list the new adapter shows.
        TOTAL_NEWS_SIZE = resultCur_News.size();
        filteredList_News = resultCur_News;
        newsAdapter = new NewsAdapter_Dynamic(filteredList_News, getActivity());

        recyclerView.setAdapter(newsAdapter);
    }

    /**
     * Refreshes the feed after the cache is shown, with no progress dialog because items are
     * already on screen. A failure leaves the cached items in place.
     */
    private void createListAfterDb() {
        final Call<NewsModelNew> news_list = AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD).getLatestNewsBodyJSOn();
        news_list.enqueue(new Callback<NewsModelNew>() {
            @Override
            public void onResponse(Call<NewsModelNew> call, Response<NewsModelNew> response) {
                if (!isAdded()) return;
                // An error status has no body; the cached items stay on screen.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                //put into News Table from database_DNepal
                resultCur_News.clear();
                NewsModelNew newsModelNew = response.body();

                Gson gson = new Gson();
                String result = gson.toJson(newsModelNew.getNews());

                database_DNepal.open();
                database_DNepal.alterTableNews();
                database_DNepal.insertIntoTableNEWS(result);
                database_DNepal.close();

                resultCur_News = response.body().getNews();
                fillTable();
                // With this flag set, a later onCreateView reuses the list in memory and skips the
                // cache.
                AppConstant.IS_HOME_DOWNLOADED = true;
                // Because of this check the question is requested at most once after this refresh
                // path once it has been fetched.
                if (!AppConstant.IS_QUESTION_FETCHED) {
                    createQuestion();
                }
            }

            @Override
            public void onFailure(Call<NewsModelNew> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the API for the question of the day only when the stored answered date differs from
     * SplashScreen.last_question_added_date. If no date is stored, the default "no_date" is
     * compared instead.
     */
    private void createQuestion() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String previous_date = sp.getString(AppConstant.ANSWERED_DATE, "no_date");
        if (!previous_date.equals(SplashScreen.last_question_added_date)) {
            mProgressDlg = new ProgressDialog(getActivity());
            mProgressDlg.setMessage("Please wait ...");
            mProgressDlg.setIndeterminate(false);
            mProgressDlg.setCancelable(false);
            mProgressDlg.show();
            final Call<ModelQuestionDay> dialogue = AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD).getQuestionOftheday();
            dialogue.enqueue(new Callback<ModelQuestionDay>() {
                @Override
                public void onResponse(Call<ModelQuestionDay> call, Response<ModelQuestionDay> response) {
                    if (!isAdded()) return;
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (mProgressDlg.isShowing()) {
                        mProgressDlg.dismiss();
                    }
                    // This is set on any answered request, even one without questions, so the
                    // question is not requested again.
                    AppConstant.IS_QUESTION_FETCHED = true;
                    // The dialog opens only when the reply carries questions; an empty reply just
                    // closes the progress dialog.
                    if (response.body().getQuestions() != null) {
                        Dialogue_Question_Of_theDay.showQuestioDialogue(getActivity(), R.string.app_name, response.body());
                    }
                }

                @Override
                public void onFailure(Call<ModelQuestionDay> call, Throwable t) {
                    if (!isAdded()) return;
                    // On failure IS_QUESTION_FETCHED stays unset, so a later createListAfterDb can
                    // ask again.
                    if (mProgressDlg.isShowing()) {
                        mProgressDlg.dismiss();
                    }
                }
            });
        }
    }
}
