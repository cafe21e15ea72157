/*
 * Only inflates its layout and returns it, with no data loading, adapters or listeners set up.
 */
package com.garvafen.cars24dealer.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.ViewPagerAdapter_Explore;

public class NotificationAcivity extends Fragment {

    private View view;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter_Explore viewPagerAdapter;
    public NotificationAcivity() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_notification_acivity, container, false);
        return view;
    }



}
