/*
 * Binds an array of MyListData to cardview_rc cards. Each card loads the row's image with Glide,
 * and tapping its rc_tv text opens RCDetailActivity without extras. The context used for Glide and
 * for starting the activity is taken from the parent in onCreateViewHolder. RecyclerView calls
 * that before binding a holder, so the context is set by the time onBindViewHolder runs.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.MyListData;
import com.garvafen.cars24dealer.ui.activity.RCDetailActivity;

import java.util.List;

public class RC_TransferAdapter extends RecyclerView.Adapter<RC_TransferAdapter.ViewHolder> {

    /**
     * Source rows, indexed directly by adapter position; the item count is the array length.
     */
    private MyListData[] listdata;
    private Context context;
    public Context getContext() {
        return context;
    }

    public RC_TransferAdapter(Context mContext,List<MyListData> rcList ) {
    }

    /**
     * Keeps the given array by reference, so later changes to its elements show after a notify
     * call.
     */
    public RC_TransferAdapter(MyListData[] listdata ) {
        this.listdata =listdata;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because onBindViewHolder and the click listener use it, and RecyclerView
        // always creates a holder before binding it.
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.cardview_rc, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position must be below listdata.length.
        final MyListData myListData = listdata[position];
        Glide.with(context).load(myListData.getImage ()).into (holder.imageView);

        // Only the rc_tv text responds to taps, not the whole card. The started activity gets no
        // extras, so it is not told which row was tapped.
        holder.rc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RCDetailActivity.class);
                context.startActivity(intent);
                }
        });
    }
    @Override
    public int getItemCount() {
        return listdata.length;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it only stores the looked-up views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public TextView rc_tv;
        public TextView noc_tv;
        public RelativeLayout relativeLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
            this.rc_tv = (TextView) itemView.findViewById(R.id.rc_tv);
            this.noc_tv = (TextView) itemView.findViewById(R.id.noc_tv);
        }
    }
    public interface Live_OnItemClicked {

    }
}
