/*
 * Searches cars live as the user types and passes the chosen car's name to Home. Each submit or
 * text change posts the keyword and the stored user_id to LiveSearch. A reply with success 1
 * replaces the list with its "cars" array. Tapping a result stores its car name in the static
 * Home.search_key and closes the screen.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.LiveSearchAdapter;
import com.garvafen.cars24dealer.model.liveSearchModel;
import com.garvafen.cars24dealer.utils.CommonJSON;
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;
import com.garvafen.cars24dealer.utils.UserPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSearchScreen extends AppCompatActivity implements LiveSearchAdapter.News_OnItemClicked, ServerResponse {

    private RecyclerView recyclerView;
    private LiveSearchAdapter adapter;
    private ImageView searchImg;
    private SearchView live_search;
    UserPreferences userPreferences = UserPreferences.getUserPreferences();
    CommonJSON commonJSON;
    private List<liveSearchModel> makeandModelList;
    liveSearchModel myListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_search_screen);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initId();
        SetRecyclerViewCode();

        live_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and every text change both send a request, so typing five letters sends
                // five requests and shows the progress dialog each time.
                SetdatatoView(query);
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {
                SetdatatoView(query);

                return false;
            }
        });
    }

    private void SetdatatoView(String keyword) {
        // The dialog is hidden again in notifySuccess or notifyError.
        MyProgressDialog.showPDialog(this);
        Map<String, String> user = new HashMap<String, String>();
        user.put("keyword",keyword);
        user.put("user", userPreferences.getString(this, "user_id"));
        commonJSON.postMapObject(1, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/LiveSearch", user);
    }

    private void initId() {
        recyclerView = (RecyclerView) findViewById(R.id.search_recycler_view);
        searchImg = (ImageView) findViewById(R.id.seach_img);
        commonJSON = new CommonJSON(this, this);
        live_search = (SearchView) findViewById(R.id.search_view);

    }

    public  void SetRecyclerViewCode() {
        makeandModelList = new ArrayList<>();
        adapter = new LiveSearchAdapter(this, makeandModelList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnClick(this);

    }


    private void SearchDataApi(JSONArray liveArray) {
        // The list is cleared first so each reply replaces the earlier results. If every element
        // is malformed, the list ends up empty.
        makeandModelList.clear();
        for (int i = 0; i < liveArray.length(); i++) {
            // Each element has its own try, so an element missing any of the seventeen keys is
            // skipped and the others are still shown.
            try {
                JSONObject jsonObject = (JSONObject) liveArray.get(i);
                String img = jsonObject.getString("image");
                String carName = jsonObject.getString("car_name");
                String carModel = jsonObject.getString("car_model");
                String apptId = jsonObject.getString("appt_id");
                String carId = jsonObject.getString("car_id");
                String bidId = jsonObject.getString("bid_id");
                String fair_mkt_value = jsonObject.getString("fair_mark_val");
                String highestBid = jsonObject.getString("highest_bid");
                String myBid = jsonObject.getString("my_bid");
                String endTime = jsonObject.getString("end_time");
                String ownerShip = jsonObject.getString("ownership");
                String fuel_ls = jsonObject.getString("fuel");
                String kmDrive = jsonObject.getString("km_driven");
                String carReg = jsonObject.getString("car_reg");
                String yr = jsonObject.getString("year");
                String insutype = jsonObject.getString("ins_type");
                String center = jsonObject.getString("center_city");

                // The constructor order differs from the read order: center goes fifth, right
                // after apptId, and carId goes last. Keep these positions when changing the model.
                liveSearchModel makeandModel = new liveSearchModel(img, carName, carModel, apptId, center,bidId, fair_mkt_value, highestBid, myBid, endTime, ownerShip, kmDrive, fuel_ls, carReg, yr, insutype,carId);
                makeandModelList.add(makeandModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            int success = jsonObject.getInt("success");
            // Any other success value leaves the current results showing.
            if(success == 1){
                JSONArray livesearchArray = jsonObject.getJSONArray("cars");
                SearchDataApi(livesearchArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(this, ""+error, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void news_onItemClick(int position) {
        // position indexes makeandModelList, the list handed to the adapter in
        // SetRecyclerViewCode.
        myListData = makeandModelList.get(position);
        Toast.makeText(this, myListData.getCar_name(), Toast.LENGTH_SHORT).show();
        // This is set before finish, so the value is already stored when this screen closes.
        Home.search_key = myListData.getCar_name();
        finish();

    }
}
