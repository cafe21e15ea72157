/*
 * Hosts the explore tabs: a ViewPager filled by ViewPagerAdapter_Explore and linked to a
 * TabLayout, with a search field that opens CarSearchScreen and a filter icon that opens
 * FilterScreen. Each time the fragment resumes, a non-empty Home.search_key is copied into the
 * search field.
 */
package com.garvafen.cars24dealer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.ViewPagerAdapter_Explore;
import com.garvafen.cars24dealer.ui.activity.CarSearchScreen;
import com.garvafen.cars24dealer.ui.activity.FilterScreen;
import com.garvafen.cars24dealer.ui.activity.Home;

/**
 * This is explore fragment which is used as a container fragment of all other fragment in Explore Tab.
 */
public class ExploreFragment extends Fragment implements View.OnClickListener {
    private View view;
    private ImageView filterImage;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter_Explore viewPagerAdapter;
    private TextView search_text;
    private Intent intent;

    public ExploreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_explore, container, false);
        initId();
        // initId must run first, since setViewPager uses the ViewPager it binds.
        setViewPager();
        setListner();

        return view;
    }

    private void setDatatoText() {
        // Home.search_key must be non-null here, since equals is called on it. An empty key leaves
        // the field's current text in place.
        if(!Home.search_key.equals(""))
        {
            Toast.makeText(getContext(), ""+Home.search_key, Toast.LENGTH_SHORT).show();
            search_text.setText(Home.search_key);

        }

    }

    private void setViewPager() {
        // The adapter gets the activity's fragment manager, not this fragment's child manager.
        viewPagerAdapter = new ViewPagerAdapter_Explore(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the pager adapter and keeps tab and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initId() {
        viewPager= (ViewPager) view.findViewById(R.id.explore_pager);
        search_text = (TextView) view.findViewById(R.id.search_text);
        filterImage =(ImageView)view.findViewById(R.id.filterImage);
    }

    private void setListner() {

        search_text.setOnClickListener(this);
        filterImage.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Clicks from any view other than these two fall through the switch with no effect.
        switch (view.getId()) {
            case R.id.search_text:

                intent = new Intent(getActivity(), CarSearchScreen.class);
                startActivity(intent);
                break;
            case R.id.filterImage:
                intent = new Intent(getActivity(), FilterScreen.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this in onResume updates the field on first display and again when the user
        // returns from CarSearchScreen.
        setDatatoText();

    }
}
