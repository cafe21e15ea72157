/*
 * Shows a list of years as checkboxes, each labelled with its year name, and reports the tapped
 * position through the News_OnItemClicked callback. The tick is not kept in the Year objects; each
 * bind clears it, so the selected year is known only from the position sent to the callback.
 * setOnClick must be called before any tap, because both listeners call onClick without checking
 * it.
 */
package com.garvafen.cars24dealer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.model.Year;

import java.util.List;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.MyViewHolder>  {

    private Context context;
    private List<Year> yearList;

    private News_OnItemClicked onClick;

    public YearAdapter(Context context, List<Year> yearList) {
        this.context = context;
        this.yearList = yearList;
    }
    @NonNull
    @Override
    public YearAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_list_year, viewGroup, false);
        return new YearAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final YearAdapter.MyViewHolder myViewHolder, final int position) {

        final Year year = yearList.get(position);
        // The checkbox label is the item's year.
        myViewHolder.requirement_option.setText(year.getYear_name());
        // Rebinding always clears the tick, so a recycled holder never shows the tick from the
        // item it displayed before.
        myViewHolder.requirement_option.setChecked(false);


        myViewHolder.linear_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the surrounding row only ticks, never unticks, and then reports the
                // position within yearList.
                myViewHolder.requirement_option.setChecked(true);
                onClick.news_onItemClick(position);
            }
        });

        myViewHolder.requirement_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The CheckBox toggles itself before this listener runs, so a tap here can also
                // untick it; the callback fires either way.
                onClick.news_onItemClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // yearList must be non-null.
        return yearList.size();
    }

    /**
     * Caches the row container and the checkbox. The year text is set on the checkbox itself, so
     * there is no separate label view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linear_business;
        private CheckBox requirement_option;

        public MyViewHolder(View view) {
            super(view);
            linear_business = view.findViewById(R.id.linear_business);
            requirement_option = view.findViewById(R.id.requirement_option);
        }
    }

    public interface News_OnItemClicked {
        void news_onItemClick(int position);
    }

    public void setOnClick(News_OnItemClicked onClick) {
        this.onClick = onClick;
    }

}
