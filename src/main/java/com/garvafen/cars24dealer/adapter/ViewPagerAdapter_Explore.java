/*
 * Supplies the Explore pager's two tabs and creates a fresh fragment each time the pager asks for
 * a page. As a FragmentStatePagerAdapter, it lets pages scrolled away be destroyed with their
 * state saved.
 */
package com.garvafen.cars24dealer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvafen.cars24dealer.ui.fragment.LiveFragment;
import com.garvafen.cars24dealer.ui.fragment.OCBFragment;

/**
 * Two fixed tabs: 0 Live, 1 OCB.
 */
public class ViewPagerAdapter_Explore extends FragmentStatePagerAdapter {

    public ViewPagerAdapter_Explore(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 yield null, and the count of 2 keeps the pager from asking
        // for them.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new LiveFragment();
        }
        else if (position == 1){
            fragment = new OCBFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;

        if (position == 0){
            title = "LIVE";
        }
        else if (position == 1){
            title = "OCB";
        }
        return title;
    }
}
