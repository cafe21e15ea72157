/*
 * Hosts a tabbed pager of order pages. initId finds the pager, then setViewPager gives it an
 * adapter built on the activity's fragment manager and links the tab strip to it. The pages and
 * tab titles come from ViewPagerAdapter_RcTransfer.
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
import com.garvafen.cars24dealer.adapter.ViewPagerAdapter_RcTransfer;

public class MyOrderFragment extends Fragment {

    private ViewPager myorder_pager;
    private TabLayout myorder_tabs;
    private View view;
    private ViewPagerAdapter_RcTransfer viewPagerAdapter;

    public MyOrderFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_my_order, container, false);
        // initId must run first, because setViewPager uses the pager that it finds.
        initId();
        setViewPager();
        return view;
    }

    private void setViewPager()
    {
        //Setup Pager view
        viewPagerAdapter    =   new ViewPagerAdapter_RcTransfer(getActivity().getSupportFragmentManager());
        myorder_pager.setAdapter(viewPagerAdapter);

        //SetUp Tab Layout
        myorder_tabs = (TabLayout)view.findViewById(R.id.myorder_tabs);
        // setupWithViewPager builds one tab per adapter page and keeps the selected tab and page
        // in step.
        myorder_tabs.setupWithViewPager(myorder_pager);
    }
    private void initId()
    {
      myorder_pager=(ViewPager)view.findViewById(R.id.myorder_pager);
    }
}
