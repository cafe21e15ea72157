/*
 * Displays a plain list of State names, one card per item, with a click listener on each card's
 * container. The adapter keeps the list it was given as is, with no filtering or reordering, so
 * getItemCount and onBindViewHolder both read stateList directly.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.State;
import com.garvafen.cars24dealer.ui.activity.Register_New;

import java.util.List;

public class State_Adapter extends RecyclerView.Adapter<State_Adapter.MyViewHolder> {

    private Context context;
    private List<State> stateList;
    private City_Adapter.News_OnItemClicked onClick;

    public State_Adapter(Context context, List<State> stateList) {
        this.context = context;
        this.stateList = stateList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_state, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        // position is an index into stateList exactly as it was passed to the constructor.
        final State state = stateList.get(position);
        myViewHolder.state_name.setText(state.getState_name());


        myViewHolder.city_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // send selected contents in callback
                onClick.news_onItemClick(position);
            }
        });
    }

    /**
     * Holds the state name text and the city_layout container, which receives the taps.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView state_name;
        private LinearLayout city_layout;

        public MyViewHolder(View view) {
            super(view);
            state_name = (TextView) view.findViewById(R.id.state_name);
            city_layout = view.findViewById(R.id.city_layout);
        }
    }


    @Override
    public int getItemCount() {
        // stateList must be non-null, because its size is read without a check.
        return stateList.size();
    }

    public void setOnClick(Register_New register_new) {
    }

    public interface News_OnItemClicked {
        void news_onItemClick(int position);
    }

}
