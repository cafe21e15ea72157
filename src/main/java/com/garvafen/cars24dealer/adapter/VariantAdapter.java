/*
 * Lists car variants by name, each with a checkbox, lets the list be narrowed by name through
 * getFilter, and reports taps through the News_OnItemClicked callback. performFiltering builds a
 * sub-list of variantList, and publishResults swaps it into variant_filterList, which is what the
 * RecyclerView counts and binds. The tick is not stored anywhere: each bind clears it, so the
 * chosen variant is known only from the position sent to the callback.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.Variant;

import java.util.ArrayList;
import java.util.List;

public class VariantAdapter extends RecyclerView.Adapter<VariantAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * variantList is never replaced. variant_filterList starts as the same list and is replaced by
     * each filter result.
     */
    private List<Variant> variantList,variant_filterList;

    private News_OnItemClicked onClick;

    public VariantAdapter(Context context, List<Variant> variantList) {
        this.context = context;
        this.variantList = variantList;
        this.variant_filterList = variantList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_list_variant, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Variant variant = variant_filterList.get(position);
        holder.variant_name.setText(variant.getCar_name());
        // Clears the tick on every bind; otherwise a recycled holder would keep the previous
        // item's tick.
        holder.variant_option.setChecked(false);

        // A row tap always ticks the box and then reports the position. That position indexes
        // variant_filterList, so after a search it refers to the filtered order.
        holder.linear_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send selected contents in callback
                holder.variant_option.setChecked(true);
                onClick.news_onItemClick(position);
            }
        });

        holder.variant_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already toggled itself by the time this runs, so a tap here can
                // also untick it; the callback fires in both cases.
                onClick.news_onItemClick(position);
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView variant_name;
        private CheckBox variant_option;
        public LinearLayout linear_business;
        public MyViewHolder(View view) {
            super(view);
            variant_name = (TextView) view.findViewById(R.id.variant_name);
            linear_business = (LinearLayout)view.findViewById(R.id.linear_business);
            variant_option = (CheckBox) view.findViewById(R.id.variant_option);
        }
    }

    public interface News_OnItemClicked {
        void news_onItemClick(int position);
    }

    public void setOnClick(News_OnItemClicked onClick) {
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return variant_filterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<Variant> shown;

                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    shown = variantList;
                }

                else {
                    List<Variant> filteredList = new ArrayList<>();

                    for (Variant model : variantList) {
                        // This is a case-insensitive contains on the car name. For example, the
                        // query "cit" keeps "Honda City", because "honda city" contains "cit".
                        if (model.getCar_name().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(model);
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values  = shown;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // Swaps in the result and redraws every row. The items are the same objects as in
                // variantList, so no data is copied.
                variant_filterList = (ArrayList<Variant>) filterResults.values;
                notifyDataSetChanged();
            }

        };
    }

}
