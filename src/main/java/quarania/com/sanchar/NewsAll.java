/*
 * Process-wide setup that runs before any activity: it keeps a static reference to itself, reads
 * the PUSH_NOTIFICATION preference (default on), starts OneSignal with two handlers and sets the
 * push subscription to match, then initializes the radio player and the analytics tracker.
 * trackScreenView sends a screen-view hit through the APP tracker and dispatches queued hits at
 * once. When a notification is opened, the handler reads the payload's extra data and picks a
 * screen by its "category" field: a web view, a video player or Activity_Fragmet_Parent. A
 * notification with no extra data opens Notification_LaunchingActivity with its title and body.
 */
package quarania.com.sanchar;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

import quarania.com.sanchar.notification.Activity_Fragmet_Parent;
import quarania.com.sanchar.notification.Notification_LaunchingActivity;
import quarania.com.sanchar.notification.WebView_Notification;
import quarania.com.sanchar.radio.RadioPlayer;

public class NewsAll extends Application {

    /**
     * Set in onCreate; getInstance returns null if it is called before that.
     */
    private static NewsAll currentApplication = null;


    static {
        // Runs once when the class loads, before onCreate, so vector drawables referenced from
        // resources work in compat widgets throughout the app.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    @Override
    public void onCreate() {
        super.onCreate();


        currentApplication = this;


        SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(this);

        boolean isPushSubscribed = sharePref.getBoolean("PUSH_NOTIFICATION", true);

        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new OneSignalNotificationOpenedHandler())
                .setNotificationReceivedHandler(new OnesignalNotificationReceiveHandler())
                .init();

        // The subscription follows the stored preference on every start, so a user who turned push
        // off stays unsubscribed after a restart.
        if (isPushSubscribed)
            OneSignal.setSubscription(true);
        else OneSignal.setSubscription(false);


        RadioPlayer.initPlayer(this);
        // Must run before getInstance() on the next line and before any call to
        // getGoogleAnalyticsTracker.
        AnalyticsTracker.initialize(this);

        AnalyticsTracker.getInstance().get(AnalyticsTracker.Target.APP);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
        // by the time onCreate runs.
        MultiDex.install(this);
    }

    public static NewsAll getInstance() {
        return currentApplication;
    }


    /**
     * Synchronized on this application object, so concurrent callers fetch the tracker one at a
     * time.
     */
    public synchronized Tracker getGoogleAnalyticsTracker() {
        return AnalyticsTracker.getInstance().get(AnalyticsTracker.Target.APP);
    }


    public void trackScreenView(String screenName) {
        Tracker t = getGoogleAnalyticsTracker();


        t.setScreenName(screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // Sends queued hits now instead of waiting for the periodic dispatch.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
    }


    /**
     * Only logs the raw notification and any customkey; it changes no state.
     */
    private class OnesignalNotificationReceiveHandler implements OneSignal.NotificationReceivedHandler {

        @Override
        public void notificationReceived(OSNotification notification) {
            JSONObject data = notification.payload.additionalData;
            Log.e("ONe_Signal_Data", " data JSon :" + notification.toJSONObject().toString());
            String customKey;

            if (data != null) {
                // optString with a null default returns null when the key is absent, which the
                // null check below depends on.
                customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.e("OneSignalExample", "customkey set with value: " + customKey);


            }
        }

    }


    private class OneSignalNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            // Read first but used only at the end, to log a button press.
            OSNotificationAction.ActionType actionType = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            String customKey;

            Log.e("ONe_Signal_Data", " data JSon :" + result.toJSONObject().toString());

            if (data != null) {
                customKey = data.optString("customkey", null);

                try {

                    // A missing category makes getString throw JSONException, which the catch
                    // below absorbs, so no screen opens; an unknown category matches no case and
                    // also opens nothing.
                    String category = data.getString("category");
                    Log.e("ONe_Signal_Data", " data JSon :" + category);

                    switch (category) {


                        case "NEWS_LINK":

                            String newsUrl = data.getString("url");
                            Intent intent1 = new Intent(getApplicationContext(), WebView_Notification.class);
                            intent1.putExtra("follow_link", newsUrl);
                            // NEW_TASK is required because startActivity is called from the
                            // application context, not an activity; CLEAR_TASK empties the app's
                            // existing task so the new screen stands alone.
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent1);


                            break;

                        case "LIVE_YOUTUBE":
                            String videoCode = data.getString("VideoCode");
                            String videoTitle = result.notification.payload.title;
                            // The player's toolbar shows the app name, while the video title comes
                            // from the notification.
                            String titleBar = getString(R.string.app_name);

                            Intent intent = new Intent(getApplicationContext(), VideoPlayer.class);
                            intent.putExtra("VIDEOTITLE", videoTitle);
                            intent.putExtra("VIDEOCODE", videoCode);
                            intent.putExtra("TITLE_BAR_TEXT", titleBar);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);


                            break;

                        case "LIVE_FB":

                            String channel_Fb = data.getString("channel");
                            String video_Code_Fb = data.getString("video_code");
                            String video_Title_Fb = result.notification.payload.title;
                            String video_Description_Fb = result.notification.payload.body;


                            Intent intent2 = new Intent(getApplicationContext(), Activity_Fragmet_Parent.class);
                            intent2.putExtra("channel", channel_Fb);
                            intent2.putExtra("video_code", video_Code_Fb);
                            intent2.putExtra("title", video_Title_Fb);
                            intent2.putExtra("desc", video_Description_Fb);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent2);


                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }

                // Logged after the category handling, whether or not a screen was started.
                if (customKey != null)
                    Log.e("OneSignalExample", "customkey set with value: " + customKey);
            } else {
                // A notification without extra data still opens a screen that shows its title and
                // body.
                Intent intent = new Intent(getApplicationContext(), Notification_LaunchingActivity.class);
                intent.putExtra("title", result.notification.payload.title);
                intent.putExtra("description", result.notification.payload.body);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }


            // ActionTaken means one of the notification's buttons was tapped rather than its body.
            if (actionType == OSNotificationAction.ActionType.ActionTaken)
                Log.e("OneSignalExample", "Button pressed with id: " + result.action.actionID);


        }

    }


}
