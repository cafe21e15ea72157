/*
 * Shows a list of Ocb records as cardview_list_ocb cards: name and model, year, name and number,
 * fuel, demand price and an image loaded with Glide. Taps on a card go to the Live_OnItemClicked
 * callback registered through setOnClick. The callback receives the position the row had when it
 * was bound.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.Ocb;

import java.util.List;

public class OcbListAdapter extends RecyclerView.Adapter<OcbListAdapter.MyViewHolder> {

    private Context context;
    private List<Ocb> ocbList;
    /**
     * Stays null until setOnClick is called. The card's click listener calls it directly, so
     * setOnClick must run before any card can be tapped.
     */
    private Live_OnItemClicked onClick;


    public OcbListAdapter(Context context, List<Ocb> ocbList) {
        this.context = context;
        this.ocbList = ocbList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_list_ocb, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OcbListAdapter.MyViewHolder myViewHolder, final int i) {

        Ocb listdata = ocbList.get(i);

        final TextView o_car_name,o_car_year,fuel,demand;
        final ImageView o_car_image;

        o_car_name = myViewHolder.o_car_name;
        o_car_year = myViewHolder.o_car_year;
        fuel = myViewHolder.fuel;
        demand = myViewHolder.demand;
        o_car_image = myViewHolder.o_car_image;


        // Name and model separated by "  |  ", e.g. "City  |  ZX".
        o_car_name.setText(listdata.getOcb_carname()+"  |  "+listdata.getOcb_carmodel());
        // Year, name and registration number, e.g. "2018  |  City  |  " followed by the number.
        o_car_year.setText(listdata.getOcb_caryear()+"  |  "+listdata.getOcb_carname()+"  |  "+listdata.getOcb_carnumber());
        fuel.setText(listdata.getOcb_fueltype());
        demand.setText(listdata.getOcb_demandprice());
        Glide.with (context).load(listdata.getOcb_image ()).into (o_car_image);

        // The listener captures i at bind time. The callback gets that bound position, and each
        // rebind of the holder replaces the listener.
        myViewHolder.o_car_cardview.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {

                onClick.live_onItemClick(i);

            }
        });

    }

    /**
     * Registers the single receiver for card taps; a later call replaces the earlier one.
     */
    public void setOnClick(Live_OnItemClicked onclick) {
        this.onClick = onclick;
    }

    /**
     * Callback that receives the adapter position of the tapped card.
     */
    public interface Live_OnItemClicked {
        void live_onItemClick(int i);
    }


    @Override
    public int getItemCount() {
        return ocbList.size();
    }

    /**
     * Looks up the card's views once per holder for reuse across binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView o_car_name;
        public TextView o_car_year;
        public TextView hounership;
        public TextView fuel;
        public TextView demand;
        public ImageView o_car_image;
        public CardView o_car_cardview;

        public MyViewHolder(View itemView) {
            super(itemView);

            o_car_name = (TextView) itemView.findViewById(R.id.o_car_name);
            demand = (TextView) itemView.findViewById(R.id.demand);
            fuel = (TextView) itemView.findViewById(R.id.fuel_ocb);
            hounership  = (TextView) itemView.findViewById(R.id.houner_ship);
            o_car_image = (ImageView)itemView.findViewById(R.id.o_car_image);
            o_car_cardview = (CardView)itemView.findViewById(R.id.o_car_cardview);
            o_car_year = (TextView)itemView.findViewById(R.id.o_car_year);
        }
    }
}
