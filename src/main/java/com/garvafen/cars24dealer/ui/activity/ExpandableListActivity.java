/*
 * Holds the section titles for an expandable menu and looks up the ExpandableListView from its
 * layout. The titles are filled when the object is constructed, before onCreate runs.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;

import com.garvafen.cars24dealer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpandableListActivity extends AppCompatActivity {

    ExpandableListView expandableListView_exp;
    List<String> ParentList = new ArrayList<>();
    Map<String, List<String>> ParentListItems;
    List<String> ChildList;

    /**
     * Runs once per instance, so ParentList already has these eight titles, in display order,
     * before any lifecycle callback.
     */
    public ExpandableListActivity() {
        ParentList.add("My Profile");
        ParentList.add("Immortal Finance");
        ParentList.add("My Requirements");
        ParentList.add("Car Registration States");
        ParentList.add("Expanded");
        ParentList.add("4WheelsDealer Updates");
        ParentList.add("Terms And Conditions");
        ParentList.add("Logout");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expandable_list);
        expandableListView_exp=(ExpandableListView)findViewById(R.id.expandableListView_exp);

    }
}
