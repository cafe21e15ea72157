/*
 * Pages through a given list of ready-made views; the page count is the list's size.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Shows the given views, one a page.
 */
public class ViewPager_ImageDetailAdapter extends PagerAdapter {

    private ArrayList<View> pagerViews;

    public ViewPager_ImageDetailAdapter(Context context, ArrayList<View> pagerViews) {
        this.pagerViews = pagerViews;
    }

    @Override
    public int getCount() {
        return pagerViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page's key is the view itself, which is why isViewFromObject compares by identity. A
        // view can have only one parent, so it must be detached, as destroyItem does, before its
        // page is created again.
        View view = pagerViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
