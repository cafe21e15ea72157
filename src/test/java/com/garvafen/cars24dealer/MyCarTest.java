/*
 * Seeds bids through the server's Bid endpoint, signs in, and opens Home on the My Car
 * bottom-navigation item. It then reads the first card once the list is bound. One test expects a
 * single card that shows the dealer's own bid beside the highest bid on the same car. The other
 * expects the no-car panel when the dealer has bid nothing.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvafen.cars24dealer.ui.activity.Home;

import org.junit.Test;
import org.robolectric.Robolectric;


import stubs.DealerServer;

/** Job 16: Home's My Car tab lists the cars the dealer has bid on, or the "no car" panel. */
public class MyCarTest extends AppTestBase {

    private void bid(String dealerId, String bidId, int amount) throws Exception {
        // The form fields id, bid and amnt carry the dealer, the bid id and the amount. Both tests
        // call this before Home is opened, so the tab's first load already sees the bids.
        post("Bid", "id=" + dealerId + "&bid=" + bidId + "&amnt=" + amount);
    }

    private Home myCarTab() {
        signIn();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mycar);
        return home;
    }


    @Test
    public void listsTheCarsBidOnWithTheirValues() throws Exception {
        bid(DealerServer.DEALER_ID, "201", 320000);
        bid(DealerServer.OTHER_DEALER_ID, "201", 335000);
        Home home = myCarTab();
        // The recycler is looked up again on every poll because the tab's view may not exist yet.
        // The wait also requires the first row to be bound.
        waitUntil(() -> home.findViewById(R.id.mycars_recycler) != null
                && ((RecyclerView) home.findViewById(R.id.mycars_recycler)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView list = home.findViewById(R.id.mycars_recycler);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        // Two bids on id 201 still give one card: the dealer's 320000 shows as my bid and the
        // other dealer's 335000 as the highest bid.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("2017  |  Maruti Swift  |  VXI", text(card, R.id.mycar_yearandname));
        assertEquals("Rs. 385000", text(card, R.id.mycar_market_fair_value));
        assertEquals("Rs. 335000", text(card, R.id.mycar_highest_bid));
        assertEquals("Rs. 320000", text(card, R.id.mycar_my_bid));
    }

    @Test
    public void noBidsShowsTheNoCarPanel() throws Exception {
        Home home = myCarTab();
        waitUntil(() -> home.findViewById(R.id.nocaravailable_Layout) != null
                && home.findViewById(R.id.nocaravailable_Layout).getVisibility() == View.VISIBLE);
        // The list layout stays hidden while the no-car panel is shown.
        assertEquals(View.GONE, home.findViewById(R.id.mycars_layout).getVisibility());
    }
}
