/*
 * Signs in, signs out from Home's drawer and checks both sides of the sign-out. The sign-in screen
 * opens as a fresh task with the stored dealer id gone, and a later start through SplashScreen
 * lands on sign-in again.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garvafen.cars24dealer.ui.activity.Login_SignUpScreen;
import com.garvafen.cars24dealer.ui.activity.SplashScreen;

import org.junit.Test;

import java.time.Duration;

/** Job 23: sign out from Home's drawer. */
public class SignOutTest extends FlowTestBase {

    @Test
    public void signOutClearsTheDealerAndTheNextStartShowsSignIn() throws Exception {
        signIn();
        Intent signUp = started(fromDrawer(R.id.nav_log), Login_SignUpScreen.class);
        // NEW_TASK together with CLEAR_TASK drops Home from the back stack, so Back cannot return
        // to it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, signUp.getFlags());
        assertNull(userId());
        SplashScreen splash = open(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        started(splash, Login_SignUpScreen.class);
    }
}
