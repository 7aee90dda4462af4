/*
 * Shows and saves the user's notification and news-alarm settings in the default
 * SharedPreferences. onCreate reads the stored flags and times, sets the switch, checkboxes, time
 * panels and labels from them, and only then attaches listeners, so each later change is written
 * straight back. The morning and evening time buttons each open a TimePicker dialog that saves the
 * chosen hour and minute and refreshes the button label. The morning and evening settings use
 * separate keys but the same default times in onCreate and in the two dialog methods. The toolbar
 * menu offers rating and sharing the app, and the up arrow acts as Back.
 */
package quarania.com.sanchar;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TimePicker;
import android.widget.Toast;

import quarania.com.sanchar.utils.AppConstant;

public class Setting_Activity extends AppCompatActivity{

    /**
     * Holds the activity itself; the listeners reach it as Setting_Activity.this.context to build
     * preference editors and dialogs.
     */
    Context context = this;
    Switch pushNotification;

    /**
     * These labels show a stored time as "hour : minutes"; the dialog save handlers also write to
     * them after storing a new time.
     */
    static Button button_morning_alarm, button_evening_alarm;
    /**
     * Each panel holds one time button and is visible only while its checkbox is ticked.
     */
    RelativeLayout setting_morning_alarm , setting_evening_alarm;
    CheckBox morning_alarm_Check , evening_alarm_Check;

    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pushNotification = (Switch)findViewById(R.id.switch_pushNotification_Data);
        button_morning_alarm = (Button)findViewById(R.id.buttonSettingRashifalAlarm);

        button_evening_alarm = (Button)findViewById(R.id.buttonSettingSamaachaarAlarm);
        setting_morning_alarm = (RelativeLayout)findViewById(R.id.relativeLayout_raashifalSetting);
        setting_evening_alarm  = (RelativeLayout)findViewById(R.id.relativeLayout_SamachaarSetting);
        // Both panels start hidden; the stored on/off flags read below decide which ones become
        // visible.
        setting_morning_alarm.setVisibility(View.GONE);
        setting_evening_alarm.setVisibility(View.GONE);

        morning_alarm_Check  =(CheckBox)findViewById(R.id.checkBox_SettingRashifalAlarm);
        evening_alarm_Check = (CheckBox)findViewById(R.id.checkBox_SettingSamaachaarAlarm);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A one-element array lets the anonymous switch listener update a value captured from a
        // final local.
        final boolean[] pushNotificationValue = {sharedPreferences.getBoolean("PUSH_NOTIFICATION", true)};

        // These defaults (morning 7:15, evening 19:30) must match the ones in
        // showMorningAlarm_Dialog and showEveningAlarm_Dialog, or the button and the picker
        // disagree before the first save.
        final int news_alarm_morning_Hour = sharedPreferences.getInt("NEWS_MORNING_HOUR", 7);
        final int news_alarm_morning_Mins = sharedPreferences.getInt("NEWS_MORNING_MINUTES", 15);
        final int news_alarm_evening_Hour = sharedPreferences.getInt("NEWS_EVENING_HOUR", 19);
        final int news_alarm_evening_Mins = sharedPreferences.getInt("NEWS_EVENING_MINUTES", 30);

        // The defaults differ, morning off and evening on, so on a fresh install only the evening
        // panel shows, labelled "19 : 30".
        final boolean news_alarm_on_morning = sharedPreferences.getBoolean("NEWS_MORNING_ON", false);
        final boolean news_alarm_on_evening = sharedPreferences.getBoolean("NEWS_EVENING_ON", true);

        // The checkbox listeners are attached further down, so these setChecked calls do not
        // trigger a write back to preferences. Minutes are joined without padding, so a stored 7
        // and 5 shows as "7 : 5".
        if (news_alarm_on_morning){
            morning_alarm_Check.setChecked(true);
            setting_morning_alarm.setVisibility(View.VISIBLE);
            button_morning_alarm.setText(news_alarm_morning_Hour + " : " + news_alarm_morning_Mins);
        }else {
            morning_alarm_Check.setChecked(false);
            setting_morning_alarm.setVisibility(View.GONE);
        }

        if (news_alarm_on_evening){
            evening_alarm_Check.setChecked(true);
            setting_evening_alarm.setVisibility(View.VISIBLE);
            button_evening_alarm.setText(news_alarm_evening_Hour + " : " + news_alarm_evening_Mins);
        }else {
            evening_alarm_Check.setChecked(false);
            setting_evening_alarm.setVisibility(View.GONE);
        }



