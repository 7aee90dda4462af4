/*
 * Forwards the alarm broadcast to News_AlarmService_Evening: it readdresses the received intent to
 * that service and starts it with startWakefulService, which holds a wake lock until the service
 * calls completeWakefulIntent.
 */
package quarania.com.sanchar.alarm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * NB: See News_AlarmService_Evening for main logic
 *
 */

public class News_AlarmReceiver_Evening extends WakefulBroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ComponentName comp = new ComponentName(context.getPackageName(), News_AlarmService_Evening.class.getName());

        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }
}
