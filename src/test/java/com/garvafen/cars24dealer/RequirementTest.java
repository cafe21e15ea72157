/*
 * Drives RequirementActivity and Home's My Requirements list, then checks the requirement records
 * the server ends up holding. Tests either pick brand and models through the screen's own lists or
 * set its static choice fields through chosenWithYears. They then tick year rows and fuel boxes
 * and press create through create(), which waits for the dealer's record count to grow and returns
 * the newest record. The expected values show the encoding: year row r is sent as id r+1, a brand
 * as its id, models as names, and fuel as the codes Petrol 2, Diesel 1 and CNG 3.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.ui.activity.RequirementActivity;
import com.garvafen.cars24dealer.utils.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.DealerServer;

/** Jobs 20 and 20b: requirements (brand, models, years, fuel, create), its refusals, RequirementFragment's year and fuel
 * choice, and My Requirements. */
public class RequirementTest extends FlowTestBase {

    /**
     * The choice lives in static fields, which outlive any one activity, so it is cleared before
     * each test; a brand or model left over from an earlier test would let create pass its checks.
     */
    @Before
    public void noChoiceYet() {
        signIn();
        RequirementActivity.brand_name = "";
        RequirementActivity.brand_id = "";
        RequirementActivity.model_name = "";
        RequirementActivity.model_id = "";
    }