        // Set before the listener is attached, so restoring the stored value writes nothing.
        pushNotification.setChecked(pushNotificationValue[0]);
        pushNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle stores the new value at once; apply() writes asynchronously and does
                // not report failure.
                pushNotificationValue[0] = isChecked;
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                        (Setting_Activity.this.context).edit();
                editor.putBoolean("PUSH_NOTIFICATION",  pushNotificationValue[0]);
                editor.apply();

            }
        });

        // The button sits inside the morning panel, so the picker can only be opened while the
        // morning checkbox is ticked.
        button_morning_alarm.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                showMorningAlarm_Dialog(Setting_Activity.this.context);
            }
        });

        // Ticking shows the panel, refreshes the label and stores NEWS_MORNING_ON as true.
        // Unticking hides the panel and stores false, but leaves the stored hour and minutes
        // alone, so ticking again brings back the last saved time.
        morning_alarm_Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setting_morning_alarm.setVisibility(View.VISIBLE);
                    // The stored time is read again, so a time saved from the dialog shows here.
                    button_morning_alarm.setText(sharedPreferences.getInt("NEWS_MORNING_HOUR", 7) + " : " + sharedPreferences.getInt("NEWS_MORNING_MINUTES", 15));
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                            (Setting_Activity.this.context).edit();
                    editor.putBoolean("NEWS_MORNING_ON", true);
                    editor.apply();
                }else {
                    setting_morning_alarm.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                            (Setting_Activity.this.context).edit();
                    editor.putBoolean("NEWS_MORNING_ON", false);
                    editor.apply();

                }
            }
        });

        // Same behaviour as the morning checkbox, using the NEWS_EVENING_* keys and the 19:30
        // defaults.
        evening_alarm_Check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setting_evening_alarm.setVisibility(View.VISIBLE);
                    // Reads the stored evening time again, as the morning branch does.
                    button_evening_alarm.setText(sharedPreferences.getInt("NEWS_EVENING_HOUR", 19) + " : " + sharedPreferences.getInt("NEWS_EVENING_MINUTES", 30));
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                            (Setting_Activity.this.context).edit();
                    editor.putBoolean("NEWS_EVENING_ON", true);
                    editor.apply();
                }else {
                    setting_evening_alarm.setVisibility(View.GONE);
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                            (Setting_Activity.this.context).edit();
                    editor.putBoolean("NEWS_EVENING_ON", false);
                    editor.apply();

                }
            }
        });

        button_evening_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEveningAlarm_Dialog(Setting_Activity.this.context);
            }
        });
    }

    /**
     * Opens a dialog without a title from dialog_set_alarm, with the TimePicker preset to the
     * stored morning time (7:15 if none is stored). Only the dialog's button saves: it stores the
     * picked hour and minute, updates button_morning_alarm and closes the dialog. Closing the
     * dialog any other way saves nothing.
     */
    private void showMorningAlarm_Dialog(final Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_set_alarm);

        Button set_morning_alarm = (Button)dialog.findViewById(R.id.buttonDialogSetAlarm);
        final TimePicker timePicker = (TimePicker)dialog.findViewById(R.id.timePicker1);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int hour = sharedPreferences.getInt("NEWS_MORNING_HOUR", 7);
        int minutes = sharedPreferences.getInt("NEWS_MORNING_MINUTES", 15);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minutes);
        dialog.setTitle(R.string.set_alarm);
        dialog.show();
        // The size is set after show(). Integer arithmetic runs left to right: a 1080 px wide
        // screen gives 1080 * 6 = 6480, then / 7 = 925 px.
        dialog.getWindow().setLayout(width * 6/7 , ViewGroup.LayoutParams.WRAP_CONTENT);
        set_morning_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentHour returns the 0–23 hour whatever the picker's display mode, so 7:45
                // PM is stored as 19 and labelled "19 : 45".
                int hour = timePicker.getCurrentHour();
                int minutes = timePicker.getCurrentMinute();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                        (context).edit();
                editor.putInt("NEWS_MORNING_HOUR",  hour);
                editor.putInt("NEWS_MORNING_MINUTES",  minutes);
                editor.apply();
                button_morning_alarm.setText(hour + " : " + minutes);
                dialog.dismiss();

            }
        });
    }

    /**
     * Evening counterpart of showMorningAlarm_Dialog, with defaults 19:30 and the NEWS_EVENING_*
     * keys.
     */
    private void showEveningAlarm_Dialog(final Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_set_alarm);

        Button set_evening_alarm = (Button)dialog.findViewById(R.id.buttonDialogSetAlarm);
        final TimePicker timePicker = (TimePicker)dialog.findViewById(R.id.timePicker1);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int hour = sharedPreferences.getInt("NEWS_EVENING_HOUR", 19);
        int minutes = sharedPreferences.getInt("NEWS_EVENING_MINUTES", 30);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minutes);
        dialog.setTitle(R.string.set_alarm);
        dialog.show();
        // As in the morning dialog, the width is about six sevenths of the screen and is applied
        // after show().
        dialog.getWindow().setLayout(width * 6/7 , ViewGroup.LayoutParams.WRAP_CONTENT);
        set_evening_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour = timePicker.getCurrentHour();
                int minutes = timePicker.getCurrentMinute();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                        (context).edit();
                editor.putInt("NEWS_EVENING_HOUR",  hour);
                editor.putInt("NEWS_EVENING_MINUTES",  minutes);
                editor.apply();
                // Updates only the label; NEWS_EVENING_ON is left to the evening checkbox.
                button_evening_alarm.setText(hour + " : " + minutes );
                dialog.dismiss();

            }
        });
    }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Returning true lets main_menu's items show in the toolbar.
            getMenuInflater().inflate(R.menu.main_menu, menu);

            return true;

        }


        @Override
        public boolean onPrepareOptionsMenu(final Menu menu) {
            // Adds nothing beyond the superclass call; returning true keeps the menu shown.
            super.onPrepareOptionsMenu(menu);


            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Handle item selection
            switch (item.getItemId())
            {
                // Opens MARKET_LINK. If no installed app can handle it, a toast is shown and
                // APP_LINK is opened instead. Returning true skips the superclass handler.
                case R.id.action_rate_app:
                    String link = AppConstant.MARKET_LINK;
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    try {
                        startActivity(launchBrowser);
                    }catch (ActivityNotFoundException e){
                        Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.APP_LINK)));
                    }

                    return true;

                // Offers a chooser for a plain-text share with a subject and body. The break means
                // the result comes from super.onOptionsItemSelected.
                case R.id.action_share_app:
                    String shareSubText = AppConstant.SHARE_APP_TITLE;
                    String shareBody = AppConstant.SHARE_APP_TEXT;
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    break;
                // The up arrow enabled in onCreate behaves like the Back button.
                case android.R.id.home:
                    onBackPressed();
                    break;
            }

            return super.onOptionsItemSelected(item);
        }

}
