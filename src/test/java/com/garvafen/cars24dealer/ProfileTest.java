/*
 * Signs in, opens UserProfile from Home's drawer, and edits the seven profile fields through
 * EditProfile. SHOWN, EDITED and CHANGED are parallel arrays: index i is the same field as shown,
 * as typed, and as its new value. Reordering one without the others breaks both tests. A saved
 * edit must reach the server record and show when the profile is opened again, while refused edits
 * leave the record unchanged.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.garvafen.cars24dealer.ui.activity.EditProfile;
import com.garvafen.cars24dealer.ui.activity.UserProfile;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.DealerServer;

/** Job 18: profile, from Home's drawer to UserProfile and EditProfile. */
public class ProfileTest extends FlowTestBase {
    private static final int[] SHOWN = {R.id.user_nametxt, R.id.user_email_tv, R.id.prim_num_tv, R.id.sec_num_tv, R.id.sales_tv,
            R.id.acc_tv, R.id.ifsc_tv};
    private static final int[] EDITED = {R.id.edit_name, R.id.emai_adddress, R.id.primary_num, R.id.secondary_num,
            R.id.sales_repre, R.id.acc_number, R.id.ifsc_et};
    private static final String[] CHANGED = {"Arjun Motors Pvt", "sales@arjun.example.com", "9123456799", "9000000002",
            "Ravi Kumar", "501009999999", "ICIC0004321"};

    private UserProfile profile() throws Exception {
        signIn();
        UserProfile profile = next(fromDrawer(R.id.nav_profile), UserProfile.class);
        // The userid text fills only after the profile reply arrives, so its being empty serves as
        // the wait condition.
        waitUntil(() -> text(profile, R.id.userid).length() > 0);
        assertEquals(DealerServer.DEALER_ID, text(profile, R.id.userid));
        return profile;
    }


    /**
     * values needs at least SHOWN.length entries, and index i is compared with SHOWN[i].
     */
    private static void assertShows(UserProfile profile, String... values) {
        for (int i = 0; i < SHOWN.length; i++) {
            assertEquals(values[i], text(profile, SHOWN[i]));
        }
    }

    /**
     * Taps edit on the profile, types values in EDITED order, then taps edit on the form to save.
     * Both buttons share the same id.
     */
    private EditProfile edit(UserProfile profile, String... values) throws Exception {
        tap(profile, R.id.edit);
        EditProfile edit = next(profile, EditProfile.class);
        for (int i = 0; i < EDITED.length; i++) {
            type(edit, EDITED[i], values[i]);
        }
        tap(edit, R.id.edit);
        return edit;
    }

    @Test
    public void editedProfileIsSavedAndShownOnReopening() throws Exception {
        UserProfile profile = profile();
        assertShows(profile, "Arjun Motors", DealerServer.DEALER_EMAIL, DealerServer.DEALER_MOBILE, "9000000001", "Neha Verma",
                "501002345678", "HDFC0001234");
        EditProfile edit = edit(profile, CHANGED);
        waitUntil(edit::isFinishing);
        assertToast("Successfully Updated");
        DealerServer.Dealer d = server.dealer(DealerServer.DEALER_ID);
        // Joining with spaces compares all seven server fields in a single assertion, in CHANGED
        // order.
        assertEquals(String.join(" ", CHANGED),
                String.join(" ", d.name, d.email, d.mobile, d.secondary, d.salesRep, d.account, d.ifsc));
        // A fresh profile() call opens a new UserProfile, so the values shown come from a new
        // reply.
        assertShows(profile(), CHANGED);
    }

    private void assertRefused(UserProfile profile, int field, String value, String toast) throws Exception {
        // Clears earlier toasts so the check sees only the message from this attempt.
        ShadowToast.reset();
        // Cloning keeps CHANGED intact, so each call alters only one field.
        String[] values = CHANGED.clone();
        values[field] = value;
        EditProfile edit = edit(profile, values);
        assertToast(toast);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void emptyFieldBadEmailOrBadNumberIsRefused() throws Exception {
        UserProfile profile = profile();
        for (int field = 0; field < EDITED.length; field++) {
            assertRefused(profile, field, "", "Plase enter all the fields");
        }
        assertRefused(profile, 1, "sales.arjun.example.com", "Please enter valid email address");
        // Indexes 2 and 3 are the two mobile numbers, and letters with dashes fail their check.
        assertRefused(profile, 2, "91-ab-99", "Please enter valid Mobile number");
        assertRefused(profile, 3, "91-ab-99", "Please enter valid Mobile number");
        // None of the refused edits was saved, so the name is still the original one.
        assertEquals("Arjun Motors", server.dealer(DealerServer.DEALER_ID).name);
    }
}
