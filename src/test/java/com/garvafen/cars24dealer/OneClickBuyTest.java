/*
 * Covers the one-click-buy flow, from Home's second tab to the OneClickBuy screen and on to the
 * DealerServer's order records. offer() opens the screen from an intent and waits until its title
 * text is loaded, so every check runs against fetched details. The first test buys the offer
 * tapped in the list. The second lets another dealer buy the first offer, then checks that the
 * signed-in dealer's attempt changes nothing.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.ui.activity.OneClickBuy;
import com.garvafen.cars24dealer.utils.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.DealerServer;

/** Job 15: an OCB offer's details, bought in one click; a sold offer is refused. */
public class OneClickBuyTest extends AppTestBase {


    private OneClickBuy offer(Intent intent) throws Exception {
        OneClickBuy screen = Robolectric.buildActivity(OneClickBuy.class, intent).setup().get();
        // An empty title means the detail request has not answered yet.
        waitUntil(() -> !text(screen, R.id.l_car_yearandname).isEmpty());
        return screen;
    }

    @Test
    public void tappedOfferShowsDetailsAndBuyingOrdersIt() throws Exception {
        signIn();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView offers = home.findViewById(R.id.ocb_RecyclerView);
        waitUntil(() -> offers.getAdapter().getItemCount() > 0);
        // Tapping the second row opens that offer, which later appears as server.offers().get(1).
        ExploreTest.rows(offers).get(1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OneClickBuy.class.getName(), next.getComponent().getClassName());

        OneClickBuy screen = offer(next);
        assertEquals("2019 | Tata Nexon | XZ Plus", text(screen, R.id.l_car_yearandname));
        assertEquals("Customer Demand:  Rs. 695000", text(screen, R.id.cust_demand));
        assertEquals("Rs. 720000", text(screen, R.id.ocbcar_det_f_mrktvalue));
        assertEquals("Rs. 7000", text(screen, R.id.ocb_transport_carges));
        assertEquals("Appt ID : APT10476", text(screen, R.id.ocb_cardetail_product_name));

        screen.findViewById(R.id.addToCart).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("Car has been added in your order", ShadowToast.getTextOfLatestToast());
        // The dealer starts with one order, so a successful buy makes two. The new order's price,
        // 695000, is the customer demand, not the 720000 market value.
        assertEquals(2, server.orders(DealerServer.DEALER_ID).size());
        assertEquals("6", server.orders(DealerServer.DEALER_ID).get(1).carId);
        assertEquals(695000, server.orders(DealerServer.DEALER_ID).get(1).price);
        assertEquals(DealerServer.DEALER_ID, server.offers().get(1).boughtBy);
    }

    @Test
    public void offerSoldToAnotherDealerIsRefusedAndStaysOpen() throws Exception {
        Intent intent = new Intent(context(), OneClickBuy.class).putExtra("ocb_id", "1");
        // Writing user_id directly acts as the other dealer signing in, so that dealer buys offer
        // 1 first.
        UserPreferences.getUserPreferences().setString(context(), "user_id", DealerServer.OTHER_DEALER_ID);
        OneClickBuy rivals = offer(intent);
        rivals.findViewById(R.id.addToCart).performClick();
        waitUntil(rivals::isFinishing);

        // signIn switches user_id back to the test dealer before the same offer is opened again.
        signIn();
        OneClickBuy mine = offer(intent);
        int toasts = ShadowToast.shownToastCount();
        mine.findViewById(R.id.addToCart).performClick();
        // With no toast or finish to wait on, the test waits for the progress dialog to close.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(mine.isFinishing());
        // The toast count is unchanged, so the refusal showed no toast, and the dealer's order
        // count stays at its initial one.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(1, server.orders(DealerServer.DEALER_ID).size());
        assertEquals(DealerServer.OTHER_DEALER_ID, server.offers().get(0).boughtBy);
    }
}
