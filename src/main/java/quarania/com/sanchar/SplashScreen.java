/*
 * Runs at app start: it starts two services, seeds a local database table with bundled JSON on
 * first run, and fills the static news-portal and ad lists before opening NavActivity. When
 * online, it downloads the portal list, adds two local entries, caches it, and then downloads the
 * ad list. The ad step caches the ads and opens NavActivity. When offline, or when a download
 * fails, the lists are loaded from the cached JSON instead. Every path ends in launchNavActivity,
 * which closes the splash screen.
 */
package quarania.com.sanchar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import quarania.com.sanchar.database.Database_DNepal;
import quarania.com.sanchar.dialog.Default_DIalog;
import quarania.com.sanchar.model.ad_list_model.AdDetail;
import quarania.com.sanchar.model.ad_list_model.AdNewsListModel;
import quarania.com.sanchar.model.newportal_model.NewsPortalListModel;
import quarania.com.sanchar.model.newportal_model.PortalDtail;
import quarania.com.sanchar.notification.NotificationService;
import quarania.com.sanchar.receiver_.OutgoingCallReceiver;
import quarania.com.sanchar.retrofit_main.AdClient;
import quarania.com.sanchar.retrofit_main.ApiInterface;
import quarania.com.sanchar.utils.AppConstant;
import quarania.com.sanchar.utils.ConnectonDetector;

public class SplashScreen extends AppCompatActivity{

    /**
     * Ad names and unit IDs are static so other classes can read them through the class name;
     * last_question_added_date is replaced from each successful ad response.
     */
    public static String
                         banner_ad_Name = "AdMob",
                         banner_ad_Id = "YOUR_BANNER_AD_UNIT_ID",
                         fullScreen_ad_Name = "AdMob",
                         fullScreen_ad_Id = "YOUR_FULLSCREEN_AD_UNIT_ID",
                         last_question_added_date = "",
                         native_ad_Id = "YOUR_NATIVE_AD_PLACEMENT_ID",
                         native_ad_Name = "Audience Network";

    String userId;
    ConnectonDetector connectonDetector;
    /**
     * These static lists stay filled as long as the process lives, and onCreate skips the portal
     * download when resultCur_newsPortal is already non-empty. The code below replaces these lists
     * rather than refilling them.
     */
    public static List<PortalDtail> resultCur_newsPortal = new ArrayList<>();
    public static List<AdDetail> list_News_Ad = new ArrayList<>();
    boolean isConnected;
    boolean isAbout_us_data;
    Database_DNepal database_dNepal;

