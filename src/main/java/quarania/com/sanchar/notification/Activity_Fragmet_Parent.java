/*
 * Shows a video fragment opened from a notification. onCreate reads the "video_code", "channel"
 * and "desc" extras from the launching intent and hands them to a Fragment_FbVideo placed in the
 * youtube_fragment container. It also starts loading an interstitial ad. On back, if that ad has
 * loaded, it is shown and the screen moves to SplashScreen once the ad is closed; otherwise it
 * moves there at once. showGoogleBannerAd can add a banner into adViewContainer, which onCreate
 * looks up first.
 */
package quarania.com.sanchar.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import quarania.com.sanchar.R;
import quarania.com.sanchar.SplashScreen;
import quarania.com.sanchar.news.Fragment_FbVideo;

public class Activity_Fragmet_Parent extends AppCompatActivity {
	//vars..
	TextView tvTitle, tvDesc;
	Toolbar toolbar;
	String newsTitle, newsDesc;
	LinearLayout adViewContainer;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forex);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		//set new layout for Banner Ad..
		adViewContainer = (LinearLayout) findViewById(R.id.adViewContainer);

		// onBackPressed reads mInterstitialAd directly, so the ad object has to be created here
		// during onCreate.
		loadGoogle_InterstatialAd();

		//filter values...
		String videoId = getIntent().getStringExtra("video_code");
		String ch_name = getIntent().getStringExtra("channel");
		String desc = getIntent().getStringExtra("desc");

		final Fragment myFragment = new Fragment_FbVideo();

		// The extras are renamed for the fragment: video_code becomes FragData, desc becomes
		// description, and channel becomes channel_name.
		Bundle args = new Bundle();
		args.putString("FragData", videoId);
		args.putString("description", desc);
		args.putString("channel_name", ch_name);
		myFragment.setArguments(args);
		// replace fragment here
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.youtube_fragment, myFragment)
				.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// isLoaded stays false while the request is pending or if it failed, and the user then
		// goes straight to SplashScreen. When it is true, navigation waits for onAdClosed.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();

			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();

					Intent intent = new Intent(Activity_Fragmet_Parent.this, SplashScreen.class);
					// REORDER_TO_FRONT brings an existing SplashScreen in the task to the front
					// instead of stacking a copy. finish removes this screen so back cannot return
					// to it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
					finish();

				}
			});
		} else {
			Intent intent = new Intent(this, SplashScreen.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Creates a new interstitial with the shared full-screen unit ID from SplashScreen and starts
	 * an asynchronous load. The ad is shown at most once, from onBackPressed.
	 */
	private void loadGoogle_InterstatialAd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(SplashScreen.fullScreen_ad_Id);
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Builds a smart-size banner with the given unit ID, appends it to adViewContainer and
	 * requests an ad. adViewContainer must already be found in onCreate, and each call adds one
	 * more banner.
	 */
	public void showGoogleBannerAd(String bannerId) {
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(bannerId);

		adViewContainer.addView(adView);
		AdRequest adRequest_banner = new AdRequest.Builder().build();
		adView.loadAd(adRequest_banner);
	}
}
