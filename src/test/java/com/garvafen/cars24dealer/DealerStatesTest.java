/*
 * Opens the dealership-state screen from Home's drawer and checks its list, its search filter and
 * what Done saves on the server. states() signs in, follows the drawer and waits for all eight
 * states; shown() reads the laid-out rows in order, and tick() clicks rows by name. Ids follow
 * list order, from Delhi 1 to Goa 8, so Karnataka is 3 and Tamil Nadu is 4.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvafen.cars24dealer.ui.activity.CarRegidtrationStateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.DealerServer;

/** Job 19: dealership states, from Home's drawer; the seeded dealer has Delhi (1) and Uttar Pradesh (5). */
public class DealerStatesTest extends FlowTestBase {

    private CarRegidtrationStateActivity states() throws Exception {
        signIn();
        CarRegidtrationStateActivity states = next(fromDrawer(R.id.nav_state), CarRegidtrationStateActivity.class);
        waitUntil(() -> list(states).getAdapter().getItemCount() == 8);
        return states;
    }

    private static RecyclerView list(CarRegidtrationStateActivity states) {
        return (RecyclerView) states.findViewById(R.id.state_recycler_view);
    }

    /** The names shown, a ticked one marked "+". */
    private static List<String> shown(CarRegidtrationStateActivity states) {
        // A layout 5000 pixels tall attaches every row as a child, so child order is the same as
        // list order.
        RecyclerView list = laidOut(list(states));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.variant_name)).getText().toString();
            names.add(((CheckBox) row.findViewById(R.id.variant_option)).isChecked() ? "+" + name : name);
        }
        return names;
    }

    private void search(CarRegidtrationStateActivity states, String query, int count) throws Exception {
        Toolbar toolbar = (Toolbar) states.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        waitUntil(() -> list(states).getAdapter().getItemCount() == count);
    }

    private static void tick(CarRegidtrationStateActivity states, String... names) {
        for (String name : names) {
            // Each click toggles the row's box, so clicking one of the dealer's own states unticks
            // it.
            row(list(states), name).performClick();
        }
    }

    /** Taps Done and returns the dealer's states the stand-in then holds. */
    private List<Integer> done(CarRegidtrationStateActivity states, String joinedIds) throws Exception {
        tap(states, R.id.done_btn_car_reg_state);
        // The toast lists the ticked ids joined by commas, or is empty when no state is ticked.
        assertToast(joinedIds);
        waitUntil(states::isFinishing);
        assertTrue(ShadowToast.showedToast("Dealership states updated"));
        return server.dealerStates(DealerServer.DEALER_ID);
    }

    @Test
    public void listsAllStatesWithTheDealersTicked() throws Exception {
        assertEquals(Arrays.asList("+Delhi", "Maharashtra", "Karnataka", "Tamil Nadu", "+Uttar Pradesh", "Gujarat", "Rajasthan",
                "Goa"), shown(states()));
    }

    @Test
    public void searchNarrowsTheListAnyCase() throws Exception {
        CarRegidtrationStateActivity states = states();
        // Matching ignores case, and a state keeps its tick while the list is filtered.
        search(states, "RA", 4);
        assertEquals(Arrays.asList("Maharashtra", "+Uttar Pradesh", "Gujarat", "Rajasthan"), shown(states));
        search(states, "tamil", 1);
        assertEquals(Collections.singletonList("Tamil Nadu"), shown(states));
        search(states, "", 8);
    }

    @Test
    public void doneSavesTheTickedOnesIncludingThoseTickedWhileSearching() throws Exception {
        CarRegidtrationStateActivity states = states();
        // Tamil Nadu is ticked while it is the only row shown, and Goa after the query is cleared;
        // together with Delhi and Uttar Pradesh this gives 1,4,5,8.
        search(states, "nadu", 1);
        tick(states, "Tamil Nadu");
        search(states, "", 8);
        tick(states, "Goa");
        assertEquals(Arrays.asList(1, 4, 5, 8), done(states, "1,4,5,8"));
    }

    @Test
    public void doneWithNoneOrOneTickedSendsNoneOrThatIdAlsoWhenTappedTwice() throws Exception {
        CarRegidtrationStateActivity states = states();
        tick(states, "Delhi", "Uttar Pradesh");
        assertEquals(Collections.emptyList(), done(states, ""));
        // Reopening loads the saved set, which is now empty, so only Karnataka ends up ticked.
        states = states();
        tick(states, "Karnataka");
        // Done is tapped here and again inside done(), and Karnataka must still be saved just
        // once.
        tap(states, R.id.done_btn_car_reg_state);
        assertEquals(Collections.singletonList(3), done(states, "3"));
    }

    @Test
    public void anUnreachableServerIsReportedAndTheProgressClosed() throws Exception {
        signIn();
        // Stopping the server before the screen opens makes its first load fail.
        server.stop();
        CarRegidtrationStateActivity states = open(CarRegidtrationStateActivity.class);
        awaitReply();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Error"));
        assertEquals(0, list(states).getAdapter().getItemCount());
    }
}
