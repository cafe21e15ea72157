/*
 * Shows a list of MyCar records as cardview_mycar cards in a RecyclerView. onCreateViewHolder
 * inflates a card, and MyViewHolder looks up its views once. onBindViewHolder then fills those
 * views from the record at the given position, formatting the text and loading the car image with
 * Glide. The adapter reads the list it was given and never changes it.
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
import com.garvafen.cars24dealer.model.MyCar;

import java.util.List;

public class MyCarAdapter extends RecyclerView.Adapter<MyCarAdapter.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder both read this list, so
     * changes the caller makes appear only after a RecyclerView notify call.
     */
    private List<MyCar> myCarList;

    public MyCarAdapter(Context context, List<MyCar> myCarList) {
        this.context = context;
        this.myCarList = myCarList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the card itself. Passing the parent
        // still lets the card's root layout params be resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_mycar, viewGroup, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        // The position indexes myCarList directly, so it must be below getItemCount().
        MyCar listdata = myCarList.get(position);

//Mycar Card Views
        final TextView product_name, bid, highest_bid, market_value, mycar_car_yearandname,
                insurance_type,fuel_ype,registration,km,center,mycar_houner_type;
        final ImageView l_car_image;
//Mycar Holders
        mycar_car_yearandname = myViewHolder.mycar_car_yearandname ;
        highest_bid = myViewHolder.highest_bid ;
        mycar_houner_type = myViewHolder.mycar_houner_type ;
        fuel_ype = myViewHolder.fuel_ype ;
        km = myViewHolder.km ;
        center = myViewHolder.center ;
        registration = myViewHolder.registration ;
        insurance_type = myViewHolder.insurance_type ;
        market_value = myViewHolder.market_value ;
        bid = myViewHolder.bid ;
        product_name = myViewHolder.product_name ;
        l_car_image = myViewHolder.l_car_image;


        //my car set data
        mycar_car_yearandname.setText(listdata.getMycar_caryear()+"  |  "+listdata.getMycar_carname()+"  |  "+ listdata.getMycar_carmodel());
        // String concatenation turns a null getter result into "Rs. null" rather than throwing.
        highest_bid.setText("Rs. "+listdata.getMycar_highbid());
        mycar_houner_type.setText(listdata.getOwnerner_type());
        fuel_ype.setText(listdata.getMycar_fueltype());
        // Appends a unit suffix, so 42000 is shown as "42000 km".
        km.setText(listdata.getMycar_totalkm()+" km");
        center.setText(listdata.getMycar_centercity());
        registration.setText(listdata.getMycar_regno());
        insurance_type.setText(listdata.getMycar_insurancetype());
        market_value.setText("Rs. "+listdata.getMycar_marketvalue());
        bid.setText("Rs. "+listdata.getMybid());
        // The appointment id gets an "Appt ID " prefix; the image load below fills the card's last
        // view.
        product_name.setText("Appt ID "+ listdata.getAppt_id());
        // Glide loads the image asynchronously and replaces any earlier request on this recycled
        // ImageView, so a reused card does not keep the previous row's image.
        Glide.with (context).load(listdata.getMycar_image ()).into (l_car_image);

    }


    @Override
    public int getItemCount() {
        // One card per list entry; an empty list shows no cards.
        return myCarList.size();
    }


    /**
     * Holds the card's views so that each bind reuses them instead of searching the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView mycar_car_yearandname,highest_bid,mycar_houner_type,fuel_ype,km,registration,center,insurance_type;
        public TextView market_value;
        public TextView bid;
        public TextView product_name;

        public ImageView l_car_image;

        public CardView l_car_cardview;

        public MyViewHolder(View itemView) {
            super(itemView);


            market_value = (TextView) itemView.findViewById(R.id.mycar_market_fair_value);
            bid = (TextView) itemView.findViewById(R.id.mycar_my_bid);
            registration = (TextView) itemView.findViewById(R.id.mycar_car_registration);
            highest_bid = (TextView) itemView.findViewById(R.id.mycar_highest_bid);
            registration = (TextView) itemView.findViewById(R.id.mycar_car_registration);
            insurance_type = (TextView) itemView.findViewById(R.id.mycar_insurance_type);
            center = (TextView) itemView.findViewById(R.id.mycar_city_center);
            product_name = (TextView) itemView.findViewById(R.id.mycar_product_name);
            mycar_houner_type = (TextView) itemView.findViewById(R.id.mycar_houner_type);
            km = (TextView) itemView.findViewById(R.id.mycar_km);
            fuel_ype = (TextView) itemView.findViewById(R.id.mycar_fuel);
            center = (TextView) itemView.findViewById(R.id.mycar_city_center);
            mycar_car_yearandname = (TextView) itemView.findViewById(R.id.mycar_yearandname);



            l_car_image=(ImageView)itemView.findViewById(R.id.mycar_car_image);

            l_car_cardview=(CardView)itemView.findViewById(R.id.mycar_car_cardview);
        }


    }

}
