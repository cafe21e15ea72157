/*
 * Backs a two-tab pager. Position 0 is the procured screen and position 1 is the RC transfer
 * screen, and getPageTitle returns the matching tab titles.
 */
package com.garvafen.cars24dealer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvafen.cars24dealer.ui.fragment.ProcureFragment;
import com.garvafen.cars24dealer.ui.fragment.RCTrasferFragment;

public class ViewPagerAdapter_RcTransfer extends FragmentStatePagerAdapter {


    public ViewPagerAdapter_RcTransfer(FragmentManager rcfm) {
        super(rcfm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 or 1 return null; a getCount of 2 keeps the pager within range.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new ProcureFragment();
        }
        else if (position == 1){
            fragment = new RCTrasferFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same position order as getItem, so tab 0 reads PROCURED above
        // ProcureFragment.
        String title = null;

        if (position == 0){
            title="PROCURED";
        }
        else if (position == 1){
            title = "RC TRANSFER";
        }
        return title;
    }
}
