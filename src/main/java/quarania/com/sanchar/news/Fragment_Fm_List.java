/*
 * Shows the radio station list and starts playback of a tapped station. On first view it fetches
 * stations and ad ids through Retrofit and keeps them in static lists, so later instances reuse
 * them without a request; fillTable then builds the adapter that the search box filters. Taps are
 * caught by a GestureDetector inside an item touch listener, which saves the station's details to
 * the default SharedPreferences and opens the player with the tapped position. Connectivity is
 * checked both before the fetch and before each launch.
 */
package quarania.com.sanchar.news;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import quarania.com.sanchar.NavActivity;
import quarania.com.sanchar.R;
import quarania.com.sanchar.Single_PlayerDirect;
import quarania.com.sanchar.SplashScreen;
import quarania.com.sanchar.adapter.FmList_Adapter;
import quarania.com.sanchar.database.Database_DNepal;
import quarania.com.sanchar.dialog.Default_DIalog;
import quarania.com.sanchar.model.AdJson;
import quarania.com.sanchar.model.FmListModel;
import quarania.com.sanchar.model.RadioJson;
import quarania.com.sanchar.retrofit_main.AdClient;
import quarania.com.sanchar.retrofit_main.ApiInterface;
import quarania.com.sanchar.utils.AppConstant;
import quarania.com.sanchar.utils.ConnectonDetector;
import quarania.com.sanchar.utils.GridSpacingItemDecorator;

public class Fragment_Fm_List extends Fragment implements SearchView.OnQueryTextListener {

    RecyclerView recyclerView;

    FmList_Adapter radioAdapter;

    /**
     * Static, so fetched stations outlive this fragment; createList requests only while this list
     * is empty.
     */
    public static List<RadioJson> resultCur_Radio = new ArrayList<RadioJson>();
    /**
     * The list the adapter is built over and that tap positions index into; fillTable makes it the
     * very same object as resultCur_Radio.
     */
    static public List<RadioJson> filteredList_Radio = new ArrayList<RadioJson>();

    /**
     * Ad entries from the same reply; positions 0, 1 and 2 supply the banner, fullscreen and
     * native ad ids.
     */
    public static List<AdJson> radio_AdList = new ArrayList<>();

    Database_DNepal database_DNepal;
    public static int TOTAL_NEWS_SIZE = 0;

    ProgressDialog mProgressDlg;

    LinearLayoutManager linearLayoutManager;

    /**
     * Position of the most recently tapped row, also sent to the player as RADIO_POSITION.
     */
    public static int index;
    ConnectonDetector connectonDetector;
    private int lastVisibleItem;
    private boolean loading;
    private int visibleThreshold = 2;
    private int totalItemCount;

    public Fragment_Fm_List() {
        // Required empty public constructor
    }

    public static Fragment_Fm_List newInstance() {
        Fragment_Fm_List fragment = new Fragment_Fm_List();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the host calls onPrepareOptionsMenu, where the search box gets this fragment
        // as its listener.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.simple_recyclerview, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.NewsList);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        int spanCount = 1;
        int spacing = 5;
        boolean includeEdge = true;
        recyclerView.addItemDecoration(new GridSpacingItemDecorator(spanCount, spacing, includeEdge));

        connectonDetector = new ConnectonDetector(getActivity());
        database_DNepal = new Database_DNepal(getActivity());

        // Offline, no request is made and no adapter is set, so the list stays blank and search
        // does nothing until a later view of this screen.
        if (connectonDetector.isConnectedToInternet()) {
            createList();
        } else {
            Default_DIalog.showDefaultDialog(getActivity(), R.string.info, AppConstant.NO_INTERNET);
        }

        // With this listener only a completed tap makes onTouchEvent return true, so scrolls and
        // long presses never open the player.
        final GestureDetector mGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());

