/*
 * Hosts the app's main screen: a toolbar, a side drawer filled at run time with one entry per news
 * portal from SplashScreen.resultCur_newsPortal, a bottom bar and a fragment container. onCreate
 * reads saved preferences, requests the launcher shortcut once, schedules the enabled morning and
 * evening reminders, builds the drawer, and opens the radio or home screen depending on the
 * LAUNCH_DEFAULT extra. Every screen change goes through callFragment, which maps a list index to
 * home (0), radio (1) or a portal page (2 and up). It writes the chosen title and portal data into
 * public static fields and trims the back stack, so back returns to the first screen and then
 * leaves.
 */
package quarania.com.sanchar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.Calendar;
import java.util.GregorianCalendar;

import quarania.com.sanchar.alarm.News_AlarmReceiver_Evening;
import quarania.com.sanchar.alarm.News_AlarmReceiver_Morning;
import quarania.com.sanchar.dialog.Dialogue_Question_Of_theDay;
import quarania.com.sanchar.news.FragmentNews_Portal_News;
import quarania.com.sanchar.news.Fragment_Fm_List;
import quarania.com.sanchar.news.Fragment_Home_Fotter;
import quarania.com.sanchar.utils.AppConstant;
import quarania.com.sanchar.utils.ConnectonDetector;
import quarania.com.sanchar.utils.DividerItemDecoration;