    /** The row at this position once listed, scrolled into view as a user would. */
    private View row(Activity activity, int listId, int position) throws Exception {
        waitUntil(() -> {
            RecyclerView list = activity.findViewById(listId);
            // The condition stays false until the list exists and holds the row, so waitUntil
            // keeps polling; once the row exists, scrolling to it gets its holder bound.
            if (list == null || list.getAdapter().getItemCount() <= position) {
                return false;
            }
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is fetched again after the wait, since the lambda only reports whether one
        // was found.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private View view(Activity activity, int id) throws Exception {
        waitUntil(() -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** RequirementActivity with a brand and model already chosen, its years listed and these rows ticked. */
    private RequirementActivity chosenWithYears(int... yearRows) throws Exception {
        // Brand and model are written to the static fields before the activity is built, so
        // neither choice list is opened.
        RequirementActivity.brand_name = "Honda";
        RequirementActivity.brand_id = "3";
        RequirementActivity.model_name = "City";
        RequirementActivity activity = Robolectric.buildActivity(RequirementActivity.class).setup().get();
        // Waits until the years have loaded before any row is ticked.
        row(activity, R.id.requirement_recycler_view, 0);
        for (int r : yearRows) {
            row(activity, R.id.requirement_recycler_view, r).performClick();
        }
        return activity;
    }

    private DealerServer.Requirement create(RequirementActivity activity, boolean petrol, boolean diesel, boolean cng)
            throws Exception {
        String dealer = UserPreferences.getUserPreferences().getString(context(), "user_id");
        // The count is taken before the click, so the wait below sees only the record this call
        // adds.
        int before = server.requirements(dealer).size();
        ((CheckBox) activity.findViewById(R.id.petrol)).setChecked(petrol);
        ((CheckBox) activity.findViewById(R.id.deisel)).setChecked(diesel);
        ((CheckBox) activity.findViewById(R.id.cng)).setChecked(cng);
        // The boxes are set outright, not toggled, so an earlier create on the same activity does
        // not change what this call sends.
        activity.findViewById(R.id.create_btn).performClick();
        waitUntil(() -> server.requirements(dealer).size() > before);
        List<DealerServer.Requirement> all = server.requirements(dealer);
        // Records come back in the order they were added, so the last one is this call's.
        return all.get(all.size() - 1);
    }

    @Test
    public void chosenBrandModelsYearsAndFuelAreSavedForTheSignedInDealerAndTheScreenCloses() throws Exception {
        // The stored dealer is switched after sign-in, so the record must carry the id the app
        // reads when create is pressed.
        UserPreferences.getUserPreferences().setString(context(), "user_id", DealerServer.OTHER_DEALER_ID);
        RequirementActivity activity = Robolectric.buildActivity(RequirementActivity.class).setup().get();
        view(activity, R.id.brand_layout).performClick();
        // Row 3 is Toyota, which is saved below as brand "4": the brand is sent as its id.
        assertEquals("Toyota", text(row(activity, R.id.business_recycler_view, 3).findViewById(R.id.car_name)));
        row(activity, R.id.business_recycler_view, 3).performClick();

        view(activity, R.id.model_layout).performClick();
        RecyclerView models = (RecyclerView) view(activity, R.id.variant_recycler_view);
        assertEquals("Innova", text(row(activity, R.id.variant_recycler_view, 0).findViewById(R.id.variant_name)));
        assertEquals("Fortuner", text(row(activity, R.id.variant_recycler_view, 1).findViewById(R.id.variant_name)));
        // Only Toyota's two models are listed.
        assertEquals(2, models.getAdapter().getItemCount());
        row(activity, R.id.variant_recycler_view, 0).performClick();
        row(activity, R.id.variant_recycler_view, 1).performClick();
        activity.findViewById(R.id.model_done_text).performClick();

        assertEquals("Toyota", text(view(activity, R.id.select_brand_text)));
        assertEquals("Innova,Fortuner", text(view(activity, R.id.select_model_txt)));
        // Year rows 6 and 7 are saved as "7,8".
        row(activity, R.id.requirement_recycler_view, 6).performClick();
        row(activity, R.id.requirement_recycler_view, 7).performClick();
        DealerServer.Requirement saved = create(activity, false, true, false);

        assertEquals("4", saved.brand);
        assertEquals("Innova,Fortuner", saved.model);
        assertEquals("7,8", saved.year);
        assertEquals("1", saved.fuel);
        waitUntil(activity::isFinishing);
    }

    @Test
    public void myRequirementsListsTheDealersRequirementsByNameAndRemovesARow() throws Exception {
        // Both records are posted straight to the server, one for each of two dealers; only the
        // user 2 record belongs to the signed-in dealer.
        post("PartnerReq", "user=2&brand=4&model=Innova,Fortuner&year=7,8&fuel=1");
        post("PartnerReq", "user=1&brand=3&model=City&year=1&fuel=2");
        Home home = fromDrawer(R.id.nav_my_requirement);
        RecyclerView list = (RecyclerView) view(home, R.id.requirement_list_recycler);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, "Toyota");
        // Codes are shown as names: years 7,8 appear as 2018,2019 and fuel 1 as Diesel.
        assertEquals("Innova,Fortuner", text(row, R.id.variantname));
        assertEquals("2018,2019", text(row, R.id.reqlist_year));
        assertEquals("Diesel", text(row, R.id.req_list_fueltype));

        row.findViewById(R.id.remove_text).performClick();
        // The row leaves the adapter at once, with no wait.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void missingBrandModelOrYearIsRefused() throws Exception {
        // Years are listed but none is ticked. Blanking one static choice at a time shows the
        // checks run in order: brand, then model, then year.
        RequirementActivity activity = chosenWithYears();
        RequirementActivity.brand_name = "";
        activity.findViewById(R.id.create_btn).performClick();
        assertEquals("Select Brand Name", ShadowToast.getTextOfLatestToast());

        RequirementActivity.brand_name = "Honda";
        RequirementActivity.model_name = "";
        activity.findViewById(R.id.create_btn).performClick();
        assertEquals("Select Model Name", ShadowToast.getTextOfLatestToast());

        RequirementActivity.model_name = "City";
        activity.findViewById(R.id.create_btn).performClick();
        assertEquals("Select Year", ShadowToast.getTextOfLatestToast());
        // None of the three refused clicks reached the server.
        assertTrue(server.requirements(DealerServer.DEALER_ID).isEmpty());
    }

    @Test
    public void onlyTheTickedYearsAreSent() throws Exception {
        // Rows 0, 2 and 8 become ids 1, 3 and 9.
        assertEquals("1,3,9", create(chosenWithYears(0, 2, 8), true, false, false).year);
    }

    @Test
    public void fuelStringForEachCombinationOfCheckboxes() throws Exception {
        // A click with no fuel ticked must save nothing: after one more create with petrol, the
        // dealer holds exactly one record.
        RequirementActivity noFuel = chosenWithYears(0);
        noFuel.findViewById(R.id.create_btn).performClick();
        assertEquals("2", create(noFuel, true, false, false).fuel);
        assertEquals(1, server.requirements(DealerServer.DEALER_ID).size());

        assertEquals("1", create(chosenWithYears(0), false, true, false).fuel);
        assertEquals("3", create(chosenWithYears(0), false, false, true).fuel);
        // Codes are joined in box order (petrol, diesel, CNG), not sorted by code, so petrol with
        // diesel gives "2,1".
        assertEquals("2,1", create(chosenWithYears(0), true, true, false).fuel);
        assertEquals("2,3", create(chosenWithYears(0), true, false, true).fuel);
        assertEquals("1,3", create(chosenWithYears(0), false, true, true).fuel);
        assertEquals("2,1,3", create(chosenWithYears(0), true, true, true).fuel);
    }
}
