package quarania.com.sanchar;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import newsapi.NewsApiServer;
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
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while network replies arrive. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
