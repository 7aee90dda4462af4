/*
 * Plays one radio station and shows its details on a player screen with volume, play/pause and
 * previous/next controls, plus optional ads. onCreate reads the current station from default
 * SharedPreferences, fills the info views through setUpUi and starts playback with playRadio.
 * Previous/next step position through the station list shared with Fragment_Fm_List, and
 * playStationAtPosition loads that entry and writes it back under the same preference keys before
 * starting playback. The seekbar drives the music stream volume directly. Which banner,
 * interstitial and native ads load depends on names read from static SplashScreen fields.
 * startRecording copies the station's raw stream to a file on a background thread.
 */
package quarania.com.sanchar;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quarania.com.sanchar.dialog.Default_DIalog;
import quarania.com.sanchar.model.RadioJson;
import quarania.com.sanchar.news.Fragment_Fm_List;
import quarania.com.sanchar.notification.NotificationPanel;
import quarania.com.sanchar.radio.RadioPlayer;
import quarania.com.sanchar.ui.TextAwesome;
import quarania.com.sanchar.utils.AppConstant;
import quarania.com.sanchar.utils.CheckValues;

public class Single_PlayerDirect extends AppCompatActivity {

    private static final int REQUEST_AUDIO = 0;
    LinearLayout adViewContainer;
    MediaRecorder recorder;
    public static TextAwesome btnStartRecording;
    public static TextAwesome btnStopRecording;
    /**
     * The copy loop in startRecording checks this before each byte, so clearing it ends the copy
     * after the current byte.
     */
    boolean isRecordingOn = false;


    /**
     * Loaded from preferences in onCreate and replaced by playStationAtPosition; setUpUi renders
     * the text values, and the two URLs are what RadioPlayer.startPlaying receives.
     */
    String nowPlaying, nowPlayingAddress, nowPlayingUrl, nowPlayingUrlSecond, nowplayingPhone, nowPlayingWeb, nowPlayingEmail;
    //Define Views
    TextView tvRadioName, tvRadioAddress, tvRadioPhone, tvRadioWeb, tvRadioEmail;
    /**
     * Static label under the play button, holding "Play" or "Pause" to match the button icon.
     */
    public static TextView mPlayTv;
    RelativeLayout rlPhone, rlEmail, rlWeb;
    private SeekBar seekbarVolume;
    /**
     * Field initializers run when the activity object is constructed, so this is the activity
     * itself, usable as a Context from the anonymous listeners below.
     */
    Context context = this;
    private static final int RC_STORAGE_PERM = 124;
    /**
     * Replaced in onCreate by the list reference from Fragment_Fm_List, so it may be null.
     */
    public List<RadioJson> resultCurRadio = new ArrayList<>();
    RadioJson selectedRadio;
    /**
     * Index into resultCurRadio, taken from the RADIO_POSITION extra; the buttons step it first
     * and playStationAtPosition then clamps it to the list bounds.
     */
    int position = 0;
    ImageView imRadioNext, imRadioPrevious;
    /**
     * Static so they can be reached without an activity instance; each is assigned in onCreate,
     * and until then it is null.
     */
    public static TextAwesome mAddToFav, mNextBtn, mPreviousBtn, mShortcutButton, mPlayPauseButton;
    /**
     * Static and created in onCreate; showDialog does nothing while it is still null.
     */
    public static ProgressDialog mProgressDialog;

    //google ad
    com.google.android.gms.ads.InterstitialAd mGoogle_InterstitialAd;
    //Audience Network ad
    private AdView adViewFb;
    com.facebook.ads.InterstitialAd fb_InterstitialAd;
    private NativeAd nativeAd;
    //Action Bar
    Toolbar toolbar;

