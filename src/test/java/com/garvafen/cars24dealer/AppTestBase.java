package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.utils.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
            System.clearProperty("dealer.api");
        }
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the stand-in's dealer as the signed-in one. */
    protected void signIn() {
        UserPreferences.getUserPreferences().setString(context(), "user_id", DealerServer.DEALER_ID);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Sends a form to the stand-in, as the app would, to set up what another job makes. */
    protected void post(String call, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + call).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    /** The view showing exactly this text under root, or null. */
    protected static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view of the activity that shows this text, as a user taps a labelled button. */
    protected static void clickText(Activity activity, String text) {
        viewWithText(activity.getWindow().getDecorView(), text).performClick();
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
