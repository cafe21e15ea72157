/*
 * Walks the forgot-password path from Login_UserName to the code screen and back, and checks that
 * only the issued code with a non-blank password changes the dealer's password on the server.
 * codeSent() asks for a code for the seeded mobile and opens the code screen; reset() fills in the
 * code and password and submits them.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.garvafen.cars24dealer.ui.activity.EnterOTPActivity;
import com.garvafen.cars24dealer.ui.activity.ForgotPassword;
import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.ui.activity.Login_UserName;

import org.junit.Test;

import stubs.DealerServer;

/** Job 5: forgot password, from Login_UserName. */
public class ForgotPasswordTest extends FlowTestBase {
    private static final String NEW_PASSWORD = "new secret";

    /**
     * Returns right after the tap without waiting, so callers either check a toast at once or wait
     * for the reply.
     */
    private ForgotPassword askCode(String mobile) throws Exception {
        Login_UserName login = open(Login_UserName.class);
        tap(login, R.id.forgot_pass_layout);
        ForgotPassword forgot = next(login, ForgotPassword.class);
        type(forgot, R.id.forgot_pass_et, mobile);
        tap(forgot, R.id.forgot_getotp);
        return forgot;
    }

    private EnterOTPActivity codeSent() throws Exception {
        EnterOTPActivity enter = next(askCode(DealerServer.DEALER_MOBILE), EnterOTPActivity.class);
        assertToast("OTP sent to your mobile number");
        return enter;
    }

    private void reset(EnterOTPActivity enter, String code, String password) {
        type(enter, R.id.otp, code);
        type(enter, R.id.newpassword, password);
        tap(enter, R.id.submit_btn);
    }

    private void signIn(Login_UserName login, String password) {
        type(login, R.id.username_et, DealerServer.DEALER_EMAIL);
        type(login, R.id.password_et, password);
        tap(login, R.id.login_btn);
    }

    @Test
    public void newPasswordIsSetAndThenSignsIn() throws Exception {
        EnterOTPActivity enter = codeSent();
        // The right code is read from the server for the dealer's mobile.
        reset(enter, server.otp(DealerServer.DEALER_MOBILE), NEW_PASSWORD);
        Login_UserName login = next(enter, Login_UserName.class);
        assertToast("Password changed successfully");
        // The old password must now be refused, with no Home started and no user id stored.
        signIn(login, DealerServer.DEALER_PASSWORD);
        awaitToast("Invalid email or password");
        assertNoSignIn(login);
        signIn(login, NEW_PASSWORD);
        started(login, Home.class);
        assertEquals(DealerServer.DEALER_ID, userId());
    }

    @Test
    public void missingOrWrongCodeOrPasswordChangesNothing() throws Exception {
        EnterOTPActivity enter = codeSent();
        String right = server.otp(DealerServer.DEALER_MOBILE);
        reset(enter, "", NEW_PASSWORD);
        assertToast("Plase enter OTP");
        // A password of a single space is refused like a missing one.
        reset(enter, right, " ");
        assertToast("Plase enter Password");
        // Picks 1001 when the issued code is 1000 and 1000 otherwise, so the wrong code never
        // equals the right one.
        reset(enter, right.equals("1000") ? "1001" : "1000", NEW_PASSWORD);
        awaitToast("Wrong OTP");
        assertNull(shadowOf(enter).peekNextStartedActivity());
        // The failed attempts leave the stored password as it was seeded.
        assertEquals(DealerServer.DEALER_PASSWORD, server.dealer(DealerServer.DEALER_ID).password);
    }

    @Test
    public void emptyBadOrUnknownMobileIsRefused() throws Exception {
        // Empty and malformed numbers are refused with a toast that is checked at once, and no
        // screen starts; a well-formed but unregistered number is refused only after the server
        // replies, hence the wait.
        assertNull(shadowOf(askCode("")).peekNextStartedActivity());
        assertToast("Please enter Mobile Number");
        assertNull(shadowOf(askCode("98ab76")).peekNextStartedActivity());
        assertToast("Please enter valid Mobile Number");
        ForgotPassword unknown = askCode("9000011111");
        awaitToast("This mobile number is not registered");
        assertNull(shadowOf(unknown).peekNextStartedActivity());
    }
}
