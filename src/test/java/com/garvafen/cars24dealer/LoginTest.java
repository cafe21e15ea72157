/*
 * Drives the start screen and Login_UserName under Robolectric. typeIn fills both fields and
 * clicks login. Each test then checks either that Home was started and a user_id was stored, or
 * that a toast refused the attempt. The good and wrong pairs wait for the server's reply, while
 * blank or malformed input is checked right after the click with no wait.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.ui.activity.Login_SignUpScreen;
import com.garvafen.cars24dealer.ui.activity.Login_UserName;
import com.garvafen.cars24dealer.utils.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.DealerServer;

/** Job 2: sign in with email and password. */
public class LoginTest extends FlowTestBase {

    /**
     * The click happens before this returns, so callers can only observe or wait on its effects
     * through the returned activity.
     */
    private Login_UserName typeIn(String email, String password) {
        Login_UserName login = Robolectric.buildActivity(Login_UserName.class).setup().get();
        ((EditText) login.findViewById(R.id.username_et)).setText(email);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void signUpScreenLeadsToEmailSignIn() {
        Login_SignUpScreen start = Robolectric.buildActivity(Login_SignUpScreen.class).setup().get();
        clickText(start, "Login with Email");
        assertEquals(Login_UserName.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goodPairSignsIn() throws Exception {
        final Login_UserName login = typeIn(DealerServer.DEALER_EMAIL, DealerServer.DEALER_PASSWORD);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity that
        // follows still finds it. Calling get inside the wait would consume the intent.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        // The stored user_id must equal the id the DealerServer gives this dealer.
        assertEquals(DealerServer.DEALER_ID, UserPreferences.getUserPreferences().getString(context(), "user_id"));
    }

    @Test
    public void emptyFieldOrBadEmailIsRefused() {
        // Each row holds an email, a password and the expected toast. A password of one space
        // counts as empty, and an email without '@' fails the format check.
        String[][] cases = {{"", DealerServer.DEALER_PASSWORD, "Plase enter all the fields"},
                {"dealer.example.com", DealerServer.DEALER_PASSWORD, "Please enter valid email address"},
                {DealerServer.DEALER_EMAIL, " ", "Plase enter all the fields"}};
        for (String[] c : cases) {
            assertNoSignIn(typeIn(c[0], c[1]));
            assertToast(c[2]);
        }
    }

    @Test
    public void wrongPairIsRefusedWithTheServersMessage() throws Exception {
        // A well-formed email with a wrong password reaches the server, so the test waits for the
        // server's refusal message instead of checking at once.
        Login_UserName login = typeIn(DealerServer.DEALER_EMAIL, "9876500000");
        awaitToast("Invalid email or password");
        assertNoSignIn(login);
    }
}
