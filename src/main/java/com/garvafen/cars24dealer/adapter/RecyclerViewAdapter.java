/*
 * Binds a list of ItemObject to cardview_finance cards, one card per entry, in list order. Each
 * holder looks up the name, description and photo views once, when its card is inflated. Each bind
 * then copies that entry's three values into them.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvafen.cars24dealer.R;

import java.util.List;

/**
 * FinanceActivity's list: each row the item's name, description and picture.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    /**
     * Kept by reference, and the row count is read from it on each call, so whoever changes this
     * list must also notify the adapter.
     */
    private List<ItemObject> itemList;

    public RecyclerViewAdapter(Context context, List<ItemObject> itemList) {
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent gives the card its layout parameters, and false leaves attaching the
        // card to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_finance, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        ItemObject itemObject = itemList.get(position);
        myViewHolder.name.setText(itemObject.getName());
        myViewHolder.description.setText(itemObject.getDescription());
        myViewHolder.photo.setImageResource(itemObject.getPhoto());
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, description;
        public ImageView photo;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            description = view.findViewById(R.id.description);
            photo = view.findViewById(R.id.photo);
        }
    }
}
