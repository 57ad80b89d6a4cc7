package app.weldetia.monitor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import app.weldetia.monitor.utils.Common;
import app.weldetia.monitor.utils.mysingletons;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/**
 * Starts the server stand-in on a free port for each test and points the app at it through its own
 * "urls" preference, as ConfigActivity stores it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected Server server;
    protected String url;

    @Before
    public void startServer() throws Exception {
        start("stubs/server/seed.json");
    }

    /** Starts a stand-in seeded from the file, in place of any running one. */
    protected void start(String seedFile) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new Server(seedFile);
        url = "http://127.0.0.1:" + server.start(0) + Server.PATH;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("urls", url).commit();
        Common.URLS = url;
    }

    @After
    public void stopServer() throws Exception {
        // Requests that this test's screens still wait on are cancelled, so that none of them
        // answers, with an error from the stopped server, while the next test runs.
        Field queue = mysingletons.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(mysingletons.getmInstance(RuntimeEnvironment.getApplication()))).cancelAll(request -> true);
        server.stop();
    }

    /** Stores the seed user's session as LoginActivity does and loads it as HomeActivity does. */
    protected void logIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("user_id", "101").putString("user_name", "Asha Verma").putString("oa_id", "7")
                .putString("oa_brand_id", "3").putString("is_admin", "0").commit();
        Common.user_id = "101";
        Common.user_name = "Asha Verma";
        Common.oa_id = "7";
        Common.oa_brand_id = "3";
        Common.is_admin = "0";
    }

    /** Asks the stand-in directly, to set up or read back what the server holds. */
    protected Map<String, Object> call(String view, String... pairs) {
        Map<String, String> p = new HashMap<>();
        p.put("view", view);
        p.put("user_id", "101");
        for (int i = 0; i < pairs.length; i += 2) {
            p.put(pairs[i], pairs[i + 1]);
        }
        return server.answer(p);
    }

    /** Runs the main looper, where Volley delivers its answers, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for the server's answer");
    }
}
