/*
 * Tests NavActivity's navigation drawer, its back stack, the first-run request for a launcher
 * shortcut, and the options menu. Each test launches through launchFromSplash. It then checks the
 * fragment in f_container, the activities and broadcasts recorded by Robolectric, or the default
 * shared preferences.
 */
package quarania.com.sanchar;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import quarania.com.sanchar.news.FragmentNews_Portal_News;
import quarania.com.sanchar.news.Fragment_Fm_List;
import quarania.com.sanchar.news.Fragment_NewsListAll;
import quarania.com.sanchar.utils.AppConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavActivityTest extends AppTestBase {

    /**
     * Runs pending transactions so the lookup returns the fragment committed by the latest
     * navigation and not the one it replaced.
     */
    private Fragment shown(NavActivity nav) {
        nav.getSupportFragmentManager().executePendingTransactions();
        return nav.getSupportFragmentManager().findFragmentById(R.id.f_container);
    }

    @Test
    public void drawerListsPortalsAndOpensHomeRadioAndPortal() throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        Menu drawer = ((NavigationView) nav.findViewById(R.id.nav_view)).getMenu();
        // The drawer holds one item per news portal loaded by SplashScreen. In this data, item 0
        // is home, item 1 is radio and item 3 is Ratopati.
        assertEquals(SplashScreen.resultCur_newsPortal.size(), drawer.size());
        assertEquals("Ratopati", drawer.getItem(3).getTitle().toString());
        assertTrue(shown(nav) instanceof Fragment_NewsListAll);

        nav.onNavigationItemSelected(drawer.getItem(1));
        assertTrue(shown(nav) instanceof Fragment_Fm_List);

        nav.onNavigationItemSelected(drawer.getItem(3));
        assertTrue(shown(nav) instanceof FragmentNews_Portal_News);
        // Picking a portal sets the static newsUrl to the portal's lower-case key and puts its
        // display name in the title bar.
        assertEquals("ratopati", NavActivity.newsUrl);
        assertEquals("Ratopati", NavActivity.titleBar.getText().toString());

        nav.onNavigationItemSelected(drawer.getItem(0));
        assertTrue(shown(nav) instanceof Fragment_NewsListAll);
        // Back pops to the first screen, then leaves with one entry left.
        nav.onBackPressed();
        assertFalse(nav.isFinishing());
        // The first back press pops the stack, and pending transactions must run before the second
        // press can see only one entry left and finish the activity.
        nav.getSupportFragmentManager().executePendingTransactions();
        nav.onBackPressed();
        assertTrue(nav.isFinishing());
    }

    @Test
    public void firstRunAsksTheLauncherForAShortcutOnce() throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The shortcut request is the last broadcast sent. The intent it installs launches
        // SplashScreen.
        Intent install = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals(SplashScreen.class.getName(), ((Intent) install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
        // IS_MAIN_SHORTCUT_CREATED is stored as true once the request is sent.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(nav).getBoolean("IS_MAIN_SHORTCUT_CREATED", false));
    }

    @Test
    public void optionsMenuOpensSettingsShareRateAndInfo() throws Exception {
        NavActivity nav = launchFromSplash(NavActivity.class).get();
        // getNextStartedActivity removes the intent it returns, so each menu click is checked
        // against its own started activity.
        shadowOf(nav).clickMenuItem(R.id.action_settings_menu);
        assertEquals(Setting_Activity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());

        shadowOf(nav).clickMenuItem(R.id.action_share_app);
        Intent chooser = shadowOf(nav).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text sits in the inner intent, which the chooser carries as EXTRA_INTENT.
        assertEquals(AppConstant.SHARE_APP_TEXT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(nav).clickMenuItem(R.id.action_rate_app);
        assertEquals(AppConstant.MARKET_LINK, shadowOf(nav).getNextStartedActivity().getDataString());

        shadowOf(nav).clickMenuItem(R.id.action_info);
        // The info item shows a dialog with a button for viewing the winners.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.button_view_winners));
    }
}
