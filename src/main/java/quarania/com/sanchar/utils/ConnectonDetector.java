/*
 * Reads the active network from the system connectivity service and reports whether it is
 * connected, and whether that connected network is mobile data. A missing service or no active
 * network counts as not connected.
 */
package quarania.com.sanchar.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, and whether it is mobile data.
 */
public class ConnectonDetector {

    private Context context;

    public ConnectonDetector(Context context) {
        this.context = context;
    }

    /**
     * Fetched afresh on each call, so each answer reflects the network at that moment.
     */
    private NetworkInfo activeNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity == null ? null : connectivity.getActiveNetworkInfo();
    }

    public boolean isConnectedToInternet() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public boolean isConnectedToData() {
        NetworkInfo info = activeNetwork();
        // Wi-Fi or any other non-mobile type gives false, even while connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
