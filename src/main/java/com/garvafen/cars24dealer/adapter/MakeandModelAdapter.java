/*
 * Lists Model entries by car name and filters them by a typed query. makeandModelList keeps all
 * entries and makeandModel_filterList holds the ones shown; both begin as the same list. A tap
 * looks the tapped entry up in the full list rather than reporting the shown row index. As a
 * result, the News_OnItemClicked listener receives a position valid in makeandModelList whatever
 * filter is active.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.Model;

import java.util.ArrayList;
import java.util.List;

public class MakeandModelAdapter extends RecyclerView.Adapter<MakeandModelAdapter.MyViewHolder> implements Filterable {
    private Context context;
    private List<Model> makeandModelList;
    private List<Model> makeandModel_filterList;
    private int lastCheckedPosition = -1;
    private News_OnItemClicked onClick;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView car_name;
        public LinearLayout linear_makeandmodel;


        public MyViewHolder(View view) {
            super(view);
            car_name = (TextView) view.findViewById(R.id.car_name);
            linear_makeandmodel = (LinearLayout) view.findViewById(R.id.linear_makeandmodel);


        }
    }


    public MakeandModelAdapter(Context context, List<Model> makeandModelList) {
        this.context = context;
        this.makeandModelList = makeandModelList;
        this.makeandModel_filterList = makeandModelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_list_makeandmodel, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Model makeandModel = makeandModel_filterList.get(position);
        holder.car_name.setText(makeandModel.getCar_name());


        holder.linear_makeandmodel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // indexOf maps the tapped entry back to the full list. With [City, Civic, Jazz]
                // and the query "ja", the one shown row is at position 0, but the listener gets 2.
                // indexOf matches with equals and returns the first hit, or -1 if the entry is no
                // longer in the full list.
                onClick.news_onItemClick(makeandModelList.indexOf(makeandModel));
            }
        });

    }

    @Override
    public int getItemCount() {
        return makeandModel_filterList.size();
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
            // Called off the main thread. An empty query returns the full list itself. Otherwise
            // it returns a new list of entries whose car name contains the query, ignoring case;
            // for example, "CI" matches both City and Civic.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Model> shown;
                if (charString.isEmpty()) {
                    shown = makeandModelList;
                } else {
                    List<Model> filteredList = new ArrayList<>();
                    for (Model model : makeandModelList) {
                        if (model.getCar_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(model);
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;

                return filterResults;
            }

            // Swaps the shown list on the main thread and rebinds every row, so the count and
            // click lookups follow the new list.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                makeandModel_filterList = (ArrayList<Model>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
