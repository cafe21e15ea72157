package com.garvafen.cars24dealer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.utils.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubs.DealerServer;

/**
 * Runs each test against a fresh stand-in backend on a free loopback port, unless -Ddealer.api
 * already points the app at a running one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static final String GIVEN_API = System.getProperty("dealer.api");
    protected DealerServer server;

    @Before
    public void startStandIn() throws Exception {
        if (GIVEN_API == null) {
            server = DealerServer.start(0);
            System.setProperty("dealer.api", "http://127.0.0.1:" + server.port());
        }
        Home.search_key = "";
    }

    @After
    public void stopStandIn() {
        if (server != null) {
            server.stop();
        }
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the stand-in's dealer as the signed-in one. */
    protected void signIn() {
        UserPreferences.getUserPreferences().setString(context(), "user_id", DealerServer.DEALER_ID);
    }

    /** Runs the main looper until the condition holds, for replies that come from the network. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
