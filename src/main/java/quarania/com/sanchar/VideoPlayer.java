/*
 * Shows one video entry. onCreate reads the title, video code, description, publish date and
 * toolbar text from the launching intent's extras, fills the toolbar and two text views, and
 * places a Fragment_YouTube built from the video code into the youtube_fragment container. A smart
 * banner ad is added to adViewContainer and an interstitial is requested while the screen is
 * created, both using ad unit ids read from static fields of SplashScreen. Leaving by the back key
 * or the toolbar home item goes to SplashScreen, first showing the interstitial if it has finished
 * loading. The options menu also offers sharing the app and rating it in a store.
 */
package quarania.com.sanchar;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubePlayerView;

import quarania.com.sanchar.news.Fragment_YouTube;
import quarania.com.sanchar.utils.AppConstant;

public class VideoPlayer  extends AppCompatActivity   {

    Toolbar toolbar;
    LinearLayout adViewContainer;
    String videoCode,newsTitle,videoDesc,publishedDate;
    TextView textViewVideoDtl,textViewVideoDate;
    InterstitialAd mInterstitialAd;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    NotificationManager mainNotificationManager;
    private YouTubePlayerView youTubeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.youtube_player);

        toolbar=findViewById(R.id.toolbar);
        textViewVideoDtl=findViewById(R.id.textViewVideoDtl);
        textViewVideoDate=findViewById(R.id.textViewVideoDate);
        // The toolbar has to be installed as the action bar before getSupportActionBar is called
        // below and in the rest of onCreate.
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adViewContainer=findViewById(R.id.adViewContainer);

        // Must run after adViewContainer is found, because the banner view is added to that
        // container.
        showGoogleBannerAd(SplashScreen.banner_ad_Id);

        // Starts loading the interstitial early so it may be ready when the user leaves.
        // onBackPressed reads mInterstitialAd and relies on this call having run.
        loadGoogle_InterstatialAd();

        // getExtras returns null when the intent carries no extras. The first extras.get then
        // throws the NullPointerException caught below, which leaves every text field null and
        // adds no fragment.
        Bundle extras = getIntent().getExtras();
        try {

            newsTitle = (String) extras.get("VIDEOTITLE");
            videoCode = (String) extras.get("VIDEOCODE");
            videoDesc = (String) extras.get("VIDEO_DESC");
            publishedDate = (String) extras.get("PUBLISHED_DATE");
            String titleBarText = (String) extras.get("TITLE_BAR_TEXT");

            toolbar.setTitle(titleBarText);
            textViewVideoDtl.setText(videoDesc);
            textViewVideoDate.setText(publishedDate);

                // The fragment receives only the video code. replace drops any fragment already in
                // the container, and commit schedules the transaction instead of running it at
                // once.
                Fragment_YouTube fragment = Fragment_YouTube.newInstance(videoCode);
                getSupportFragmentManager().beginTransaction().replace(R.id.youtube_fragment, fragment).commit();

            getSupportActionBar().setTitle(titleBarText);
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        // Runs after the try block in every case, so the action bar title ends up as newsTitle and
        // replaces the TITLE_BAR_TEXT title set inside the try. When the extras were missing,
        // newsTitle is still null here.
        getSupportActionBar().setTitle(newsTitle);
    }

    /**
     * Builds the banner in code: a SMART_BANNER view with the given ad unit id is appended to
     * adViewContainer and immediately asked to load a default request.
     */
    public void showGoogleBannerAd(final String AD_UNIT_ID) {
        AdView googleBannerAdView = new AdView(this);
        googleBannerAdView.setAdSize(AdSize.SMART_BANNER);
        googleBannerAdView.setAdUnitId(AD_UNIT_ID);
        adViewContainer.addView(googleBannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        googleBannerAdView.loadAd(adRequest);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When an interstitial is loaded, it is shown and the move to SplashScreen happens only in its
     * onAdClosed callback. Otherwise it happens at once.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Intent intent;

                            intent = new Intent(VideoPlayer.this, SplashScreen.class);

                    // REORDER_TO_FRONT brings an existing SplashScreen instance forward instead of
                    // stacking a new one when it is already in the task, and finish then removes
                    // this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                }

            });
        } else {

                Intent intent = new Intent(this, SplashScreen.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }

    }
    private void loadGoogle_InterstatialAd() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(SplashScreen.fullScreen_ad_Id);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share_app) {


            String shareSubText = AppConstant.SHARE_APP_TITLE;
            String shareBodyText = AppConstant.SHARE_APP_TEXT;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubText);
            intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
            startActivity(Intent.createChooser(intent, "Share via"));
        }
        switch (item.getItemId()) {

            case R.id.action_rate_app:
                final Uri uri = Uri.parse(AppConstant.MARKET_LINK);
                final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // If no app can handle the store link, a toast is shown and the web link is opened
                // instead.
                try {
                    startActivity(goToMarket);
                } catch (final ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse((AppConstant.APP_LINK))));
                }
                return true;

                case android.R.id.home:
                // The toolbar up arrow behaves like the back key, so it too may show the
                // interstitial before going to SplashScreen.
                onBackPressed();
                return super.onOptionsItemSelected(item);

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
