/*
 * Opens Home on the Orders item and checks the PROCURED and RC TRANSFER lists against DealerServer
 * data. It also checks an RC_TransferAdapter built from an array inside a bare Activity. Offers
 * bought through the OCBBuy endpoint before Home opens add rows to the RC list. waitForRows ties
 * each check to an exact row count and a bound first row, so the search test can see the list
 * shrink and then grow back.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.garvafen.cars24dealer.adapter.RC_TransferAdapter;
import com.garvafen.cars24dealer.model.MyListData;
import com.garvafen.cars24dealer.ui.activity.Home;
import com.garvafen.cars24dealer.ui.activity.RCDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


import stubs.DealerServer;

/** Job 17: Home's Orders tab, its PROCURED and RC TRANSFER pages, and an RC card's RCDetailActivity. */
public class OrdersTest extends AppTestBase {

    private Home ordersTab() {
        signIn();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_orders);
        return home;
    }

    /**
     * Posts the form fields user and ocb, which make the test dealer buy that offer.
     */
    private void buyOffer(String ocbId) throws Exception {
        post("OCBBuy", "user=" + DealerServer.DEALER_ID + "&ocb=" + ocbId);
    }


    /**
     * The list is looked up on each call rather than cached, because the page may not be inflated
     * yet when the test starts waiting.
     */
    private static RecyclerView list(Home home, int id) {
        return home.findViewById(id);
    }

    private void waitForRows(Home home, int id, int rows) throws Exception {
        // Requiring the exact count as well as a bound first row stops a list of another size from
        // passing.
        waitUntil(() -> list(home, id) != null && list(home, id).getAdapter().getItemCount() == rows
                && list(home, id).findViewHolderForAdapterPosition(0) != null);
    }

    @Test
    public void procuredPageShowsTheOrdersWithTheirAmounts() throws Exception {
        Home home = ordersTab();
        waitForRows(home, R.id.procured_recycler, 1);
        View card = list(home, R.id.procured_recycler).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Honda Amaze S MT  |  2018  |  Petrol", text(card, R.id.p_car_yearandname));
        assertEquals("APT10478", text(card, R.id.procured_app_id));
        assertEquals("Rs. 551500", text(card, R.id.total_amount));
        assertEquals("Payment Pending from 50000", text(card, R.id.pending));
    }

    @Test
    public void rcCardsGivenAsAnArrayBindAndOpenRcDetails() {
        // A plain Activity has none of the Orders layout, so the adapter is tested on its own.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new RC_TransferAdapter(new MyListData[]{
                new MyListData("", "2017", "Swift", "Petrol", "APT1", "0", "", "", "1", "1")}));
        // A RecyclerView that is not attached to a window lays out no children. The test therefore
        // measures and lays it out at 1080 by 2000 pixels to create the first card.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // Clicking the rc_tv view, not the whole card, is expected to start RCDetailActivity.
        list.getChildAt(0).findViewById(R.id.rc_tv).performClick();
        assertEquals(RCDetailActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rcSearchNarrowsAndACardOpensThatOrdersRcDetails() throws Exception {
        buyOffer("1");
        buyOffer("2");
        Home home = ordersTab();
        // One RC row exists already and the two bought offers add two more, which makes three.
        waitForRows(home, R.id.rc_recycler, 3);
        SearchView search = home.findViewById(R.id.searchBarEText);

        // The lowercase query still matches the card's uppercase id, so the search ignores case.
        search.setQuery("apt10475", false);
        waitForRows(home, R.id.rc_recycler, 1);
        View card = list(home, R.id.rc_recycler).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("APT10475", text(card, R.id.product_name));
        assertEquals("2017  |  Toyota Innova Crysta 2.4 GX  |  Diesel", text(card, R.id.rc_car_yearandname));
        card.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RCDetailActivity.class.getName(), next.getComponent().getClassName());
        // This car_id extra is what RCDetailActivity is opened with further down.
        assertEquals("2", next.getStringExtra("car_id"));

        search.setQuery("", false);
        // Clearing the query restores all three rows.
        waitForRows(home, R.id.rc_recycler, 3);

        RCDetailActivity details = Robolectric.buildActivity(RCDetailActivity.class, next).setup().get();
        // The detail fields fill only after a reply, so the test waits for a nonempty title.
        waitUntil(() -> text(details.getWindow().getDecorView(), R.id.rcd_car_yearandname).length() > 0);
        View root = details.getWindow().getDecorView();
        // The detail screen splits model and variant differently from the list card, with the bar
        // placed after the model name.
        assertEquals("2017 | Toyota Innova | Crysta 2.4 GX", text(root, R.id.rcd_car_yearandname));
        assertEquals("GJ01RT9090", text(root, R.id.rcd_reg_num));
        assertEquals("Rs. 1290000", text(root, R.id.rc_detail_my_bid));
        assertEquals("Rs. 15000", text(root, R.id.rcd_refund_amt));
    }
}
