/*
 * Walks the code sign-in from Login_SignUpScreen through Login_OTP. A known mobile leads to
 * SubmitOtp_Registration and an unknown one to Register_New. The DealerServer issues the code, and
 * tests read it back with server.otp to type the right one or to derive a wrong one. Success means
 * Home was started and userId() returns the dealer id.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.ui.activity.Login_OTP;
import com.garvafen.cars24dealer.ui.activity.Login_SignUpScreen;
import com.garvafen.cars24dealer.ui.activity.Register_New;
import com.garvafen.cars24dealer.ui.activity.SubmitOtp_Registration;

import org.junit.Test;

import stubs.DealerServer;

/** Job 3: sign in with a one-time code. */
public class OtpLoginTest extends FlowTestBase {

    /** From the start screen, asks a code for this mobile. */
    private Login_OTP askCode(String mobile) throws Exception {
        Login_SignUpScreen start = open(Login_SignUpScreen.class);
        clickText(start, "Login or Sign Up with OTP");
        // next is expected to return the Login_OTP activity that the click started.
        Login_OTP otp = next(start, Login_OTP.class);
        type(otp, R.id.mobile_number, mobile);
        tap(otp, R.id.otp);
        return otp;
    }

    private SubmitOtp_Registration knownMobile() throws Exception {
        Login_OTP otp = askCode(DealerServer.DEALER_MOBILE);
        SubmitOtp_Registration submit = next(otp, SubmitOtp_Registration.class);
        // For a known mobile, the greeting toast and the welcome label both carry the dealer's
        // name.
        assertToast("Welcome back Arjun Motors, enter the OTP sent to " + DealerServer.DEALER_MOBILE);
        assertEquals("Welcome  Arjun Motors", ((TextView) submit.findViewById(R.id.welcome_name)).getText().toString());
        return submit;
    }

    @Test
    public void rightCodeSignsIn() throws Exception {
        SubmitOtp_Registration submit = knownMobile();
        // The code is read after it was requested, so it belongs to this sign-in.
        type(submit, R.id.enter_otp, server.otp(DealerServer.DEALER_MOBILE));
        tap(submit, R.id.submit_otp);
        started(submit, Home.class);
        assertEquals(DealerServer.DEALER_ID, userId());
    }

    @Test
    public void wrongOrNoCodeIsRefused() throws Exception {
        SubmitOtp_Registration submit = knownMobile();
        // Submitting with the field empty is refused at once, before any code is checked.
        tap(submit, R.id.submit_otp);
        assertToast("Please enter OTP");
        assertNoSignIn(submit);
        String right = server.otp(DealerServer.DEALER_MOBILE);
        // Whatever the right code is, this picks a different one: 1000, or 1001 when the right
        // code is 1000.
        type(submit, R.id.enter_otp, right.equals("1000") ? "1001" : "1000");
        tap(submit, R.id.submit_otp);
        awaitToast("Wrong OTP");
        assertNoSignIn(submit);
    }

    @Test
    public void unknownMobileGoesToRegistration() throws Exception {
        // An unknown mobile is passed on as the mobile extra, and no user_id is stored.
        Intent register = started(askCode("9000011111"), Register_New.class);
        assertEquals("9000011111", register.getStringExtra("mobile"));
        assertToast("OTP send on your Mobile Number");
        assertNull(userId());
    }

    @Test
    public void emptyOrBadMobileIsRefused() throws Exception {
        assertNoSignIn(askCode(""));
        assertToast("Please enter Mobile Number");
        // The value contains letters, so it fails the number check rather than the empty check.
        assertNoSignIn(askCode("98ab76"));
        assertToast("Please enter valid Mobile Number");
    }
}
