/*
 * Container screen that puts the news list into R.id.f_container as soon as its view is created,
 * then drives the activity's bottom navigation: news and radio swap in a new list fragment with a
 * back-stack entry, and contact shows an info dialog. It relies on static views exposed by
 * NavActivity and on a "position_fragment" argument, which must be supplied because getArguments()
 * returns null when none are set.
 */
package quarania.com.sanchar.news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import quarania.com.sanchar.NavActivity;
import quarania.com.sanchar.R;
import quarania.com.sanchar.dialog.Default_DIalog;
import quarania.com.sanchar.utils.AppConstant;
import quarania.com.sanchar.utils.ConnectonDetector;

public class Fragment_Home_Fotter extends Fragment {

    ConnectonDetector connectonDetector;
    /**
     * Read from the arguments on each view creation and only logged; the first screen is always
     * chosen by the fixed 0 passed to showFragment.
     */
    static int position_fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_home_with_footer, container, false);
        position_fragment = getArguments().getInt("position_fragment");

        Log.e("putInt", "int " + position_fragment);
        // Committed without a back-stack entry, so the first news screen is not a separate step
        // for the back button.
        showFragment(0);
        BottomNavigationView bottomNavigationView = NavActivity.bottomNavigationView;
        // The navigation view is a static owned by NavActivity, so each new view of this fragment
        // replaces the previous listener, and taps act through this fragment's getActivity().
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.action_news) {
                    Fragment_NewsListAll newsFragment = new Fragment_NewsListAll();
                    FragmentManager frag_manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction frag_trans = frag_manager.beginTransaction();
                    frag_trans.replace(R.id.f_container, newsFragment);
                    // Each tap adds a back-stack entry, so tapping the same item three times
                    // stacks three copies that back steps through one by one.
                    frag_trans.addToBackStack(null);
                    frag_trans.commit();
                } else if ((id == R.id.action_radio)) {
                    Fragment_Fm_List radioFragment = new Fragment_Fm_List();
                    FragmentManager frag_manager = getActivity().getSupportFragmentManager();
                    FragmentTransaction frag_trans = frag_manager.beginTransaction();
                    frag_trans.replace(R.id.f_container, radioFragment);
                    frag_trans.addToBackStack(null);
                    frag_trans.commit();
                } else if ((id == R.id.action_contact_bottom)) {
                    Default_DIalog.show_Info_Dialog(getActivity(), R.string.app_name, AppConstant.CONTACT_US);
                }

                // Returning true marks the tapped item as selected, including contact, even though
                // contact leaves the shown screen unchanged.
                return true;
            }
        });

        return rootView;
    }

    /**
     * Swaps the container's content without a back-stack entry: 0 gives the news list, 1 the radio
     * list.
     */
    private void showFragment(int position) {

        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new Fragment_NewsListAll();
                break;
            case 1:
                fragment = new Fragment_Fm_List();
                break;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.f_container, fragment);
        fragmentTransaction.commit();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Restores the title kept in NavActivity.title, since the child screens write their own
        // text into the same static title bar.
        NavActivity.titleBar.setText(NavActivity.title);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows search but sets no query listener; Fragment_Fm_List attaches its own when it prepares
     * the menu.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(true);
        super.onPrepareOptionsMenu(menu);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setVisible(true);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setIconified(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }
}
