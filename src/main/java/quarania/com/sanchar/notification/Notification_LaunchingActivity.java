/*
 * Puts the title and description extras of the launching intent into two text views; a missing
 * extra leaves its view blank.
 */
package quarania.com.sanchar.notification;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import quarania.com.sanchar.R;

/**
 * Shows a push notification that carries no data: its "title" and "description".
 */
public class Notification_LaunchingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_launching);
        ((TextView) findViewById(R.id.textViewNotificationTitle)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.textViewNotificationDescription)).setText(getIntent().getStringExtra("description"));
    }
}
