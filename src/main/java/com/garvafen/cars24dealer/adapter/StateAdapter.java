/*
 * Shows dealership states as a checkable, searchable list and records each selection on the state
 * object itself. A state counts as selected when its dstate_id is non-empty: ticking stores the
 * current user's id there, and unticking clears it to an empty string. The full list and the
 * filtered list hold the same objects, so selections made during a search stay on the items when
 * the filter changes. Each toggle is reported through the News_OnItemClicked callback given to
 * setOnClick.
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
import android.widget.Toast;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.DealerShipState;
import com.garvafen.cars24dealer.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class StateAdapter extends RecyclerView.Adapter<StateAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * stateList is the full source and is never replaced. state_filterList is what the
     * RecyclerView counts and binds; it starts as the same list, so positions passed to
     * onBindViewHolder and to the callback index into state_filterList, not stateList.
     */
    private List<DealerShipState> stateList,state_filterList;

    private News_OnItemClicked onClick;

    /**
     * Supplies the user_id value that is written into a state when it is ticked.
     */
    UserPreferences userPreferences=UserPreferences.getUserPreferences();

    public StateAdapter(Context context, List<DealerShipState> stateList) {
        this.context = context;
        this.stateList = stateList;
        this.state_filterList = stateList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_list_dealerstate, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final DealerShipState state = state_filterList.get(position);
        holder.variant_name.setText(state.getDstate_name());


        // The tick is rebuilt from the model on every bind, so a recycled row shows the correct
        // state for its new item.
        if (!(state.getDstate_id().equals(""))){
            holder.variant_option.setChecked(true);
        } else{
            holder.variant_option.setChecked(false);
        }


        holder.linear_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send selected contents in callback
                if (holder.variant_option.isChecked()){
                    holder.variant_option.setChecked(false);
                    state.setDstate_id("");
                } else {
                    holder.variant_option.setChecked(true);
                    state.setDstate_id(userPreferences.getString(context,"user_id"));
                }
                // setOnClick must be called before any row is tapped, because onClick is used here
                // without a null check.
                onClick.news_onItemClick(position);
            }
        });

        holder.variant_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox has already flipped itself before this listener runs, so the decision
                // reads the model instead of the box and then sets the box again from the model.
                if (!(state.getDstate_id().equals(""))){
                    holder.variant_option.setChecked(false);
                    state.setDstate_id("");
                } else {
                    holder.variant_option.setChecked(true);
                    state.setDstate_id(userPreferences.getString(context,"user_id"));
                }
                onClick.news_onItemClick(position);
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView variant_name;
        private CheckBox variant_option;
        public LinearLayout linear_state;
        public MyViewHolder(View view) {
            super(view);
            variant_name = (TextView) view.findViewById(R.id.variant_name);
            linear_state = (LinearLayout)view.findViewById(R.id.linear_state);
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
        return state_filterList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<DealerShipState> shown;

                Toast.makeText(context, charSequence, Toast.LENGTH_SHORT).show();

                // An empty query shows the full list again.
                if (charString.isEmpty()) {
                    Toast.makeText(context, "empty", Toast.LENGTH_SHORT).show();
                    shown = stateList;
                }

                else {
                    List<DealerShipState> filteredList = new ArrayList<>();

                    for (DealerShipState model : stateList) {



                        // This is a case-insensitive substring match on the state name. For
                        // example, the query "DEL" keeps "Delhi", because both are lowered before
                        // contains, giving "delhi" contains "del".
                        if (model.getDstate_name().toLowerCase().contains(charString.toLowerCase())){
                            Toast.makeText(context, "empty_if", Toast.LENGTH_SHORT).show();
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

                // Replaces only the visible list and redraws every row; stateList itself is left
                // unchanged.
                state_filterList = (ArrayList<DealerShipState>) filterResults.values;
                notifyDataSetChanged();
            }

        };
    }

}
