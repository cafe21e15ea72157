/*
 * Binds a list of ExteriorTyresData items to cards inflated from cardview_exterior_tyres, showing
 * each item's name and loading its image with Glide. The constructor supplies the list and the
 * Context that Glide uses. A Live_OnItemClicked listener set through setOnClick receives taps on
 * the play button. On bind, only the name text and the image are filled; the other views found by
 * the holder keep what the layout gives them.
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
import com.garvafen.cars24dealer.model.ExteriorTyresData;

import java.util.List;

public class ExteriorTyresAdapter extends RecyclerView.Adapter<ExteriorTyresAdapter.MyViewHolder> {

    private Context ext_tyres_context;
    private List<ExteriorTyresData> exteriorTyresList;
    private Live_OnItemClicked onClick;

    /**
     * Looks up every child view once per inflated card, so binding a recycled card needs no
     * further findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView exterior_tyres_name,rshc_text,rhs_a1,rhs_a2,rhs_c1;
        public ImageView play,ext_tyre_image;
        public CardView card;
        public MyViewHolder(View view) {
            super(view);
            exterior_tyres_name = (TextView) view.findViewById(R.id.exterior_tyres_name);
            play = (ImageView) view.findViewById(R.id.play_button);

            rhs_a1 = (TextView) view.findViewById(R.id.rhs_a1);
            rhs_a2 = (TextView) view.findViewById(R.id.rhs_a2);
            rhs_c1 = (TextView) view.findViewById(R.id.rhs_c1);
            rshc_text = (TextView) view.findViewById(R.id.rshc_text);
            ext_tyre_image = (ImageView) view.findViewById(R.id.ext_tyre_image);
            card = (CardView) view.findViewById(R.id.card);


        }
    }

    public ExteriorTyresAdapter(Context ext_tyres_context, List<ExteriorTyresData> exteriorTyresList) {
        this.ext_tyres_context = ext_tyres_context;
        this.exteriorTyresList = exteriorTyresList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_exterior_tyres, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        final ExteriorTyresData exteriorTyresData = exteriorTyresList.get(i);
        myViewHolder.exterior_tyres_name.setText(exteriorTyresData.getName());
        // Glide fetches the image off the main thread. On a recycled holder it replaces any
        // earlier request aimed at the same ImageView, so a late load cannot land on the wrong
        // card.
        Glide.with(ext_tyres_context)
                .load(exteriorTyresData.getImage())
                .into(myViewHolder.ext_tyre_image);

        // Taps elsewhere on the card do nothing; the listener receives the index into exteriorTyresList at
        // bind time.
        myViewHolder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.live_onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return exteriorTyresList.size();
    }

    /**
     * Implemented by the host screen; p is the bound row index in exteriorTyresList, so the host
     * can fetch the item with get(p).
     */
    public interface Live_OnItemClicked {
        void live_onItemClick(int p);
    }

    public void setOnClick(Live_OnItemClicked onClick) {
        this.onClick = onClick;
    }
}
