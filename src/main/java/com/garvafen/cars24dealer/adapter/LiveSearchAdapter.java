/*
 * Shows car names from a list of liveSearchModel entries and narrows them as the user types.
 * carList holds every entry and car_filterList holds the entries currently displayed; both start
 * as the same list. Binding and the item count read only car_filterList. getFilter builds a Filter
 * that computes the matches, then swaps car_filterList and refreshes every row. Row taps report
 * the row's index in car_filterList to the News_OnItemClicked listener.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.liveSearchModel;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchAdapter extends RecyclerView.Adapter<LiveSearchAdapter.MyViewHolder> implements Filterable {
    private Context context;
    private List<liveSearchModel> carList;
    private List<liveSearchModel> car_filterList;
    private int lastCheckedPosition = -1;
    private News_OnItemClicked onClick;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView live_search_car_name;
        public LinearLayout linear_live_search;

        public MyViewHolder(View view) {
            super(view);
            live_search_car_name = (TextView) view.findViewById(R.id.live_search_car_name);
            linear_live_search = (LinearLayout) view.findViewById(R.id.linear_live_search);


        }
    }


    public LiveSearchAdapter(Context context, List<liveSearchModel> carList) {
        this.context = context;
        this.carList = carList;
        this.car_filterList = carList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_live_search, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        liveSearchModel car = car_filterList.get(position);
        myViewHolder.live_search_car_name.setText(car.getCar_name());



        // The reported position is the index within the filtered list, not within carList. With
        // carList [Alto, Swift, Baleno] and the query "sw", the shown list is [Swift], so a tap
        // reports 0 even though Swift sits at 1 in carList.
        myViewHolder.linear_live_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClick.news_onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return car_filterList.size();
    }

    public interface News_OnItemClicked {
        void news_onItemClick(int p);
    }

    public void setOnClick(News_OnItemClicked onClick) {
        this.onClick = onClick;
    }

    @Override
    public Filter  getFilter(){
        return new Filter() {
            // Runs on a worker thread, as Filter arranges. An empty query yields the full carList.
            // Otherwise it yields every entry whose name contains the query, ignoring case, kept
            // in carList order.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<liveSearchModel> shown;
                if (charString.isEmpty()) {
                    shown = carList;
                } else {
                    List<liveSearchModel> filteredList = new ArrayList<>();
                    for (liveSearchModel car : carList) {
                        if (car.getCar_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(car);
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;

                return filterResults;
            }

            // Runs on the main thread, where replacing the shown list and calling
            // notifyDataSetChanged is allowed. Every row rebinds, which renews the positions their
            // listeners hold.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                car_filterList = (ArrayList<liveSearchModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
