/*
 * Keeps one process-wide instance that builds a Google Analytics Tracker from the app_tracker XML
 * config the first time each Target is asked for, then caches it in a map. Later calls for the
 * same Target return that same Tracker.
 */
package quarania.com.sanchar;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one analytics Tracker per target, made on first use. initialize must run first.
 */
public final class AnalyticsTracker {

    public enum Target {
        APP
    }

    private static AnalyticsTracker sInstance;

    private final Map<Target, Tracker> mTrackers = new HashMap<>();
    private final Context mContext;

    private AnalyticsTracker(Context context) {
        // The application context is stored rather than the caller's, so a passed Activity is not
        // held by the static instance.
        mContext = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new AnalyticsTracker(context);
        }
    }

    public static synchronized AnalyticsTracker getInstance() {
        // Returns null until initialize has run.
        return sInstance;
    }

    public synchronized Tracker get(Target target) {
        if (!mTrackers.containsKey(target)) {
            mTrackers.put(target, GoogleAnalytics.getInstance(mContext).newTracker(R.xml.app_tracker));
        }
        return mTrackers.get(target);
    }
}