public class NavActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    NavigationView mNavigationView;
    ConnectonDetector connectonDetector;

    /**
     * Public and static so code outside this activity can reach the toolbar title; found in
     * onCreate and given new text by each callFragment.
     */
    public static TextView titleBar;
    ImageView imageView;

    /**
     * Public and static like titleBar; callFragment shows it only for the home and radio screens
     * and hides it for portal pages.
     */
    public static BottomNavigationView bottomNavigationView;

    /**
     * Shared state written by callFragment before it commits a fragment: the toolbar title and,
     * for portal pages, the part of the link after "site=", the native ad value and the logo link.
     */
    public static String title = "", newsUrl = "", NEWSPORTAL_NEWS_ID = "", LOGO_LINK = "";
    /**
     * Value of the LAUNCH_DEFAULT extra; "Launch_Radio" opens the radio screen first, and any
     * other string opens the home screen.
     */
    String launchDefault;

    boolean setData;


    /**
     * Every fragment transaction and back-stack count in this class goes through this one manager.
     */
    FragmentManager mFragmentManager = getSupportFragmentManager();

    /**
     * Read once in onCreate from the default preferences; the morning reminder defaults to off and
     * the evening reminder to on.
     */
    boolean alarm_News_Morning, alarm_News_Evening, alarm_Push_NewsOn;

    //    Alarm Manager

    PendingIntent pendingIntent;
    /**
     * Hold only the objects from the most recent scheduling call; when both reminders are on, the
     * evening call replaces the morning call's values.
     */
    AlarmManager alarmManager;
    private int INSTALL_SHORTCUT = 191;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_activity_main);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        setSupportActionBar(toolbar);

        // Initialized here because onResume, which follows onCreate, logs activation through the
        // same SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());


        Intent previousIntent = getIntent();

        // The starting intent must carry extras with a LAUNCH_DEFAULT string: getExtras() is null
        // for an intent without extras, and launchDefault.equals below needs a non-null value.
        launchDefault = (String) previousIntent.getExtras().get("LAUNCH_DEFAULT");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        alarm_Push_NewsOn = sharedPreferences.getBoolean("PUSH_NOTIFICATION", true);
        alarm_News_Morning = sharedPreferences.getBoolean("NEWS_MORNING_ON", false);
        alarm_News_Evening = sharedPreferences.getBoolean("NEWS_EVENING_ON", true);

        // Stays false until createShortcut stores true, so the shortcut broadcasts go out only
        // while the stored flag is false.
        boolean is_MAIN_SHORTCUT_CREATED = sharedPreferences.getBoolean("IS_MAIN_SHORTCUT_CREATED", false);

        if (!is_MAIN_SHORTCUT_CREATED) {
            createShortcut();
        }

        // Reminders are rescheduled on every onCreate; since the PendingIntent is rebuilt
        // identically, AlarmManager replaces the earlier alarm rather than adding a second one.
        if (alarm_News_Morning)
            setMorningAlarm();

        if (alarm_News_Evening)
            setNewsAlarm_Evening();


        titleBar = (TextView) toolbar.findViewById(R.id.textView_titleBar);

        imageView = (ImageView) toolbar.findViewById(R.id.imageView_overFlowIcon);

        bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
        // Stays hidden until callFragment shows it for the home or radio screen.
        bottomNavigationView.setVisibility(View.GONE);


        title = "संचार";

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar's menu icon; syncState makes the icon match the drawer's
        // current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        mNavigationView = (NavigationView) findViewById(R.id.nav_view);

        // Adds the portal entries in list order, so a drawer position equals an index into
        // SplashScreen.resultCur_newsPortal.
        addItemsRunTime(mNavigationView);

        // The NavigationView's first child is its internal list; adding the decoration there draws
        // dividers between drawer entries.
        NavigationMenuView navigationMenuView = ((NavigationMenuView) mNavigationView.getChildAt(0));
        navigationMenuView.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));

        mNavigationView.setNavigationItemSelectedListener(this);

        // Any value other than "Launch_Radio", including an empty string, opens the home screen.
        if (launchDefault.equals("Launch_Radio")) {
            callFragment(1);
        } else {
            callFragment(0);
        }


    }


    /**
     * Schedules the daily evening reminder from NEWS_EVENING_HOUR/MINUTES, default 19:30 by
     * HOUR_OF_DAY.
     */
    private void setNewsAlarm_Evening() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        int hour_Evening = sharedPreferences.getInt("NEWS_EVENING_HOUR", 19);
        int minute_Evening = sharedPreferences.getInt("NEWS_EVENING_MINUTES", 30);

        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour_Evening);
        calendar.set(Calendar.MINUTE, minute_Evening);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);


        // A time already passed today moves to the same time tomorrow, e.g. at 20:00 a 19:30
        // target becomes 19:30 the next day.
        if (System.currentTimeMillis() > calendar.getTimeInMillis())
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);

        Intent intent = new Intent(this, News_AlarmReceiver_Evening.class);

        // Its own receiver, so this PendingIntent differs from the morning alarm's and both stay
        // scheduled.
        pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        // RTC does not wake the device, so a reminder due while it sleeps is delivered at the next
        // wake; inexact repeating lets the system shift each delivery to batch it with other
        // alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Schedules the daily morning reminder from NEWS_MORNING_HOUR/MINUTES, default 07:15 as the
     * settings screen shows it, with the same roll-forward to the next day.
     */
    private void setMorningAlarm() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        int hour_Morning = sharedPreferences.getInt("NEWS_MORNING_HOUR", 7);
        int minute_Morning = sharedPreferences.getInt("NEWS_MORNING_MINUTES", 15);

        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour_Morning);
        calendar.set(Calendar.MINUTE, minute_Morning);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);


        // Example: at 09:00 with the default 07:15, today's target has passed, so the first alarm
        // is 07:15 tomorrow; at 06:00 it fires today.
        if (System.currentTimeMillis() > calendar.getTimeInMillis())
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);


        Intent intent = new Intent(this, News_AlarmReceiver_Morning.class);

        pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        alarmManager.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }


    /**
     * Adds one title-only entry per portal in list order, then makes group 0, the group that
     * menu.add(title) uses, checkable with at most one entry checked at a time.
     */
    private void addItemsRunTime(NavigationView navigationView) {
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < SplashScreen.resultCur_newsPortal.size(); i++) {

            String
                    siteName = SplashScreen.resultCur_newsPortal.get(i).getSiteName();
            menu.add(siteName);
        }
        menu.setGroupCheckable(0, true, true);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the search action from the shared menu resource on this screen; that resource must
        // contain action_search, or setVisible is called on null.
        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setVisible(false);
        super.onPrepareOptionsMenu(menu);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Settings, share and info run their action and then fall through to the super call; rate
        // returns true straight away.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings_menu:

                startActivity(new Intent(NavActivity.this, Setting_Activity.class));
                break;

            case R.id.action_share_app:

                // Builds a plain-text send intent and wraps it in a chooser, so the user picks the
                // target app each time.
                String message = AppConstant.SHARE_APP_TITLE;
                String shareText = AppConstant.SHARE_APP_TEXT;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, message);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;

            case R.id.action_rate_app:
                Uri marketUri = Uri.parse(AppConstant.MARKET_LINK);
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // No market app installed: fall back to the web link
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.APP_LINK)));
                }
                return true;

            case R.id.action_info:

                Dialogue_Question_Of_theDay.show_Info_Dialog_winner(this, R.string.app_name, AppConstant.APP_WINNER_INFO);

                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        // If no title matches, position stays 0 and the home screen opens.
        int position_fragment = 0;

        // Looks for the list index whose site name matches the tapped entry's title; because
        // entries were added in list order, that index is also the drawer position.
        for (int i = 0; i < SplashScreen.resultCur_newsPortal.size(); i++) {

            if (item.getTitle() == (SplashScreen.resultCur_newsPortal.get(i).getSiteName())) {
                position_fragment = i;
                break;
            }

        }


        callFragment(position_fragment);


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer closes after the screen change; returning true marks the tapped entry as
        // selected.
        drawer.closeDrawer(Gravity.LEFT);
        return true;


    }


    /**
     * Switches the content area to the screen for list index item: 0 is home, 1 is radio, and any
     * other value is the portal at that index, which must exist in
     * SplashScreen.resultCur_newsPortal.
     */
    public void callFragment(int item) {

        connectonDetector = new ConnectonDetector(this);
        connectonDetector.isConnectedToInternet();


        Fragment fragment;

        connectonDetector = new ConnectonDetector(this);
        connectonDetector.isConnectedToInternet();

        Bundle bundle = new Bundle();
        // Pops every entry but the oldest, so once the new entry is added the stack holds at most
        // two. Example: 3 entries give 2 pops, leaving the first screen, and the commit makes 2;
        // with 0 or 1 entries nothing is popped.
        int count = mFragmentManager.getBackStackEntryCount();
        for (int i = 1; i < count; i++) {
            mFragmentManager.popBackStack();
        }


        if (item == 0) {
            title = "संचार";
            fragment = new Fragment_Home_Fotter();
            titleBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            // Home and radio fragments receive their index under "position_fragment"; portal
            // fragments get an empty bundle.
            bundle.putInt("position_fragment", item);

            bottomNavigationView.setVisibility(View.VISIBLE);
        } else if (item == 1) {

            titleBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            fragment = new Fragment_Fm_List();

            title = getString(R.string.nepali_online_radio);
            bundle.putInt("position_fragment", item);

            bottomNavigationView.setVisibility(View.VISIBLE);
        } else {
            fragment = new FragmentNews_Portal_News();


            // A null or empty link stores two spaces in newsUrl and leaves NEWSPORTAL_NEWS_ID and
            // LOGO_LINK with the previous portal's values.
            if ((SplashScreen.resultCur_newsPortal.get(item)).getNewsLink() == null || (SplashScreen.resultCur_newsPortal.get(item)).getNewsLink().equals("")) {
                newsUrl = "  ";
            } else {
                // Keeps the text after the first "site=" up to any second one, e.g. a link ending
                // "?site=abc" gives "abc"; a link without "site=" makes index 1 throw
                // ArrayIndexOutOfBoundsException.
                newsUrl = SplashScreen.resultCur_newsPortal.get(item).getNewsLink().split("site=")[1];
                NEWSPORTAL_NEWS_ID = SplashScreen.resultCur_newsPortal.get(item).getNativeAd();
                LOGO_LINK = SplashScreen.resultCur_newsPortal.get(item).getLogoLink();

                Log.e("NavActivity", newsUrl);

            }

            title = (SplashScreen.resultCur_newsPortal.get(item).getSiteName());
            titleBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);

            // Portal pages hide the bottom bar; only the home and radio screens show it.
            bottomNavigationView.setVisibility(View.GONE);

        }
        fragment.setArguments(bundle);


        // Replaces whatever is in f_container and records the change under the name "home" so back
        // can reverse it; the toolbar text then comes from the static title chosen above.
        mFragmentManager.beginTransaction().addToBackStack("home").replace(R.id.f_container, fragment).commit();
        titleBar.setText(title);

    }

    @Override
    public void onBackPressed() {

        // An open drawer is closed, and that is the whole back step.
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }


        // One entry means only the first screen is showing, and popping it would leave the
        // container empty, so the activity finishes instead; with two entries the default back
        // pops to the first screen.
        if (mFragmentManager.getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with activateApp in onResume, so the app-event logger sees each stretch the
        // activity spends in the foreground.
        AppEventsLogger.deactivateApp(this, "YOUR_FACEBOOK_APP_ID");
    }


    @Override
    protected void onResume() {
        super.onResume();

        AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");

    }


    /**
     * Asks the launcher, through broadcasts, for a home-screen shortcut named "Sanchar" that
     * starts SplashScreen, then records that it did so.
     */
    public void createShortcut() {

        Intent shortcutIntent = new Intent(getApplicationContext(), SplashScreen.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        // CLEAR_TASK together with NEW_TASK makes the shortcut start SplashScreen in a fresh task,
        // ending any activities already in the app's task.
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher);

        Intent intent = new Intent();
        intent.putExtra("duplicate", false);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Sanchar");
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        // The same intent goes out first as an uninstall request and then as an install request,
        // asking the launcher to remove a matching shortcut before adding one.
        intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(intent);

        intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(intent);


        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // apply writes in the background; the stored true stops onCreate from calling this method
        // again.
        editor.putBoolean("IS_MAIN_SHORTCUT_CREATED", true);
        editor.apply();

    }

}
