package quarania.com.sanchar;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.junit.After;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import newsapi.NewsApiServer;
import quarania.com.sanchar.news.Fragment_Fm_List;
import quarania.com.sanchar.news.Fragment_NewsListAll;
import quarania.com.sanchar.utils.AppConstant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in news server on a free port and points the app at it.
 */
public abstract class AppTestBase {
    protected NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new NewsApiServer(0, "stubs/news-api-data.json");
        AppConstant.BASE_URL = server.baseUrl();
        // The app keeps its lists and flags in static fields, which outlive one test here.
        AppConstant.IS_HOME_DOWNLOADED = false;
        AppConstant.IS_QUESTION_FETCHED = false;
        Fragment_NewsListAll.resultCur_News = new ArrayList<>();
        Fragment_Fm_List.resultCur_Radio = new ArrayList<>();
        // As the system does at process start; Robolectric creates providers only on first query.
        Robolectric.setupContentProvider(PicassoProvider.class, "quarania.com.sanchar.com.squareup.picasso");
    }

    /** Starts the app from SplashScreen and returns the activity it hands over to, started. */
    protected static <T extends AppCompatActivity> ActivityController<T> launchFromSplash(Class<T> next) throws InterruptedException {
        SplashScreen.resultCur_newsPortal.clear();
        final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> splash.isFinishing());
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(next, intent).setup();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock going with real time, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
