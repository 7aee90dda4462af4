/*
 * Activity launched by the notification's pause icon. For DO="stop" it stops the radio, marks it
 * off, removes the notification and closes itself. For "app" it only logs.
 */
package quarania.com.sanchar.notification;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import quarania.com.sanchar.radio.RadioPlayer;
import quarania.com.sanchar.utils.CheckValues;

public class NotificationReturnSlot extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // A DO extra is required. The only intent shown that targets this class supplies "stop".
        String value = (String) extras.get("DO");

        Log.e("NOTI_clicked2", value);

        if (value.equals("app")) {
            Log.e("NotificationReturnSlot", "volume");

        } else if (value.equals("stop")) {
            RadioPlayer.stopPlaying();
            CheckValues.setRadioOff();
            NotificationPanel.notificationCancel();
            finish();
        }
    }

}