    /**
     * Shows the shared loading dialog only if onCreate has created it and it is not already
     * visible, so repeated calls do not stack dialogs; the user can cancel it with back.
     */
    public static void showDialog() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(AppConstant.LOADING_MESSAGE);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_single_player);
        // Created before the ad and playback calls below, so showDialog works from this point on.
        mProgressDialog = new ProgressDialog(this);
        seekbarVolume = (SeekBar) findViewById(R.id.seekbar_volume);

        //set Toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The up arrow this enables reaches onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);

        //facebook ad
        FacebookSdk.sdkInitialize(getApplicationContext());

        recorder = new MediaRecorder();


        // This shares the list reference held by Fragment_Fm_List. When it is null,
        // playStationAtPosition shows a dialog instead of changing station.
        resultCurRadio = Fragment_Fm_List.resultCur_Radio;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // With nothing stored, the text fields read "NO RADIO SELECTED" and both URLs read "NO
        // URL", which playRadio passes to startPlaying unchanged.
        nowPlaying = sharedPreferences.getString("NOWPLAYING", "NO RADIO SELECTED");
        nowPlayingAddress = sharedPreferences.getString("RADIOADDRESS", "NO RADIO SELECTED");
        nowplayingPhone = sharedPreferences.getString("RADIOPHONE", "NO RADIO SELECTED");
        nowPlayingWeb = sharedPreferences.getString("RADIOWEB", "NO RADIO SELECTED");
        nowPlayingEmail = sharedPreferences.getString("RADIOEMAIL", "NO RADIO SELECTED");
        nowPlayingUrl = sharedPreferences.getString("RADIOURLL", "NO URL");
        nowPlayingUrlSecond = sharedPreferences.getString("RADIOURL2", "NO URL");
        tvRadioName = findViewById(R.id.textView_radio_single_name);
        tvRadioAddress = findViewById(R.id.textViewRadioInfoAddress);
        tvRadioPhone = findViewById(R.id.textViewRadioInfoPhone);
        tvRadioWeb = findViewById(R.id.textViewRadioInfoWeb);
        tvRadioEmail = findViewById(R.id.textViewRadioInfoEmail);
        rlPhone = findViewById(R.id.relativeLayout_phone);
        rlEmail = findViewById(R.id.relativeLayout_email);
        rlWeb = findViewById(R.id.relativeLayout_web);
        mPlayTv = findViewById(R.id.playTV);
        imRadioNext = findViewById(R.id.imageView_radio_single_next);
        imRadioPrevious = findViewById(R.id.imageView_radio_single_previous);

        // The launching intent must carry RADIO_POSITION as an Integer; if the intent has no
        // extras, getExtras() returns null and this line throws.
        position = (Integer) getIntent().getExtras().get("RADIO_POSITION");
        // Each ad selector reads its network name from SplashScreen and does nothing for "No Ad".
        showBannerSelectedAd();
        showSelectedAd_Interstatial();
        selectNativeAd();
        //Set text in TextViews
        setUpUi();

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        //maximum value of seekBar
        int maxVolume = 15;
        // Seekbar progress 0–15 is passed straight through as the STREAM_MUSIC volume index.
        seekbarVolume.setMax(maxVolume);

        seekbarVolume.incrementProgressBy(1);
        //get current media volume
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // This runs before the listener is attached, so setting the initial position does not call
        // setStreamVolume.
        seekbarVolume.setProgress(currentVolume);

        //seek bar change listener
        seekbarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Fires for both user drags and programmatic changes; flag 0 means no system
                // volume UI is shown.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        //Play Pause Button
        mPlayPauseButton = findViewById(R.id.playButton);
        // 50sp is the resting size; the touch listener below enlarges it to 60sp while the button
        // is pressed.
        mPlayPauseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);

        // The icon and label reflect whether RadioPlayer is already playing when the screen opens.
        if (RadioPlayer.isPlaying()) {
            mPlayPauseButton.setText(getResources().getString(R.string.fa_pause));
            mPlayTv.setText("Pause");
        } else {
            mPlayPauseButton.setText(getResources().getString(R.string.fa_play_circle_o));
            mPlayTv.setText("Play");
        }
        mPlayPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause path: the CheckValues flags are cleared, playback stops and the
                // notification is removed, in that order.
                if (RadioPlayer.isPlaying()) {
                    mPlayTv.setText("Play");
                    mPlayPauseButton.setText(getResources().getString(R.string.fa_play_circle_o));
                    CheckValues.setRadioPaused();
                    CheckValues.setRadioOff();
                    RadioPlayer.stopPlaying();
                    NotificationPanel.notificationCancel();

                } else {
                    if (RadioPlayer.isPlaying()) {
                        RadioPlayer.stopPlaying();
                        CheckValues.setRadioPaused();
                        CheckValues.setRadioOff();
                        NotificationPanel.notificationCancel();
                    } else {
                        // The CheckValues flags are reset before startPlaying is called;
                        // playStationAtPosition uses the same order.
                        CheckValues.isPlayedFromNotification = false;
                        CheckValues.setRadioOff();
                        CheckValues.setRadioPaused();
                        // Restarts the station currently held in the fields, using both URLs.
                        RadioPlayer.startPlaying(context, nowPlayingUrl, nowPlayingUrlSecond);
                        sendNotification("Playing Radio");
                    }
                    // The label and icon switch to the pause state after the play branch runs.
                    mPlayTv.setText("Pause");
                    mPlayPauseButton.setText(getResources().getString(R.string.fa_pause));

                }
            }

        });
        //Play Pause Button On Touch
        mPlayPauseButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN and ACTION_UP change the size; returning false leaves the event
                // unconsumed, so the click listener still fires.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mPlayPauseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mPlayPauseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);
                }
                return false;
            }
        });


        //Previous button on click
        imRadioPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back first, then lets playStationAtPosition clamp: from position 0 this
                // gives -1, which is reset to 0 with a "No more radio." toast.
                position = position - 1;
                try {
                    // A SecurityException from playback is printed and otherwise ignored, leaving
                    // position at its stepped value.
                    playStationAtPosition();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

        });


        //Next button on click
        imRadioNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward; with 5 stations and position 4 this gives 5, which
                // playStationAtPosition resets to 4 with a toast.
                position = position + 1;
                try {
                    playStationAtPosition();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

        });
        //Next Btn
        mNextBtn = findViewById(R.id.nextButton);
        mNextBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same behaviour as imRadioNext: both controls advance the shared position field.
                position = position + 1;
                try {
                    playStationAtPosition();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

        });

        //Next Btn On Touch
        mNextBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mNextBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mNextBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);
                }
                return false;
            }
        });

        //Previous Btn
        mPreviousBtn = findViewById(R.id.previosButton);
        mPreviousBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);
        mPreviousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same behaviour as imRadioPrevious, using the same position field.
                position = position - 1;
                try {
                    playStationAtPosition();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

            }
        });

        //Previous Btn On Touch
        mPreviousBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mPreviousBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mPreviousBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50f);
                }
                return false;
            }
        });

        //start when activity starts
        playRadio();
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default, which finishes the activity; the up arrow also ends up
        // here.
        super.onBackPressed();
    }


    /**
     * Loads the station at position from the shared list, saves it as the current station in
     * preferences, refreshes the views and restarts playback; out-of-range positions and a null
     * list change no station.
     */
    private void playStationAtPosition() {
        // Reset on every call, including the out-of-range and null-list paths.
        RadioPlayer.isDismissed[0] = false;
        if (resultCurRadio != null) {
            // Indices 0 through size()-1 are loaded here; an index before the start or at or past
            // the end shows the toast instead. The caller has already stepped position, so the
            // toast path puts it back on the end station.
            if (position < 0) {
                position = 0;
                Toast.makeText(getApplicationContext(), "No more radio.", Toast.LENGTH_SHORT).show();
            } else if (position >= resultCurRadio.size()) {
                position = resultCurRadio.size() - 1;
                Toast.makeText(getApplicationContext(), "No more radio.", Toast.LENGTH_SHORT).show();
            } else {
                // Example: with position 2, the third RadioJson supplies the name, address and
                // both URLs.
                selectedRadio = resultCurRadio.get(position);
                nowPlaying = selectedRadio.getStationName();
                nowPlayingAddress = selectedRadio.getAddress();
                // Phone, web and email are blanked both here and in preferences, so setUpUi hides
                // their rows for any station reached through this method.
                nowplayingPhone = "";
                nowPlayingWeb = "";
                nowPlayingEmail = "";
                nowPlayingUrl = selectedRadio.getUrl();
                nowPlayingUrlSecond = selectedRadio.getUrl2();

                // Saved under the keys onCreate and sendNotification read, so later reads see the
                // newly chosen station.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putString("NOWPLAYING", selectedRadio.getStationName());
                editor.putString("RADIOURLL", selectedRadio.getUrl());
                editor.putString("RADIOURL2", selectedRadio.getUrl2());
                editor.putString("RADIOADDRESS", selectedRadio.getAddress());
                editor.putString("RADIOPHONE", "");
                editor.putString("RADIOWEB", "");
                editor.putString("RADIOEMAIL", "");
                // apply() writes in the background; the in-memory fields above already hold the
                // new values.
                editor.apply();
                setUpUi();

                CheckValues.setRadioOff();
                // The pause icon and label are set before playback starts, so the UI shows the
                // playing state immediately.
                mPlayPauseButton.setText(getResources().getString(R.string.fa_pause));
                mPlayTv.setText("Pause");
                CheckValues.setRadioPaused();
                CheckValues.isPlayedFromNotification = false;
                // The CheckValues flags and isPlayedFromNotification are reset before this call,
                // as in the play button's start path.
                RadioPlayer.startPlaying(context, nowPlayingUrl, nowPlayingUrlSecond);
            }
        } else {
            // Reached when the shared list was null at onCreate; a fixed message string is shown
            // with the app name as title, and position keeps its stepped value.
            Default_DIalog.showDefaultDialog(getApplicationContext(), R.string.app_name, "\u092a\u094d\u0930\u093e\u092c\u093f\u0927\u093f\u0915 \u0915\u093e\u0930\u0923\u0932\u0947 \u0930\u0947\u0921\u093f\u092f\u094b \u092c\u091c\u094d\u0928 \u0938\u0915\u0947\u0928\u0964 \u0915\u0943\u092a\u092f\u093e \u092a\u0942\u0930\u094d\u0923 \u092a\u094d\u0930\u092f\u093e\u0938 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0932\u093e\u0964\u0964 ");
        }
    }


    /**
     * Each of the five values is shown when it is non-null and non-empty; otherwise name and
     * address hide only their text view, while phone, email and web hide their whole row layout.
     */
    private void setUpUi() {
        if (nowPlaying != null && !nowPlaying.equals("")) {
            tvRadioName.setText(nowPlaying);
        } else {
            tvRadioName.setVisibility(View.GONE);
        }

        if (nowPlayingAddress != null && !nowPlayingAddress.equals("")) {
            tvRadioAddress.setText(nowPlayingAddress);
        } else {
            tvRadioAddress.setVisibility(View.GONE);
        }

        if (nowplayingPhone != null && !nowplayingPhone.equals("")) {
            tvRadioPhone.setText(nowplayingPhone);
        } else {
            rlPhone.setVisibility(View.GONE);
        }

        if (nowPlayingEmail != null && !nowPlayingEmail.equals("")) {
            tvRadioEmail.setText(nowPlayingEmail);
        } else {
            rlEmail.setVisibility(View.GONE);
        }

        if (nowPlayingWeb != null && !nowPlayingWeb.equals("")) {
            tvRadioWeb.setText(nowPlayingWeb);
        } else {
            rlWeb.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the saved station name and URL from the same keys that playStationAtPosition writes.
     */
    private void sendNotification(String status) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String stationName = sharedPreferences.getString("NOWPLAYING", "NO RADIO SELECTED");
        String url = sharedPreferences.getString("RADIOURLL", "NO URL");

    }

    /**
     * Called at the end of onCreate, once every listener is wired, to start the preference-loaded
     * station automatically.
     */
    private void playRadio() {
        mPlayTv.setText("Pause");
        RadioPlayer.startPlaying(context, nowPlayingUrl, nowPlayingUrlSecond);
        sendNotification("Playing Radio");
    }


    /**
     * Switching on a String throws if the name is null; names matching no case, and "FlyMob" or
     * "No Ad", load nothing.
     */
    public void showSelectedAd_Interstatial() {

        String adName = SplashScreen.fullScreen_ad_Name;
        switch (adName) {
            case "AdMob":
                showGoogle_InterstatialAd();
                break;
            case "Audience Network":
                showAudienceNetworkInterstitalAd();
                break;
            case "FlyMob":
                break;
            case "No Ad":
                break;
        }
    }

    /**
     * Chooses the banner network by name; an unmatched name adds no banner.
     */
    public void showBannerSelectedAd() {

        String adName = SplashScreen.banner_ad_Name;
        switch (adName) {
            case "AdMob":
                showGoogleBannerAd();
                break;
            case "Audience Network":
                showFacebookBannerAd();
                break;
            case "No Ad":
                break;
        }
    }

    /**
     * Only Audience Network has a native ad path; any other name shows nothing.
     */
    public void selectNativeAd() {
        String adName = SplashScreen.native_ad_Name;
        switch (adName) {
            case "Audience Network":
                showNativeAd();
                break;
            case "No Ad":
                break;
        }
    }

    //Showing Banner Ad
    public void showGoogleBannerAd() {
        // The AdMob banner is added and loaded only when the layout has adViewContainer;
        // SMART_BANNER sizes it to the screen width.
        adViewContainer = findViewById(R.id.adViewContainer);
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(SplashScreen.banner_ad_Id);

        if (adViewContainer != null) {
            adViewContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
    }

    public void showFacebookBannerAd() {
        adViewContainer = findViewById(R.id.adViewContainer);
        // A 50-dp-high Audience Network banner built with the application context and the shared
        // banner unit id.
        adViewFb = new com.facebook.ads.AdView(getApplicationContext(), SplashScreen.banner_ad_Id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adViewContainer.addView(adViewFb);
        // Request an ad
        adViewFb.loadAd();
    }

    //Showing Interstatial Ad
    private void showAudienceNetworkInterstitalAd() {
        Log.e("SinglePlayer", "InsideAudience");
        fb_InterstitialAd = new com.facebook.ads.InterstitialAd(this, SplashScreen.fullScreen_ad_Id);
        // On load the listener shows the ad immediately, so it appears whenever loading finishes.
        fb_InterstitialAd.loadAd();
        fb_InterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("SinglePlayer", "InsideAudience Displayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("SinglePlayer", "InsideAudience Dismissed");
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                Log.e("SinglePlayer", "InsideAudience Error :" + adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the interstitial the moment it finishes loading.
                fb_InterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    private void showGoogle_InterstatialAd() {
        // Prepare the Interstitial Ad
        mGoogle_InterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // Insert the Ad Unit ID
        mGoogle_InterstitialAd.setAdUnitId(SplashScreen.fullScreen_ad_Id);

        // The request is built here, but loadAd runs only after the listener is attached, so the
        // onAdLoaded callback is in place first.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Set an AdListener to listen to the event of the Ad loading
        mGoogle_InterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // Shows the interstitial as soon as it loads.
                mGoogle_InterstitialAd.show();
            }
        });
        // Load ads into Interstitial Ads
        mGoogle_InterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the default.
        super.onDestroy();
    }


    /**
     * Requests a native ad and, once it loads, inflates ad_unit into MainContainer and binds the
     * ad's text, icon, media and AdChoices views to it.
     */
    private void showNativeAd() {
        nativeAd = new NativeAd(this, SplashScreen.native_ad_Id);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one currently held in nativeAd.
                if (ad != nativeAd) {
                    return;
                }
                FrameLayout adContainer = findViewById(R.id.MainContainer);
                // Inflated with attachToRoot false and then added explicitly, so layout params
                // come from adContainer while the view is attached only once.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ad_unit, adContainer, false);
                adContainer.addView(adView);
                AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                MediaView nativeMediaView = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                // Index 0 puts the AdChoices view first in the ad layout.
                adView.addView(adChoicesView, 0);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable.
                nativeAd.registerViewForInteraction(adView, nativeMediaView, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        // Request an ad
        nativeAd.loadAd();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        switch (item.getItemId()) {
            // After break, the id checks below do not match home, so the super call at the end
            // also runs.
            case android.R.id.home:
                onBackPressed();
                break;
        }


        // Opens the market link; if no app can handle it, shows a toast and opens the web link
        // instead.
        if (id == R.id.action_rate_app) {
            Uri uri = Uri.parse(AppConstant.MARKET_LINK);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                Intent gotoPlay = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConstant.APP_LINK));
                startActivity(gotoPlay);
            }
            // Returning true marks the item as handled, so super is skipped.
            return true;
        }

        // Opens a chooser with a plain-text share; this branch does not return, so super is also
        // called.
        if (id == R.id.action_share_app) {
            String shareBody = AppConstant.SHARE_APP_TEXT;
            String title = AppConstant.SHARE_APP_TITLE;
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * On a background thread, copies the raw bytes of nowPlayingUrl into a file under external
     * storage in "All fm radio/My Recordings", reading one byte at a time until the stream ends or
     * isRecordingOn is false.
     */
    public void startRecording() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The stream is opened on this worker thread because Android disallows network
                    // access on the main thread.
                    InputStream url = new URL(nowPlayingUrl).openStream();
                    Log.e("Recording_", "url.openStream()" + url);
                    // hh is the 12-hour clock, and this pattern has no spaces or colons, so the
                    // replaceAll calls below leave it unchanged.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm");
                    String myDateString = dateFormat.format(new Date());
                    File sdCard = Environment.getExternalStorageDirectory();
                    String baseDir = sdCard.getPath();
                    File mydir = new File(baseDir, "/All fm radio");
                    // mkdir creates one level at a time, so the parent must exist before the
                    // child; the second check below also covers an existing parent without the
                    // child.
                    if (!mydir.exists()) {
                        mydir.mkdir();
                        File mydirInside = new File(mydir, "/My Recordings");
                        mydirInside.mkdir();
                    }
                    File fileInside = new File(mydir, "/My Recordings");
                    if (!fileInside.exists()) {
                        fileInside.mkdir();
                        Log.v("", "inside mkdir");
                    }
                    // Station name, two spaces, timestamp and ".mp3"; the station name is used
                    // as-is in the file name.
                    String filePath = nowPlaying + "  " + myDateString.replaceAll(" ", "_").replaceAll(":", "-") + ".mp3";
                    File file = new File(fileInside, filePath);
                    Log.e("file===========path", "" + file);
                    // An existing file with the same name is deleted first, so two recordings of
                    // the same station with the same hh:mm stamp keep only the later one.
                    if (file.exists()) {
                        file.delete();
                    }
                    Log.e("Recording_", "FileOutputStream: " + file);
                    FileOutputStream fos = new FileOutputStream(file);
                    Log.e("Recording_", "FileOutputStream: " + file);
                    int bytesRead = 0;
                    // Each pass reads one byte and logs the running count; -1 means the stream has
                    // ended.
                    while (isRecordingOn) {
                        int data = url.read();

                        if (data == -1) {
                            break;
                        } else {
                            Log.e("Recording_", "bytesRead=" + bytesRead);
                            fos.write(data);
                            bytesRead++;
                        }
                    }
                } catch (IOException e) {
                    // Any IOException, whether from opening, creating the file or reading, ends
                    // the thread after it is logged.
                    e.printStackTrace();
                    Log.e("Recording_", e.toString());
                }
            }
        });
        thread.start();
    }


}
