/*
 * Binds MyListData rows to cardview_rc cards, each showing year, model and fuel, the app id, a
 * held amount and three Glide-loaded images. Tapping a card opens RCDetailActivity with the row's
 * order id. getFilter narrows the shown rows by app id: the Filter builds a matching sublist from
 * myListData in performFiltering. publishResults then swaps that sublist into rc_filterList and
 * redraws, so binding and counting always use the latest filter result.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.MyListData;
import com.garvafen.cars24dealer.ui.activity.RCDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows MyListData rows in cardview_rc cards and filters them by app id. myListData keeps the full
 * list, and rc_filterList holds the rows currently shown.
 */
public class RC_Adapter extends RecyclerView.Adapter<RC_Adapter.MyViewHolder> implements Filterable {

    /**
     * Starts as the same list object as myListData, and publishResults replaces it after each
     * filter run.
     */
    private List<MyListData> rc_filterList;
    private List<MyListData> myListData;
    private Context context;
    private Live_OnItemClicked onClick;
    private int i;

    /**
     * Both fields point to the same list at first, so until a filter runs every row is shown.
     */
    public RC_Adapter(Context context, List<MyListData> myListData) {
        this.context = context;
        this.myListData = myListData;
        this.rc_filterList = myListData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_rc, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        // Binds from the filtered list, so position refers to a row of rc_filterList, not of
        // myListData.
        final MyListData listdata = rc_filterList.get(position);
        final TextView rc_car_yearandname, product_name, hold_amt;

        rc_car_yearandname = myViewHolder.rc_car_yearandname;
        product_name = myViewHolder.product_name;
        hold_amt = myViewHolder.hold_amt;


        // Year, model and fuel joined with "  |  ", e.g. "2017  |  Ciaz  |  Petrol".
        rc_car_yearandname.setText(listdata.getRc_year() + "  |  " + listdata.getRc_model() + "  |  " + listdata.getRc_fuel());
        product_name.setText(listdata.getAppid());
        product_name.setText(listdata.getAppid());
        hold_amt.setText("Rs. " + listdata.getRc_amt_hold());
        // Three separate Glide loads fill the card image, the RC image and the NOC image from
        // three different getters on the row.
        Glide.with (context).load(listdata.getImage ()).into (myViewHolder.rc_iv);
        Glide.with (context).load(listdata.getRc_Image ()).into (myViewHolder.rcimage);
        Glide.with (context).load(listdata.getNoc_Image ()).into (myViewHolder.nocimage);


        // The listener captures this row's listdata, so the tap opens details for the row that is
        // shown even after filtering changes positions.
        myViewHolder.rc_car_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (context,RCDetailActivity.class);
                // RCDetailActivity receives the row's order id under the key "car_id".
                intent.putExtra ("car_id",listdata.getOrder_id ());
                context.startActivity (intent);
            }
        });


    }

    public interface Live_OnItemClicked {
        void live_onItemClick(int i);
    }

    @Override
    public int getItemCount() {
        return rc_filterList.size();
    }

    /**
     * Returns a new Filter on each call. Android's Filter runs performFiltering on a worker thread
     * and publishResults on the UI thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<MyListData> shown;
                // An empty query restores the full list, so clearing the search text shows every
                // row again.
                if (charString.isEmpty()) {
                    shown = myListData;
                } else {
                    List<MyListData> filteredList = new ArrayList<>();
                    // Scans the full list, not the current filtered one, so each query is matched
                    // against all rows. For example, query "1b" keeps app id "A1B2" and drops
                    // "C3D4".
                    for (MyListData row : myListData) {

                        // case-insensitive match on the app id
                        if (row.getAppid().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the new rows and redraws every card, because positions and the item
                // count may both have changed.
                rc_filterList = (ArrayList<MyListData>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }

    /**
     * Looks up the card's views once; rc_car_yearandname is private but still readable by the
     * enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView rc_car_yearandname;
        public TextView product_name;
        public TextView hold_amt;
        public TextView rc_tv;
        public TextView noc_tv;
        public ImageView rc_iv,rcimage,nocimage;
        public RelativeLayout relativeLayout;

        public CardView rc_car_cardview;

        public MyViewHolder(View itemView) {
            super(itemView);

            rc_car_yearandname = (TextView) itemView.findViewById(R.id.rc_car_yearandname);
            rc_iv = (ImageView) itemView.findViewById(R.id.rc_iv);
            rc_car_cardview = (CardView) itemView.findViewById(R.id.rc_car_cardview);
            product_name = (TextView) itemView.findViewById(R.id.product_name);
            hold_amt = (TextView) itemView.findViewById(R.id.hold_amt);
            rcimage = (ImageView) itemView.findViewById(R.id.rc_i);
            nocimage = (ImageView) itemView.findViewById(R.id.noc_i);
            rc_tv = (TextView) itemView.findViewById(R.id.rc_tv);
            noc_tv = (TextView) itemView.findViewById(R.id.noc_tv);
        }
    }
}
