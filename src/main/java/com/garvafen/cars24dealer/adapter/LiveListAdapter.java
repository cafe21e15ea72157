/*
 * Renders live auction entries from a list of Live objects as cards showing car details, bid
 * amounts and a countdown. Each bound card starts a CountDownTimer stored on its holder. The timer
 * updates the card once a second; when it finishes, it deletes the entry from the list and
 * notifies the RecyclerView. Both binding and recycling cancel a holder's previous timer, so at
 * most one timer drives each card. Taps on a card report the bound position to the
 * Live_OnItemClicked listener set through setOnClick.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.Live;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveListAdapter extends RecyclerView.Adapter<LiveListAdapter.MyViewHolder> {
    private Context context;
    private List<Live> liveList;
    private Live_OnItemClicked onClick;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView market_value,bid,registration,highest_bid,insurance_type,center,product_name,houner_type,km,fuel_ype,
                l_car_yearandname,live_count;
        public ImageView l_car_image;
        public CardView l_car_cardview;
        /**
         * The timer currently driving this card's live_count. It lives on the holder so that
         * rebinding or recycling can cancel it.
         */
        CountDownTimer countDownTimer;
        public MyViewHolder(View view) {
            super(view);
            market_value= (TextView) view.findViewById(R.id.market_fair_value);
            bid= (TextView) view.findViewById(R.id.my_bid);
            registration= (TextView) view.findViewById(R.id.car_registration);
            highest_bid=(TextView)view.findViewById(R.id.highest_bid);
            registration=(TextView)view.findViewById(R.id.car_registration);
            insurance_type=(TextView)view.findViewById(R.id.insurance_type);
            center=(TextView)view.findViewById(R.id.city_center);
            product_name=(TextView)view.findViewById(R.id.product_name);
            houner_type=(TextView)view.findViewById(R.id.houner_type);
            km=(TextView)view.findViewById(R.id.km);
            fuel_ype=(TextView)view.findViewById(R.id.fuel);
            center=(TextView)view.findViewById(R.id.city_center);
            l_car_yearandname=(TextView)view.findViewById(R.id.l_car_yearandname);
            l_car_image=(ImageView)view.findViewById(R.id.l_car_image);

            l_car_cardview=(CardView)view.findViewById(R.id.l_car_cardview);
            live_count=(TextView)view.findViewById(R.id.live_count);

        }
    }


    public LiveListAdapter(Context context,List<Live> liveList){
        this.context=context;
        this.liveList=liveList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_list_live, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Live live = liveList.get(position);
        holder.l_car_yearandname.setText(live.getLive_caryear()+"  |  "+live.getLive_carname()+"  |  "+live.getLive_carmodel());
        // A high bid of "0" means there is no bid yet and is shown as empty text; any other value
        // gets a "Rs. " prefix. The getter must not return null, since equals is called on its
        // result.
        if(live.getLive_highbid().equals("0")){
            holder.highest_bid.setText("");
        }else{
        holder.highest_bid.setText("Rs. "+live.getLive_highbid());}
        holder.houner_type.setText(live.getHouner_type());
        holder.fuel_ype.setText(live.getLive_fueltype());
        holder.km.setText(live.getLive_totalkm()+" km");
        holder.center.setText(live.getLive_centercity());
        holder.registration.setText(live.getLive_regno());
        holder.insurance_type.setText(live.getLive_insurancetype());
        holder.market_value.setText("Rs. "+live.getLive_marketvalue());
        // The user's own bid follows the same rule: "0" is shown as blank text.
        if(live.getMybid().equals("0")){
            holder.bid.setText("");
        }else {
            holder.bid.setText("Rs. " + live.getMybid());}
        holder.product_name.setText("Appt ID "+live.getAppt_id());
        Glide.with(context).load(live.getLive_image()).into(holder.l_car_image);

        // A reused holder may still have a timer running from its previous row. If it were not
        // cancelled, two timers would write to the same live_count, and the old one could remove a
        // row when it finishes.
        if (holder.countDownTimer!=null) {
            holder.countDownTimer.cancel();
        }

        // getEnd_time() is treated as the time left in milliseconds, not as a clock time; the
        // timer ticks every 1000 ms.
        holder.countDownTimer = new CountDownTimer(live.getEnd_time(), 1000) {


            public void onTick(long millis) {
                // Splits millis into whole hours, then the minutes and seconds left over. For
                // example, 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, shown as
                // 01:02:05. Hours do not wrap at 24.
                String hms = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                holder.live_count.setText(hms);
            }

            public void onFinish() {
                holder.live_count.setText("done!");
                // Reads the holder's current adapter position instead of the captured one, because
                // earlier removals may have shifted rows. NO_POSITION means the holder is no
                // longer bound to an item, so nothing is removed.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    removeAt(holder.getAdapterPosition());
            }
        }.start();

        holder.l_car_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.live_onItemClick(position);
            }
        });
    }

    /**
     * Stops the timer when a card goes back to the view pool, so off-screen cards neither tick nor
     * remove items.
     */
    @Override
    public void onViewRecycled(MyViewHolder holder) {
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
    }

    private void removeAt(int position) {
        liveList.remove(position);
        notifyItemRemoved(position);
        // Rebinding the rows from the removed index onward refreshes the positions their click
        // listeners captured.
        notifyItemRangeChanged(position, liveList.size());
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    public interface Live_OnItemClicked {
        void live_onItemClick(int p);
    }

    public void setOnClick(Live_OnItemClicked onClick) {
        this.onClick = onClick;
    }
}
