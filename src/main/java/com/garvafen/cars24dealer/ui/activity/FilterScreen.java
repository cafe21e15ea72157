package com.garvafen.cars24dealer.ui.activity;

/**
 * Explore's filter: the brand list of MakeAndModelScreen, where a tap hands the brand's name to
 * Home, as CarSearchScreen does, and closes, so the LIVE page shows that brand's cars.
 */
public class FilterScreen extends MakeAndModelScreen {

    @Override
    public void news_onItemClick(int position) {
        Home.search_key = makeandModelList.get(position).getCar_name();
        finish();
    }
}
