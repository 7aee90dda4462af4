/*
 * Opens the "follow_link" URL from the launching intent in a WebView, with a banner ad and a
 * preloaded interstitial. webView and pBar are static so the static load_url can reach them, which
 * means load_url works only after onCreate has assigned webView. MyBrowser keeps followed links
 * inside the WebView and hides the progress bar when a page finishes. Back uses the same path as
 * the video screen: show the ad if it has loaded, then move to SplashScreen.
 */
package quarania.com.sanchar.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import quarania.com.sanchar.R;
import quarania.com.sanchar.SplashScreen;

public class WebView_Notification extends AppCompatActivity {

	static WebView webView;
	static ProgressBar pBar;
	String themeColor;
	Toolbar toolbar;
	LinearLayout adViewContainer;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view_news);

		//set new layout for Banner Ad..
		adViewContainer = (LinearLayout) findViewById(R.id.adViewContainer);

		// The banner goes into adViewContainer, so the container lookup just above has to come
		// first.
		showGoogleBannerAd(SplashScreen.banner_ad_Id);
		loadGoogle_InterstatialAd();

		webView = (WebView) findViewById(R.id.web_view);
		pBar = (ProgressBar) findViewById(R.id.progressBar);

		// The client is set before the first load so that page's completion hides the progress
		// bar.
		WebViewClient webViewClient = new MyBrowser();
		webView.setWebViewClient(webViewClient);
		// The custom user agent replaces the WebView default for every request this view makes.
		webView.getSettings().setUserAgentString("android.newsapp.example");

		String web_url = getIntent().getStringExtra("follow_link");
		load_url(web_url);
	}

	public void showGoogleBannerAd(String bannerId) {
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(bannerId);

		adViewContainer.addView(adView);
		AdRequest adRequest_banner = new AdRequest.Builder().build();
		adView.loadAd(adRequest_banner);
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first, and it normally finishes the activity. The ad
		// check and SplashScreen launch below still execute afterwards.
		super.onBackPressed();
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();

			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();

					Intent intent = new Intent(WebView_Notification.this, SplashScreen.class);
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

	private void loadGoogle_InterstatialAd() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(SplashScreen.fullScreen_ad_Id);
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.home) {
			// Navigates up to the parent activity declared for this screen.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reapplies the settings on every call: images load automatically, file access is off and
	 * JavaScript is on. The Referer header goes only with this load; links followed through
	 * MyBrowser call loadUrl without it.
	 */
	public static void load_url(String url) {
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("Referer", "http://android.newsapp.example/");
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadUrl(url, extraHeaders);
	}

	private class MyBrowser extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// Loading the URL here and returning true keeps each followed link inside this WebView
			// instead of handing it to another app.
			webView.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Nothing shown here makes the bar visible again, so it stays hidden for later pages.
			pBar.setVisibility(View.GONE);
		}
	}
}
