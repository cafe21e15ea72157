/*
 * Feeds a grid from two parallel arrays: cell i gets web[i] as its label and imageId[i] as its
 * drawable. The cell count comes from web alone, so imageId must be at least as long as web or
 * binding a later cell throws.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvafen.cars24dealer.R;

/**
 * MyAccount's grid: cell i shows web[i] and the picture imageId[i].
 */
public class CustomGrid extends BaseAdapter {
    private Context context;
    private String[] web;
    private int[] imageId;

    public CustomGrid(Context context, String[] web, int[] imageId) {
        this.context = context;
        this.web = web;
        this.imageId = imageId;
    }

    @Override
    public int getCount() {
        return web.length;
    }

    @Override
    public Object getItem(int position) {
        return web[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so cell 3 has id 3 whatever it shows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid offers one and inflates only otherwise;
        // attachToRoot is false because the grid adds the returned view itself.
        View grid = convertView;
        if (grid == null) {
            grid = LayoutInflater.from(context).inflate(R.layout.grid_single, parent, false);
        }
        ((TextView) grid.findViewById(R.id.grid_text)).setText(web[position]);
        ((ImageView) grid.findViewById(R.id.grid_image)).setImageResource(imageId[position]);
        return grid;
    }
}
