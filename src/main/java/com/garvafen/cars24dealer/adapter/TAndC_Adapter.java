/*
 * Renders terms and conditions as cards, each showing a heading and a description taken from a
 * TermAndCondition. It only displays them: it has no click handling and no filtering, and the
 * Context passed to the constructor is not kept.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.TermAndCondition;

import java.util.List;

public class TAndC_Adapter extends RecyclerView.Adapter<TAndC_Adapter.MyViewHolder>  {

    private List<TermAndCondition> termAndConditions;

    public TAndC_Adapter(Context context, List<TermAndCondition> termAndConditions) {
        this.termAndConditions = termAndConditions;
    }
    @NonNull
    @Override
    public TAndC_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_terms_condition, viewGroup, false);
        return new TAndC_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TAndC_Adapter.MyViewHolder myViewHolder, final int position) {

        // Both text views are set on every bind, so recycled cards never keep the previous item's
        // text.
        final TermAndCondition termAndCondition = termAndConditions.get(position);
        myViewHolder.heading.setText(termAndCondition.getTearmsHeading());
        myViewHolder.desc.setText(termAndCondition.getDescription());

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing on
        // size().
        return termAndConditions == null ? 0 : termAndConditions.size();
    }

    /**
     * Looks up the heading and description views once per inflated card, so binds avoid repeated
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView heading;
        public LinearLayout linear_business;
        private CheckBox variant_option;
        private TextView desc;
        public MyViewHolder(View view) {
            super(view);
            heading = view.findViewById(R.id.heading);
            desc = view.findViewById(R.id.description);

        }
    }


}
