/*
 * Shows a list of City entries as rows inflated from cardview_city, one city name per row. The
 * caller passes the list at construction and registers a News_OnItemClicked listener through
 * setOnClick. A tap on a row's city_layout reports that row's position to the listener, which can
 * look the city up in the same list. The adapter keeps the caller's list reference and reads it on
 * every bind and count, so changes appear only after the caller notifies the adapter.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.City;

import java.util.List;

public class City_Adapter extends RecyclerView.Adapter<City_Adapter.MyViewHolder> {
    private Context context;
    private List<City> cityList;
    private News_OnItemClicked onClick;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView city_name;
        private LinearLayout city_layout;



        public MyViewHolder(View view) {
            super(view);
            city_name= (TextView) view.findViewById(R.id.city_name);
            city_layout= (LinearLayout) view.findViewById(R.id.city_layout);
        }
    }

    public City_Adapter(Context context,List<City> cityList){
        this.context=context;
        this.cityList=cityList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_city, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        City city= cityList.get(position);

        holder.city_name.setText(city.getCity_name());

        // The listener receives the position captured at bind time. setOnClick must have been
        // called before any tap, because onClick is used without a null check.
        holder.city_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.news_onItemClick(position);
            }
        });
    }

    public interface News_OnItemClicked {
        void news_onItemClick(int p);
    }

    public void setOnClick(News_OnItemClicked onClick) {
        this.onClick = onClick;
    }


    @Override
    public int getItemCount() {
        return cityList.size();
    }
    }
