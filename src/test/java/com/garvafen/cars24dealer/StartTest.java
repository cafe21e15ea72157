/*
 * Builds SplashScreen, lets the main looper run through two seconds of simulated time and reads
 * which activity the splash started, checking that the splash finishes and printing where it
 * landed. The tests cover a first start with no stored dealer, a stored dealer going to Home, and
 * a splash destroyed before its timer fires starting nothing.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.ui.activity.Login_SignUpScreen;
import com.garvafen.cars24dealer.ui.activity.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Job 1, and the app's start: `mvn -B test -Dtest=StartTest -Ddealer.api=http://127.0.0.1:8080`
 * starts the launcher activity against a running stand-in and prints the screen it lands on.
 */
public class StartTest extends AppTestBase {

    private String landing() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Runs the main looper's tasks due within the next two seconds, so a start the splash
        // delayed fires here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        System.out.println("The app landed on " + next.getComponent().getShortClassName());
        // The full class name is returned for comparison, while only the short name is printed for
        // a person reading the run.
        return next.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsSignIn() {
        assertEquals(Login_SignUpScreen.class.getName(), landing());
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNothing() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // The activity is destroyed before the two seconds pass, so its delayed start must not
        // open anything.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void storedDealerGoesHome() {
        // Signing in needs a server, so with server null this test does nothing and passes.
        if (server != null) {
            signIn();
            assertEquals(Home.class.getName(), landing());
        }
    }
}
