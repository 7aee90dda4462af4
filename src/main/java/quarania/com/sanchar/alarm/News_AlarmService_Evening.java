/*
 * Turns each alarm intent from News_AlarmReceiver_Evening into a notification with a fixed
 * message, then releases the receiver's wake lock. IntentService runs onHandleIntent on a worker
 * thread and stops itself once its queue is empty. The notification opens NavActivity with a
 * LAUNCH_DEFAULT extra, plays the default notification sound, shows the launcher icon and is
 * removed when tapped.
 */
package quarania.com.sanchar.alarm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import quarania.com.sanchar.NavActivity;
import quarania.com.sanchar.R;

/**
 * Main logic for alarm. Called by News_AlarmReceiver_Evening
 *
 */

public class News_AlarmService_Evening extends IntentService {

    private NotificationManager alarmNotificationManager;

    public News_AlarmService_Evening() {
        // The name labels the worker thread.
        super("News_AlarmService_Evening");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The notification is posted first, so the wake lock is held until it has been handed to
        // the system.
        sendNotification("\u0924\u093e\u091c\u093e \u0938\u092e\u093e\u091a\u093e\u0930\u0939\u0930\u0941...");
        // Releases the wake lock the receiver took with startWakefulService.
        News_AlarmReceiver_Evening.completeWakefulIntent(intent);
    }

    private void sendNotification(String msg) {
        alarmNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, NavActivity.class);
        // CLEAR_TOP finishes any activities above an existing NavActivity in its task, so a tap
        // returns to that instance.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        notificationIntent.putExtra("LAUNCH_DEFAULT", "DEFAULT");

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(NavActivity.class);
        stackBuilder.addNextIntent(notificationIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // and replaces its extras with these.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder alamNotificationBuilder = new NotificationCompat.Builder(
                this).setContentTitle("Digital Nepal").setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(bm).setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setContentText(msg).setSound(alarmSound).setAutoCancel(true);

        alamNotificationBuilder.setContentIntent(contentIntent);
        // With the fixed id 1, each new notification replaces the previous one, including one
        // posted by News_AlarmService_Morning, which uses the same id.
        alarmNotificationManager.notify(1, alamNotificationBuilder.build());

    }

}