    public String TAG = "SPLASH_ACTIVITY";
    Context context = this;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);

        startService(new Intent(this, NotificationService.class));
        startService(new Intent(this, OutgoingCallReceiver.class));

        SharedPreferences sharedPreferences =PreferenceManager.getDefaultSharedPreferences(this);
        // The id is stored as an int and kept here as text; with nothing stored it becomes "0".
        userId = ""+ sharedPreferences.getInt(AppConstant.USER_ID, 0);
        sharedPreferences.getBoolean(AppConstant.IS_LOGGED_IN, false);

        database_dNepal=new Database_DNepal(context);
        database_dNepal.open();
        // The bundled portal JSON is inserted before the ad JSON; the rest of this class reads and
        // updates them as MISC rows 1 and 2.
        if(database_dNepal.is_MISC_TableEmpty()){
            database_dNepal.insertIntoTableMISC("news_Portal_List", AppConstant.NEWS_PORTAL_JSON);
            database_dNepal.insertIntoTableMISC("Ad Data", AppConstant.AD_LIST);
        }
        database_dNepal.close();

        isAbout_us_data = sharedPreferences.getBoolean("ABOUT_US_DATA", false);

        connectonDetector = new ConnectonDetector(context);
        isConnected = connectonDetector.isConnectedToInternet();

         // Three outcomes: online with no portal list downloads it; online with a list already
         // held opens NavActivity at once; offline loads the cache.
         if(isConnected) {
            if (resultCur_newsPortal.size() <= 0) {
                create_NewsPortals_List_forNews();
            }else {
                launchNavActivity();
            }
        }else {
            Default_DIalog.showDefaultDialog(this, R.string.info , AppConstant.NO_INTERNET);
            getDataOffline();
             // The cache is read right away, but navigation waits 1000 ms after the no-internet
             // dialog is shown.
             new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     launchNavActivity();
                 }
             },1000);
        }
    }

    /**
     * finish() takes the splash screen off the back stack, so Back from NavActivity does not come
     * back here.
     */
    public void launchNavActivity() {
        Intent intent = new Intent(this, NavActivity.class);
        intent.putExtra("LAUNCH_DEFAULT", "DEFAULT");
        startActivity(intent);
        finish();
    }

    /**
     * Reads column index 1 of MISC rows 1 and 2. Row 1 is parsed as a JSON array of PortalDtail
     * and row 2 as one AdNewsListModel object. A missing row throws a NullPointerException before
     * either list is cleared. A null ad model throws after list_News_Ad is cleared, which leaves
     * that list empty.
     */
    public void getDataOffline(){
        try {
            database_dNepal.open();
            String[] portalRow = database_dNepal.return_DATA_MISC(1);
            String[] adRow = database_dNepal.return_DATA_MISC(2);
            database_dNepal.close();
            String portalData 	= portalRow[1];
            String adData = adRow[1];


            resultCur_newsPortal.clear();
            Gson gsonPortalData = new Gson();
            Type portalListType = new TypeToken<List<PortalDtail>>(){}.getType();
            resultCur_newsPortal = gsonPortalData.fromJson(portalData ,portalListType);

            list_News_Ad.clear();
            Gson gsonAdData = new Gson();
            Type adListType = new TypeToken<AdNewsListModel>(){}.getType();
            AdNewsListModel adList = gsonAdData.fromJson(adData ,adListType);
            list_News_Ad = adList.getAdDetails();
        }   catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * A successful response adds two local entries, caches the list as row 1 and then starts the
     * ad download. That download, not this method, opens NavActivity.
     */
    public void create_NewsPortals_List_forNews(){
        AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD)
                .getNewsPortal_List().enqueue(new Callback<NewsPortalListModel>() {
            @Override
            public void onResponse(Call<NewsPortalListModel> call, Response<NewsPortalListModel> response) {
                resultCur_newsPortal.clear();
                Gson gson = new Gson();
                try {
                    resultCur_newsPortal = response.body().getPortalDtails();

                    PortalDtail one_portal = new PortalDtail();
                    one_portal.setSiteName("News All");
                    one_portal.setGAnalytics("");
                    one_portal.setLogoLink("");
                    one_portal.setNativeAd("");
                    one_portal.setNewsLink("");
                    one_portal.setSiteUrl("");

                    // For example, a server list [A, B] becomes [News All, Nepali FM Radio, A, B].
                    // The cached JSON keeps both local entries, so an offline load restores them
                    // too.
                    resultCur_newsPortal.add(0, one_portal);

                    PortalDtail two_portal = new PortalDtail();
                    two_portal.setSiteName("Nepali FM Radio");
                    two_portal.setGAnalytics("");
                    two_portal.setLogoLink("");
                    two_portal.setNativeAd("");
                    two_portal.setNewsLink("");
                    two_portal.setSiteUrl("");

                    resultCur_newsPortal.add(1, two_portal);

                    String jsonPortalData = gson.toJson(resultCur_newsPortal);
                    Log.e("SplashScreen", resultCur_newsPortal.toString());
                    database_dNepal.open();
                    database_dNepal.update_Table_MISC(jsonPortalData, "1");
                    database_dNepal.close();
                    createAdList_forNews();
                    Log.e(TAG, "Newsportal List D");
                }catch (NullPointerException e){
                    getDataOffline();
                    launchNavActivity();
                }
            }

            @Override
            public void onFailure(Call<NewsPortalListModel> call, Throwable ee) {
                Log.e("Splash_Screen", ee.toString());
                // On a network failure the portal list is read from the cache. The ad list is
                // still fetched.
                getDataOffline();
                createAdList_forNews();
            }
        });
    }

    /**
     * Downloads the ad list. Every outcome, including an empty body or a network failure, ends in
     * launchNavActivity.
     */
    public void createAdList_forNews(){
        AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD)
                .getAd_list().enqueue(new Callback<AdNewsListModel>() {
            @Override
            public void onResponse(Call<AdNewsListModel> call, Response<AdNewsListModel> response) {
                // Error responses carry no body; fall back to the cached data
                if (response.body() == null) {
                    getDataOffline();
                    launchNavActivity();
                    return;
                }
                list_News_Ad.clear();
                Gson gsonAdData = new Gson();
                // The whole body is serialised, so row 2 parses back as an AdNewsListModel in
                // getDataOffline.
                String jsonAdData = gsonAdData.toJson(response.body());
                list_News_Ad = response.body().getAdDetails();
                last_question_added_date = response.body().getLastQuesDate();
                database_dNepal.open();
                database_dNepal.update_Table_MISC(jsonAdData, "2");
                database_dNepal.close();
                launchNavActivity();
            }

            @Override
            public void onFailure(Call<AdNewsListModel> call, Throwable ee) {
                getDataOffline();
                launchNavActivity();
            }

        });
    }

}
