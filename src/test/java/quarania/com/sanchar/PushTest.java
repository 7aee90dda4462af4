/*
 * Tests how the app routes a tapped OneSignal push notification. tapPush builds the payload that
 * NotificationOpenedActivity reads: a custom JSON string with an id under i and optional data
 * under a, plus a title and an alert. It starts that activity, idles the looper and returns the
 * next activity the application started, or null. The tests check that the data's category picks
 * the target screen and its extras, and that data missing a needed key starts nothing.
 */
package quarania.com.sanchar;

import android.content.Intent;

import com.onesignal.NotificationOpenedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quarania.com.sanchar.notification.Activity_Fragmet_Parent;
import quarania.com.sanchar.notification.Notification_LaunchingActivity;
import quarania.com.sanchar.notification.WebView_Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** Taps a push notification carrying data (null for none), as OneSignal shows it. */
    static Intent tapPush(JSONObject data) throws Exception {
        // System.nanoTime gives each call within a test its own notification id.
        JSONObject custom = new JSONObject().put("i", "push-" + System.nanoTime());
        if (data != null) {
            // With null data no a key is added; this case opens Notification_LaunchingActivity.
            custom.put("a", data);
        }
        // custom goes in as a string of JSON, not as a nested object.
        JSONObject payload = new JSONObject().put("custom", custom.toString()).put("title", "Breaking").put("alert", "The body");
        Intent tap = new Intent().putExtra("onesignalData", payload.toString()).putExtra("androidNotificationId", 7);
        Robolectric.buildActivity(NotificationOpenedActivity.class, tap).setup();
        // Idling lets the handler run before the next started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aTappedPushOpensTheScreenOfItsCategory() throws Exception {
        Intent web = tapPush(new JSONObject().put("category", "NEWS_LINK").put("url", "https://example.com/a"));
        assertEquals(WebView_Notification.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/a", web.getStringExtra("follow_link"));

        Intent video = tapPush(new JSONObject().put("category", "LIVE_YOUTUBE").put("VideoCode", "abc123"));
        assertEquals(VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals("abc123", video.getStringExtra("VIDEOCODE"));
        // VIDEOTITLE comes from the notification title, not from the data object.
        assertEquals("Breaking", video.getStringExtra("VIDEOTITLE"));

        Intent fb = tapPush(new JSONObject().put("category", "LIVE_FB").put("channel", "page").put("video_code", "v1"));
        assertEquals(Activity_Fragmet_Parent.class.getName(), fb.getComponent().getClassName());
        assertEquals("v1", fb.getStringExtra("video_code"));
        // desc carries the alert text, while video_code comes from the data.
        assertEquals("The body", fb.getStringExtra("desc"));

        Intent plain = tapPush(null);
        assertEquals(Notification_LaunchingActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals("Breaking", plain.getStringExtra("title"));
    }

    @Test
    public void aPushMissingItsKeyOpensNothing() throws Exception {
        // A NEWS_LINK category without a url, and a url without a category, both start nothing, so
        // getNextStartedActivity returns null.
        assertNull(tapPush(new JSONObject().put("category", "NEWS_LINK")));
        assertNull(tapPush(new JSONObject().put("url", "https://example.com/a")));
    }
}
