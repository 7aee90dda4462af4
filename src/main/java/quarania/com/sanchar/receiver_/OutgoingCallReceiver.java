/*
 * A started service that, for as long as it runs, listens for the new-outgoing-call broadcast and
 * pauses RadioPlayer if it is playing. The receiver is registered in onCreate and unregistered in
 * onDestroy, so it only acts between those two calls.
 */
package quarania.com.sanchar.receiver_;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import quarania.com.sanchar.radio.RadioPlayer;

/**
 * Started by SplashScreen: while it runs, placing an outgoing call pauses the playing radio.
 */
public class OutgoingCallReceiver extends Service {

    private final BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (RadioPlayer.isPlaying()) {
                RadioPlayer.pause();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(callReceiver, new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(callReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
