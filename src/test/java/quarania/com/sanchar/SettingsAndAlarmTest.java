/*
 * Robolectric tests of the settings screen, the daily alarm scheduling and the alarm broadcast
 * path. The first test toggles settings controls and reads the results back from the default
 * SharedPreferences. The second test seeds those same preference keys before launching NavActivity
 * and checks what it handed to AlarmManager. The third test follows a broadcast from receiver to
 * started service to posted notification. Robolectric services and dialogs are inspected through
 * their shadows rather than by running real system components.
 */
package quarania.com.sanchar;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import quarania.com.sanchar.alarm.News_AlarmReceiver_Evening;
import quarania.com.sanchar.alarm.News_AlarmReceiver_Morning;
import quarania.com.sanchar.alarm.News_AlarmService_Evening;
import quarania.com.sanchar.alarm.News_AlarmService_Morning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAlarmTest {

    /**
     * Reads the same default preferences the activities read and write, so assertions see what a
     * screen saved and seeded values reach the next activity.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingsSaveThePushSwitchAlarmBoxesAndTimes() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // Defaults: push on, morning off, evening on at 19 : 30.
        assertTrue(((Switch) settings.findViewById(R.id.switch_pushNotification_Data)).isChecked());
        // The morning box starts unchecked, so its time row is hidden until the box is ticked.
        assertEquals(View.GONE, settings.findViewById(R.id.relativeLayout_raashifalSetting).getVisibility());
        assertEquals("19 : 30", ((Button) settings.findViewById(R.id.buttonSettingSamaachaarAlarm)).getText().toString());

        ((Switch) settings.findViewById(R.id.switch_pushNotification_Data)).setChecked(false);
        // The fallback is the opposite of the expected value, so the assertion only passes if the
        // switch's listener actually wrote false; the same pattern is used for the two boxes
        // below.
        assertFalse(prefs().getBoolean("PUSH_NOTIFICATION", true));
        ((CheckBox) settings.findViewById(R.id.checkBox_SettingRashifalAlarm)).setChecked(true);
        assertTrue(prefs().getBoolean("NEWS_MORNING_ON", false));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.relativeLayout_raashifalSetting).getVisibility());
        ((CheckBox) settings.findViewById(R.id.checkBox_SettingSamaachaarAlarm)).setChecked(false);
        assertFalse(prefs().getBoolean("NEWS_EVENING_ON", true));
        assertEquals(View.GONE, settings.findViewById(R.id.relativeLayout_SamachaarSetting).getVisibility());

        // The click opens the time dialog, and getLatestDialog returns the one just shown, which
        // is where the picker and the set button live.
        settings.findViewById(R.id.buttonSettingRashifalAlarm).performClick();
        Dialog timeDialog = ShadowDialog.getLatestDialog();
        TimePicker picker = timeDialog.findViewById(R.id.timePicker1);
        // The morning picker opens at minute 15; its hour is not checked here, since the test sets
        // it straight after.
        assertEquals(15, (int) picker.getCurrentMinute());
        picker.setCurrentHour(6);
        picker.setCurrentMinute(45);
        // Only the dialog's set button stores the time; the fallbacks of 0 below differ from 6 and
        // 45, so they fail if nothing was saved.
        timeDialog.findViewById(R.id.buttonDialogSetAlarm).performClick();
        assertEquals(6, prefs().getInt("NEWS_MORNING_HOUR", 0));
        assertEquals(45, prefs().getInt("NEWS_MORNING_MINUTES", 0));
        // The label is the hour and the minute around " : " with no zero padding, so hour 6 and
        // minute 45 give "6 : 45".
        assertEquals("6 : 45", ((Button) settings.findViewById(R.id.buttonSettingRashifalAlarm)).getText().toString());
        // Turned off and on again, the box shows the time saved, not the one the screen opened with.
        ((CheckBox) settings.findViewById(R.id.checkBox_SettingRashifalAlarm)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.checkBox_SettingRashifalAlarm)).setChecked(true);
        assertEquals("6 : 45", ((Button) settings.findViewById(R.id.buttonSettingRashifalAlarm)).getText().toString());

        ((CheckBox) settings.findViewById(R.id.checkBox_SettingSamaachaarAlarm)).setChecked(true);
        settings.findViewById(R.id.buttonSettingSamaachaarAlarm).performClick();
        timeDialog = ShadowDialog.getLatestDialog();
        picker = timeDialog.findViewById(R.id.timePicker1);
        // The evening picker opens at the default hour 19 shown on the button earlier.
        assertEquals(19, (int) picker.getCurrentHour());
        picker.setCurrentHour(20);
        // Only the hour changes, so the saved minute stays at the default 30, and after the box is
        // turned off and on the label reads "20 : 30".
        timeDialog.findViewById(R.id.buttonDialogSetAlarm).performClick();
        ((CheckBox) settings.findViewById(R.id.checkBox_SettingSamaachaarAlarm)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.checkBox_SettingSamaachaarAlarm)).setChecked(true);
        assertEquals("20 : 30", ((Button) settings.findViewById(R.id.buttonSettingSamaachaarAlarm)).getText().toString());
    }

    @Test
    public void navActivitySchedulesBothDailyAlarmsAtTheNextOfTheirTimes() {
        // The morning time an hour ago, so it falls on tomorrow; the evening one an hour ahead.
        Calendar morning = Calendar.getInstance();
        // Because the morning hour is one earlier and the evening hour one later, the fixed
        // minutes don't change which day each alarm falls on. For example, at 14:50 the morning
        // time 13:45 has passed, so it moves to tomorrow, while the evening time 15:05 is still
        // today.
        morning.add(Calendar.HOUR_OF_DAY, -1);
        Calendar evening = Calendar.getInstance();
        evening.add(Calendar.HOUR_OF_DAY, 1);
        // commit() writes synchronously, so the values are stored before NavActivity is built and
        // reads them.
        prefs().edit().putBoolean("NEWS_MORNING_ON", true).putBoolean("NEWS_EVENING_ON", true)
                .putInt("NEWS_MORNING_HOUR", morning.get(Calendar.HOUR_OF_DAY)).putInt("NEWS_MORNING_MINUTES", 45)
                .putInt("NEWS_EVENING_HOUR", evening.get(Calendar.HOUR_OF_DAY)).putInt("NEWS_EVENING_MINUTES", 5).commit();
        // The time is taken before the activity schedules anything, so each trigger time must be
        // at or after it.
        long now = System.currentTimeMillis();
        // Launched with the same LAUNCH_DEFAULT extra the splash screen passes. Creating the
        // activity is all it takes for both alarms to appear below.
        Robolectric.buildActivity(NavActivity.class, new Intent().putExtra("LAUNCH_DEFAULT", "DEFAULT")).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Both alarms repeat once a day.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // The next occurrence lies within one day of now, whichever day it falls on.
            assertTrue(alarm.getTriggerAtMs() >= now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // The alarms are told apart by the receiver class in each PendingIntent's saved
            // intent, since the order of the scheduled alarms is not asserted.
            boolean isMorning = News_AlarmReceiver_Morning.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            Calendar set = isMorning ? morning : evening;
            // The hour is compared with the shifted Calendar and the minute with the seeded 45 or
            // 5.
            assertEquals(set.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
            assertEquals(isMorning ? 45 : 5, at.get(Calendar.MINUTE));
        }
    }

    @Test
    public void theAlarmsBroadcastPostsTheNewsNotificationOpeningNavActivity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An explicit intent names the receiver; idling the main looper delivers it, and the
        // receiver then starts its service.
        app.sendBroadcast(new Intent(app, News_AlarmReceiver_Morning.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Robolectric only records startService calls, so the test builds the service from the
        // recorded intent and calls onHandleIntent itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(News_AlarmService_Morning.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(News_AlarmService_Morning.class, service).create().get().onHandleIntent(service);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The news notification is looked up under id 1.
        Notification posted = shadowOf(notifications).getNotification(1);
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NavActivity.class.getName(), opens.getComponent().getClassName());
        // Tapping it opens NavActivity with the same LAUNCH_DEFAULT extra the splash screen sends.
        assertEquals("DEFAULT", opens.getStringExtra("LAUNCH_DEFAULT"));

        app.sendBroadcast(new Intent(app, News_AlarmReceiver_Evening.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(News_AlarmService_Evening.class.getName(), service.getComponent().getClassName());
        // Clearing the morning's notification first means the count of 1 below can only come from
        // the evening service.
        notifications.cancelAll();
        Robolectric.buildService(News_AlarmService_Evening.class, service).create().get().onHandleIntent(service);
        assertEquals(1, shadowOf(notifications).size());
    }
}
