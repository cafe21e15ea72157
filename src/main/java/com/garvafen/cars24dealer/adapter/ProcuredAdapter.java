/*
 * Shows a list of Procured records as cardview_procured cards. Each card shows model, year and
 * fuel, the app id, the pending-payment text, the total amount and an image loaded with Glide.
 * Card taps are passed to the Live_OnItemClicked callback set by setOnClick, with the position
 * captured at bind time.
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

import com.bumptech.glide.Glide;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.Procured;

import java.util.List;

public class ProcuredAdapter extends RecyclerView.Adapter<ProcuredAdapter.MyViewHolder> {

    private Context context_procure;
    private List<Procured> procuredList;
    /**
     * Null until setOnClick is called. The click listener calls it without a check, so register it
     * before cards can be tapped.
     */
    private ProcuredAdapter.Live_OnItemClicked onClick;


    public ProcuredAdapter(Context context_procure, List<Procured> procuredList) {
        this.context_procure = context_procure;
        this.procuredList = procuredList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_procured, viewGroup, false);
        return new MyViewHolder(view);
    }



    /**
     * The position i indexes procuredList directly and is also captured by the click listener
     * below.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int i) {

        Procured listdata = procuredList.get(i);
        final TextView p_car_yearandname, total_amount, procured_app_id, pending;

        p_car_yearandname = myViewHolder.p_car_yearandname;
        total_amount = myViewHolder.t_amount;
        procured_app_id = myViewHolder.procured_app_id;
        pending = myViewHolder.pending;



        // Order is model, year, fuel; for example "Creta  |  2019  |  Diesel".
        p_car_yearandname.setText(listdata.getModel()+"  |  "+listdata.getYear()+"  |  "+listdata.getFuel());
        // Loads straight into the holder's procured_image, replacing any pending load on that
        // recycled view.
        Glide.with(context_procure).load(listdata.getProcure_image()).into(myViewHolder.procured_image);
        procured_app_id.setText(listdata.getApp_id());
        // The pending amount follows a fixed prefix, e.g. "Payment Pending from 5000".
        pending.setText("Payment Pending from " + listdata.getPending_amount());
        total_amount.setText("Rs. " + listdata.getTotal_amount());

        // A new listener is set on every bind, so a recycled card reports the position of its
        // current row.
        myViewHolder.p_car_cardview.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {

                onClick.live_onItemClick(i);

            }
        });



    }

    /**
     * Stores the one tap receiver; calling it again replaces the previous receiver.
     */
    public void setOnClick(ProcuredAdapter.Live_OnItemClicked onclick) {
        this.onClick = onclick;
    }

    public interface Live_OnItemClicked {
        void live_onItemClick(int i);
    }


    @Override
    public int getItemCount() {
        // The card count follows the list size; an empty list shows nothing.
        return procuredList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView p_car_yearandname;
        public TextView t_amount;
        public TextView procured_app_id;
        public ImageView procured_image;
        public TextView pending;
        public CardView p_car_cardview;

        public MyViewHolder(View itemView) {
            super(itemView);

            p_car_yearandname = (TextView) itemView.findViewById(R.id.p_car_yearandname);
            t_amount = (TextView) itemView.findViewById(R.id.total_amount);
            procured_app_id = (TextView) itemView.findViewById(R.id.procured_app_id);
            procured_image = (ImageView) itemView.findViewById(R.id.procured_image);
            pending = (TextView) itemView.findViewById(R.id.pending);
            p_car_cardview = (CardView) itemView.findViewById(R.id.p_car_cardview);
            procured_image = (ImageView) itemView.findViewById(R.id.procured_image);
        }
    }
}
