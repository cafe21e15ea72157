/*
 * Opens the terms screen from Home's drawer and compares each row's heading and text, in order,
 * with TERMS, which holds the same four pairs that DealerServer seeds.
 */
package com.garvafen.cars24dealer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvafen.cars24dealer.ui.activity.TermsAndCondtionsActivity;

import org.junit.Test;

/** Job 21: terms and conditions, from Home's drawer. */
public class TermsTest extends FlowTestBase {
    private static final String[][] TERMS = {
            {"Bidding", "A bid is binding once placed. The highest bid when the auction ends wins the car."},
            {"Payment", "The full amount is due within 3 working days of winning or buying a car."},
            {"RC transfer", "An RC hold amount is kept until the RC and NOC are transferred, then refunded."},
            {"Cancellation", "A cancelled purchase forfeits the transaction charges."}};

    @Test
    public void showsEachTermsHeadingAndText() throws Exception {
        signIn();
        TermsAndCondtionsActivity terms = next(fromDrawer(R.id.nav_tandc), TermsAndCondtionsActivity.class);
        final RecyclerView list = (RecyclerView) terms.findViewById(R.id.terms_recycler_view);
        // Waits for all four items before reading any row. getChildAt(i) then assumes that child i
        // is adapter position i, which holds while the list is shown from its top.
        waitUntil(() -> list.getAdapter().getItemCount() == TERMS.length);
        laidOut(list);
        for (int i = 0; i < TERMS.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(TERMS[i][0], ((TextView) row.findViewById(R.id.heading)).getText().toString());
            assertEquals(TERMS[i][1], ((TextView) row.findViewById(R.id.description)).getText().toString());
        }
    }
}
