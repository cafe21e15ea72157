/*
 * Supplies the four fragments of a tabbed car image screen: exterior, engine, interior and damages
 * at positions 0 to 3. FragmentStatePagerAdapter calls getItem to get a new fragment when a page
 * is needed, and uses getCount to bound the positions it asks for.
 */
package com.garvafen.cars24dealer.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garvafen.cars24dealer.ui.fragment.DamagesFragment;
import com.garvafen.cars24dealer.ui.fragment.EngineFragment;
import com.garvafen.cars24dealer.ui.fragment.ExteriorFragment;
import com.garvafen.cars24dealer.ui.fragment.InteriorFragment;

public class ViewPagerAdapter_CarImageScreen extends FragmentStatePagerAdapter {

    /**
     * Constructor of the class
     */
    public ViewPagerAdapter_CarImageScreen(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 3 falls through every branch and returns null; getCount keeps
        // the pager from asking for those positions.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new ExteriorFragment();
        }
        if (position == 1) {
            fragment = new EngineFragment();
        }
        if (position == 2) {
            fragment = new InteriorFragment();
        } else if (position == 3) {
            fragment = new DamagesFragment();
        }

        return fragment;
    }

    /**
     * This method returns the number of tabs for the tabbed screen.
     */
    @Override
    public int getCount() {
        return 4;
    }
}
