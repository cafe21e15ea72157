/*
 * Lists CarImageDetail entries as cards from cardview_list_imagedetails, each with a caption and a
 * Glide-loaded picture. Tapping the layout around a picture opens the ImageViewer activity
 * directly through the stored Context. The image value is passed along as an intent extra.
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
import com.garvafen.cars24dealer.model.CarImageDetail;
import com.garvafen.cars24dealer.ui.activity.ImageViewer;

import java.util.List;

public class ImageDetailAdapter extends RecyclerView.Adapter<ImageDetailAdapter.MyViewHolder> {

    private Context context;
    private List<CarImageDetail> carImageDetailList;
    private Live_OnItemClicked onClick;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView cardetail_txt;
        public ImageView cardetail_img;
        public RelativeLayout relative_img;

        public MyViewHolder(View view) {
            super(view);
            cardetail_txt = (TextView) view.findViewById(R.id.cardetail_txt);
            cardetail_img = (ImageView) view.findViewById(R.id.cardetail_img);
            relative_img=(RelativeLayout)view.findViewById(R.id.relative_img);


        }
    }

    public ImageDetailAdapter(Context context, List<CarImageDetail> carImageDetailList) {
        this.context = context;
        this.carImageDetailList = carImageDetailList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_list_imagedetails, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CarImageDetail carImageDetail = carImageDetailList.get(position);
        holder.cardetail_txt.setText(carImageDetail.getcDetailName());
        // Glide loads the picture asynchronously using the adapter's Context. Because the holder's
        // ImageView is reused across rows, Glide cancels its earlier request for that view.
        Glide.with(context)
                .load(carImageDetail.getcImage())
                .into(holder.cardetail_img);
            // The listener closes over the final carImageDetail rather than the position, and each
            // bind installs a new one. A tap therefore opens the image this holder was last bound
            // to, even if rows shifted since. The value given to Glide is passed to ImageViewer
            // under the key "img", which the viewer must read with that exact key.
            holder.relative_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ImageViewer.class);
                    intent.putExtra("img",carImageDetail.getcImage());
                    context.startActivity(intent);

                }
            });
    }


        @Override
    public int getItemCount() {
        return carImageDetailList.size();
    }

    public interface Live_OnItemClicked {
        void live_onItemClick(int p);
    }

    public void setOnClick(Live_OnItemClicked onClick) {
        this.onClick = onClick;
    }
}
