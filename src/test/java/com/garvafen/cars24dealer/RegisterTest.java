/*
 * Reaches Register_New by asking a code for a mobile that no DealerServer dealer has, then fills
 * in the form. State and city are picked from list dialogs filled by a reply, name and email are
 * typed, and the code comes from server.otp. A right code creates the dealer, signs it in and
 * opens Home. A wrong code, missing fields, or a state with no cities is refused with a toast. The
 * city dialog is opened only after a state has been chosen.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.ui.activity.Login_OTP;
import com.garvafen.cars24dealer.ui.activity.Register_New;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import stubs.DealerServer;

/** Job 4: register as a new dealer, from Login_OTP with a mobile the stand-in does not know. */
public class RegisterTest extends FlowTestBase {
    /**
     * Every test uses this same mobile. The server does not know it at the start, which is why
     * Login_OTP leads to registration.
     */
    private static final String MOBILE = "9000011111";

    private Register_New registerScreen() throws Exception {
        Login_OTP otp = open(Login_OTP.class);
        type(otp, R.id.mobile_number, MOBILE);
        tap(otp, R.id.otp);
        return next(otp, Register_New.class);
    }

    /** Taps the field and returns the StateList/CityList dialog once its reply is in. */
    private Dialog openList(Register_New register, int field) throws Exception {
        tap(register, field);
        awaitReply();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.get(shown.size() - 2);     // the last is the progress dialog
    }

    /**
     * Picking a row must copy its text into the field and close the dialog.
     */
    private void choose(Register_New register, int field, String row) throws Exception {
        Dialog list = openList(register, field);
        // The same city_recyclerview id holds the rows in both the state dialog and the city
        // dialog.
        row((RecyclerView) list.findViewById(R.id.city_recyclerview), row).performClick();
        assertEquals(row, ((TextView) register.findViewById(field)).getText().toString());
        assertFalse(list.isShowing());
    }

    private void fillIn(Register_New register, String code) throws Exception {
        // State comes before city because the city list is loaded for the chosen state.
        choose(register, R.id.state_name, "Karnataka");
        choose(register, R.id.dealership_city, "Mysuru");
        type(register, R.id.name_user, "Kaveri Cars");
        type(register, R.id.email_et, "kaveri@example.com");
        type(register, R.id.otp_et, code);
        tap(register, R.id.register);
    }

    @Test
    public void newDealerIsCreatedAndSignedIn() throws Exception {
        Register_New register = registerScreen();
        fillIn(register, server.otp(MOBILE));
        started(register, Home.class);
        assertToast("You have successfully registered");
        DealerServer.Dealer dealer = server.dealerByMobile(MOBILE);
        assertEquals(dealer.id, userId());
        assertEquals("Kaveri Cars kaveri@example.com Karnataka Mysuru",
                dealer.name + " " + dealer.email + " " + dealer.state + " " + dealer.city);
        // The new dealer is expected to have exactly one state id, 3, stored on the server.
        assertEquals(Collections.singletonList(3), server.dealerStates(dealer.id));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Register_New register = registerScreen();
        // Same derivation as in the code sign-in: 1000, or 1001 when 1000 is the right code.
        fillIn(register, server.otp(MOBILE).equals("1000") ? "1001" : "1000");
        awaitToast("Wrong OTP");
        assertNoSignIn(register);
        // After the refused attempt, no dealer record exists for the mobile.
        assertNull(server.dealerByMobile(MOBILE));
    }

    @Test
    public void stateWithoutCitiesShowsNothingFound() throws Exception {
        Register_New register = registerScreen();
        choose(register, R.id.state_name, "Goa");
        Dialog list = openList(register, R.id.dealership_city);
        assertToast("No city found for this state");
        // With no cities, the dialog shows its nocity_layout and hides the list layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.nocity_layout).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.selectstate_layout).getVisibility());
    }

    @Test
    public void missingOrBadFieldsAreRefused() throws Exception {
        Register_New register = registerScreen();
        // Each row holds a name, an email and the expected toast. The rows follow the order of the
        // checks: empty name, empty email, malformed email, then a valid pair with no state chosen
        // yet.
        String[][] cases = {{"", "kaveri@example.com", "Plase enter Your Name"}, {"Kaveri Cars", "", "Plase enter email address"},
                {"Kaveri Cars", "kaveri.example.com", "Plase enter Valid email address"}, {"Kaveri Cars", "kaveri@example.com", "Plase select state"}};
        for (String[] c : cases) {
            type(register, R.id.name_user, c[0]);
            type(register, R.id.email_et, c[1]);
            tap(register, R.id.register);
            assertToast(c[2]);
        }
        // Once a state is chosen, the next refusal is for the city, and after that for the code.
        choose(register, R.id.state_name, "Delhi");
        tap(register, R.id.register);
        assertToast("Plase select city");
        choose(register, R.id.dealership_city, "Dwarka");
        tap(register, R.id.register);
        assertToast("Plase enter OTP");
        // Every attempt failed validation, so nobody is signed in.
        assertNoSignIn(register);
    }
}