                // Returning true intercepts the gesture so the row itself doesn't also handle it;
                // returning false leaves scrolling to the RecyclerView.
                if (child != null && mGestureDetector.onTouchEvent(e)) {

                    // The child position indexes filteredList_Radio, so the adapter must be
                    // showing that same list.
                    index = rv.getChildPosition(child);

                    RadioJson radio = filteredList_Radio.get(index);


                    // Every player key is written on each tap, with unused ones set to empty
                    // strings, so nothing from a previously played station lingers; apply saves
                    // asynchronously.
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                    editor.putString("NOWPLAYING", radio.getStationName());
                   

                    editor.putString("RADIOURLL", radio.getUrl());
                    editor.putString("RADIOURL2", "");

                    editor.putString("RADIOADDRESS", radio.getAddress());
                    editor.putString("RADIOPHONE", "");
                    editor.putString("RADIOWEB", "");
                    editor.putString("RADIOEMAIL", "");
                    editor.apply();

                    // Connectivity is checked again here because it may have changed since the
                    // list loaded.
                    ConnectonDetector cd = new ConnectonDetector(getActivity());
                    if (cd.isConnectedToInternet()) {
                        Intent i = new Intent(getActivity(), Single_PlayerDirect.class);
                        i.putExtra("RADIO_POSITION", index);
                        startActivity(i);
                    } else {
                        Default_DIalog.showDefaultDialog(getActivity(), R.string.info, AppConstant.NO_INTERNET);
                    }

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
        return rootView;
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

        // Reset on every resume because the title bar is a static view that other screens also
        // write to.
        NavActivity.titleBar.setText(getString(R.string.nepali_online_radio));
    }

    /**
     * Shows the stations, requesting them only while the static cache is empty; otherwise it goes
     * straight to fillTable. A reply with no stations leaves the cache empty, so the next view
     * requests again.
     */
    private void createList() {

        Log.e("status_code", "Create List_Forex");

        if (resultCur_Radio.size() <= 0) {


            resultCur_Radio.clear();
            mProgressDlg = new ProgressDialog(getActivity());

            mProgressDlg.setMessage("Please wait ...");
            mProgressDlg.setIndeterminate(false);
            // Not cancelable, so it stays up until one of the callbacks below dismisses it.
            mProgressDlg.setCancelable(false);
            mProgressDlg.show();

            ApiInterface apiInterface = AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD);

            Call<FmListModel> call = apiInterface.getFmList();
            // enqueue returns at once; Retrofit on Android delivers both callbacks on the main
            // thread, so views can be touched there.
            call.enqueue(new Callback<FmListModel>() {
                @Override
                public void onResponse(Call<FmListModel> call, Response<FmListModel> response) {
                    // A reply for a screen the user has left is dropped.
                    if (!isAdded()) return;
                    if (mProgressDlg.isShowing())
                        mProgressDlg.dismiss();
                    // An error status has no body; the list stays empty, as after a failure.
                    if (response.body() == null) return;

                    // Both static lists are replaced outright by the reply's lists, not appended
                    // to.
                    radio_AdList = response.body().getAdJson();
                    resultCur_Radio = response.body().getRadioJson();

                    // Each of the first three ad entries supplies a different id: entry 0 the
                    // banner, entry 1 the fullscreen ad, entry 2 the native ad, stored in
                    // SplashScreen's static fields.
                    SplashScreen.banner_ad_Id = radio_AdList.get(0).getBannerAd();
                    SplashScreen.fullScreen_ad_Id = radio_AdList.get(1).getFullscreenAd();
                    SplashScreen.native_ad_Id = radio_AdList.get(2).getNativeAd();
                    fillTable();
                }

                @Override
                public void onFailure(Call<FmListModel> call, Throwable t) {
                    if (!isAdded()) return;
                    if (mProgressDlg.isShowing())
                        mProgressDlg.dismiss();
                }
            });

        } else {
            fillTable();
        }
    }

    /**
     * Points the filtered list at the full list object itself, not a copy, and builds a fresh
     * adapter over it. It runs after every fetch and on every cached view, so each view starts
     * with a new adapter and no earlier filter applied.
     */
    public void fillTable() {

        filteredList_Radio = resultCur_Radio;

        radioAdapter = new FmList_Adapter(filteredList_Radio, getActivity());

        recyclerView.setAdapter(radioAdapter);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happens on each keystroke, so submit just returns false and leaves the
        // SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // TextUtils.isEmpty also treats null as empty, so cleared text always reaches the filter
        // as an empty query. Before the stations have arrived there is nothing to filter.
        if (radioAdapter == null) {
            return false;
        } else if (TextUtils.isEmpty(newText)) {
            radioAdapter.getFilter().filter("");
        } else {
            radioAdapter.getFilter().filter(newText);
        }

        // Returning false lets the SearchView go on with its default action, such as showing
        // suggestions.
        return false;
    }

    /**
     * Runs each time the menu is prepared, so the listener is reattached and the search box
     * collapsed back to its icon every time.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(true);
        super.onPrepareOptionsMenu(menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setVisible(true);

        // The cast assumes the menu item's action view is the support SearchView.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setOnQueryTextListener(this);
        searchView.setIconified(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    private void createListOnSwipe() {
    }

}
