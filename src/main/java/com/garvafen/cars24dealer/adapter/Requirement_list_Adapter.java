/*
 * Shows a list of RequirementList entries as cardview_requirement_list cards with fuel type, year,
 * model and variant text. Each card's remove text deletes that entry from the shared list and
 * tells the RecyclerView which rows moved. The adapter changes the caller's list in place, so the
 * caller sees removals too.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.RequirementList;

import java.util.List;

public class Requirement_list_Adapter extends RecyclerView.Adapter<Requirement_list_Adapter.MyViewHolder> {

    private Context context;
    private List<RequirementList> requirementList;

    public Requirement_list_Adapter(Context context, List<RequirementList> requirementList) {
        this.context = context;
        this.requirementList = requirementList;
    }
    /**
     * Removes the entry and then notifies twice. notifyItemRemoved animates the removal, and
     * notifyItemRangeChanged rebinds the rows after it so their listeners capture updated
     * positions. For example, with 5 rows, tapping row 1 removes index 1, then rebinds from index
     * 1 with count 4. The old row 2 becomes row 1 and its remove button now passes 1.
     */
    private void removeAt(int position) {
        requirementList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, requirementList.size());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_requirement_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {

     // The position indexes requirementList directly and must be below its current size.
     RequirementList requirement = requirementList.get(position);
        // The four texts are set straight from the entry's getters, with no prefix or unit.
        myViewHolder.req_list_fuel.setText(requirement.getFuelType ());
        myViewHolder.req_list_year.setText(requirement.getYearName ());
        myViewHolder.req_list_model.setText(requirement.getVariantName ());
        myViewHolder.req_list_variant.setText(requirement.getModelName());

        // Captures the bind-time position. This stays correct only because removeAt rebinds the
        // later rows after every removal.
        myViewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeAt(position);

            }
        });
    }


    @Override
    public int getItemCount() {
        // Shrinks by one with each removal; when it reaches zero no cards are shown.
        return requirementList.size();
    }

    /**
     * Looks up the card's views once per holder, including the remove text that the bind step
     * wires to removeAt.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView req_list_variant;
        public TextView req_list_model;
        public TextView req_list_year;
        public ImageView o_car_image;
        public TextView req_list_fuel;
        public TextView remove;
        public CardView requirement_list_card;

        public MyViewHolder(View itemView) {
            super(itemView);

            req_list_model = (TextView) itemView.findViewById(R.id.modelname);
            req_list_variant = (TextView) itemView.findViewById(R.id.variantname);
            req_list_fuel = (TextView) itemView.findViewById(R.id.req_list_fueltype);
            req_list_year  = (TextView) itemView.findViewById(R.id.reqlist_year);
            remove = (TextView)itemView.findViewById(R.id.remove_text);
            requirement_list_card = (CardView)itemView.findViewById(R.id.requirement_list_card);
    }
}
}
