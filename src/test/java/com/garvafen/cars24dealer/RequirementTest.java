package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvafen.cars24dealer.ui.activity.RequirementActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.DealerServer;

/** Job 20: requirements (brand, models, years, fuel, create), its refusals and RequirementFragment's year and fuel choice. */
public class RequirementTest extends AppTestBase {

    @Before
    public void noChoiceYet() {
        RequirementActivity.brand_name = "";
        RequirementActivity.brand_id = "";
        RequirementActivity.model_name = "";
        RequirementActivity.model_id = "";
    }

    /** The row at this position once listed, scrolled into view as a user would. */
    private View row(Activity activity, int listId, int position) throws Exception {
        waitUntil(() -> {
            RecyclerView list = activity.findViewById(listId);
            if (list == null || list.getAdapter().getItemCount() <= position) {
                return false;
            }
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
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
        RequirementActivity.brand_name = "Honda";
        RequirementActivity.brand_id = "3";
        RequirementActivity.model_name = "City";
        RequirementActivity.model_id = "0";
        RequirementActivity activity = Robolectric.buildActivity(RequirementActivity.class).setup().get();
        row(activity, R.id.requirement_recycler_view, 0);
        for (int r : yearRows) {
            row(activity, R.id.requirement_recycler_view, r).performClick();
        }
        return activity;
    }

    private DealerServer.Requirement create(RequirementActivity activity, boolean petrol, boolean diesel, boolean cng)
            throws Exception {
        int before = server.requirements(DealerServer.DEALER_ID).size();
        ((CheckBox) activity.findViewById(R.id.petrol)).setChecked(petrol);
        ((CheckBox) activity.findViewById(R.id.deisel)).setChecked(diesel);
        ((CheckBox) activity.findViewById(R.id.cng)).setChecked(cng);
        activity.findViewById(R.id.create_btn).performClick();
        waitUntil(() -> server.requirements(DealerServer.DEALER_ID).size() > before);
        List<DealerServer.Requirement> all = server.requirements(DealerServer.DEALER_ID);
        return all.get(all.size() - 1);
    }

    @Test
    public void chosenBrandModelYearsAndFuelAreSavedAndTheScreenCloses() throws Exception {
        RequirementActivity activity = Robolectric.buildActivity(RequirementActivity.class).setup().get();
        view(activity, R.id.brand_layout).performClick();
        assertEquals("Honda", text(row(activity, R.id.business_recycler_view, 2).findViewById(R.id.car_name)));
        row(activity, R.id.business_recycler_view, 2).performClick();

        view(activity, R.id.model_layout).performClick();
        RecyclerView models = (RecyclerView) view(activity, R.id.variant_recycler_view);
        assertEquals("City", text(row(activity, R.id.variant_recycler_view, 0).findViewById(R.id.variant_name)));
        assertEquals("Amaze", text(row(activity, R.id.variant_recycler_view, 1).findViewById(R.id.variant_name)));
        assertEquals(2, models.getAdapter().getItemCount());
        row(activity, R.id.variant_recycler_view, 0).performClick();
        activity.findViewById(R.id.model_done_text).performClick();

        assertEquals("Honda", text(view(activity, R.id.select_brand_text)));
        assertEquals("City", text(view(activity, R.id.select_model_txt)));
        row(activity, R.id.requirement_recycler_view, 1).performClick();
        row(activity, R.id.requirement_recycler_view, 3).performClick();
        DealerServer.Requirement saved = create(activity, true, false, true);

        assertEquals("3", saved.brand);
        assertEquals("2,4", saved.year);
        assertEquals("2,3", saved.fuel);
        waitUntil(activity::isFinishing);
    }

    @Test
    public void missingBrandModelOrYearIsRefused() throws Exception {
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
        assertTrue(server.requirements(DealerServer.DEALER_ID).isEmpty());
    }

    @Test
    public void onlyTheTickedYearsAreSent() throws Exception {
        assertEquals("1,3,9", create(chosenWithYears(0, 2, 8), true, false, false).year);
    }

    @Test
    public void fuelStringForEachCombinationOfCheckboxes() throws Exception {
        RequirementActivity noFuel = chosenWithYears(0);
        noFuel.findViewById(R.id.create_btn).performClick();
        assertEquals("2", create(noFuel, true, false, false).fuel);
        assertEquals(1, server.requirements(DealerServer.DEALER_ID).size());

        assertEquals(",1", create(chosenWithYears(0), false, true, false).fuel);
        assertEquals(",3", create(chosenWithYears(0), false, false, true).fuel);
        assertEquals("2,1", create(chosenWithYears(0), true, true, false).fuel);
        assertEquals("2,3", create(chosenWithYears(0), true, false, true).fuel);
        assertEquals(",1,3", create(chosenWithYears(0), false, true, true).fuel);
        assertEquals("2,1,3", create(chosenWithYears(0), true, true, true).fuel);
    }
}
