/*
 * Builds and posts an ongoing notification with a custom layout that shows a station name.
 * Constructing an instance issues it immediately under the fixed ID 2117, which replaces any
 * earlier notification with that ID. The pause icon opens NotificationReturnSlot with DO=stop, and
 * the name text opens NavActivity. The manager is kept in a static field so notificationCancel can
 * remove the notification without holding an instance.
 */
package quarania.com.sanchar.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import quarania.com.sanchar.NavActivity;
import quarania.com.sanchar.R;

public class NotificationPanel {
	private NotificationCompat.Builder nBuilder;
	private Context parent;
	private RemoteViews remoteView;
	private static NotificationManager nManager;

	public NotificationPanel(Context parent, String stationName) {
		this.parent = parent;

		nBuilder = new NotificationCompat.Builder(parent)
				.setVisibility(Notification.VISIBILITY_PUBLIC)
				.setContentTitle("News Collection")
				.setSmallIcon(R.mipmap.ic_launcher) /*Notification icon*/
				.setOngoing(true)
				.setAutoCancel(true);

		// Remote view
		remoteView = new RemoteViews(parent.getPackageName(), R.layout.messageview);
		nBuilder.setContent(remoteView);
		setListeners(remoteView);

		remoteView.setTextViewText(R.id.textViewNotificationRadioName, stationName);

		// Issue notification
		nManager = (NotificationManager) parent.getSystemService(Context.NOTIFICATION_SERVICE);
		// notify comes last so the built notification includes the click intents and station text
		// already set on the same RemoteViews.
		nManager.notify(2117, nBuilder.build());
	}

	public void setListeners(RemoteViews view) {
		//Stop the radio
		Intent stopIntent = new Intent(parent, NotificationReturnSlot.class);
		stopIntent.putExtra("DO", "stop");

		// Both PendingIntents use request code 0, but they target different activity classes. They
		// are therefore distinct and neither overwrites the other.
		PendingIntent stopPendingIntent = PendingIntent.getActivity(parent, 0, stopIntent, 0);
		view.setOnClickPendingIntent(R.id.imgNotificationPause, stopPendingIntent);

		//Go to main app
		Intent appIntent = new Intent(parent, NavActivity.class);
		appIntent.putExtra("LAUNCH_DEFAULT", "Launch_Radio");

		PendingIntent appPendingIntent = PendingIntent.getActivity(parent, 0, appIntent, 0);
		view.setOnClickPendingIntent(R.id.textViewNotificationRadioName, appPendingIntent);
	}

	/**
	 * nManager is null until the first panel is constructed. In that case the cancel throws, and
	 * the catch only prints the stack trace.
	 */
	public static void notificationCancel() {
		try {
			nManager.cancel(2117);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
