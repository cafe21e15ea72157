/*
 * Shows a static list of finance feature cards. getAllItemList builds eight ItemObject entries,
 * each with a title, a description and the same drawable, and onCreate hands them to a
 * RecyclerViewAdapter on a vertical LinearLayoutManager.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.ItemObject;
import com.garvafen.cars24dealer.adapter.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class FinanceActivity extends AppCompatActivity {

    private LinearLayoutManager lLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finance);
        // The list is built before the adapter exists, so the adapter receives every row at
        // creation and no later notify call is needed.
        List<ItemObject> rowListItem = getAllItemList();
        lLayout = new LinearLayoutManager(FinanceActivity.this);
        RecyclerView rView = (RecyclerView)findViewById(R.id.recycler_view);
        rView.setLayoutManager(lLayout);
        // The activity is passed to the adapter as its context, along with the row list.
        RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(FinanceActivity.this, rowListItem);
        rView.setAdapter(rcAdapter);
    }
    private List<ItemObject> getAllItemList(){

        // The order of the add calls is the display order. Every entry uses the same icon, so only
        // the text tells rows apart.
        List<ItemObject> allItems = new ArrayList<ItemObject>();
        allItems.add(new ItemObject("Financing on any car","Get any financing on any madel, make & brand of your choice", R.drawable.cars24_icon));
        allItems.add(new ItemObject("Instant credit", "Get your credit sanctioned in 10 seconds", R.drawable.cars24_icon));
        allItems.add(new ItemObject("Upto 100% financing", "Improve your cash flows & buying power", R.drawable.cars24_icon));
        allItems.add(new ItemObject("Easy credit repayment", "Pay within 60 days anytime with single click", R.drawable.cars24_icon));
        allItems.add(new ItemObject("DeGordio Puritio", "Italion Gata, Padova, Italy", R.drawable.cars24_icon));
        allItems.add(new ItemObject("Easy documentation", "Hassle free process for credit disbursal", R.drawable.cars24_icon));
        allItems.add(new ItemObject("Grow your business", "No more credit worries so bid more & win more", R.drawable.cars24_icon));
        allItems.add(new ItemObject("Kingston Dude", "Ivory Lane, Abuja, Nigeria", R.drawable.cars24_icon));
        return allItems;
    }
}
