/*
 * Shows the cars that belong to the logged-in user in a one-column list, or a placeholder layout
 * when the server reports none. onCreateView sets up the views, the list and the adapter, and then
 * sends one request with the stored user id. The cars array of the reply is parsed into MyCar
 * rows. A progress dialog covers the request and is hidden in both callbacks.
 */
package com.garvafen.cars24dealer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.MyCarAdapter;
import com.garvafen.cars24dealer.model.MyCar;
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

public class MyCarFragment extends Fragment implements ServerResponse {

    private CommonJSON commonJSON;
    private RecyclerView recyclerView;
    private View view;
    private List<MyCar> myCarList;
    private MyCarAdapter adapter;
    private MyCar car;
    /**
     * Only notifySuccess switches these two layouts: a reply whose success value is not 1 shows
     * the first and hides the second.
     */
    private LinearLayout nocaravailable_Layout,mycars_layout;
    UserPreferences userPreferences = UserPreferences.getUserPreferences();
    public MyCarFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view    =inflater.inflate(R.layout.fragment_my_car, container, false);
        initId();
        // The list and adapter must exist before SetdatatoView sends the request, because the
        // reply fills them.
        SetRecyclerViewCode();
        SetdatatoView();
        return view;

    }

    private void initId()
    {
        recyclerView = (RecyclerView)view.findViewById(R.id.mycars_recycler);
        commonJSON   = new CommonJSON(this,getActivity());
        nocaravailable_Layout=(LinearLayout)view.findViewById(R.id.nocaravailable_Layout);
        mycars_layout=(LinearLayout)view.findViewById(R.id.mycars_layout);
    }

    private void SetdatatoView()
    {
        MyProgressDialog.showPDialog(getContext());
        Map<String,String> user=new HashMap<>();
        // The user id from preferences is sent under key user.
        user.put("user",userPreferences.getString(getContext(), "user_id"));
        commonJSON.postMapObject(1,"https://api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/MyCar",user);
    }
    private void SetRecyclerViewCode() {
        myCarList = new ArrayList<>();
        adapter= new MyCarAdapter(getContext(),myCarList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void setdatatolist(JSONArray liveArray)
    {
        // Each car is parsed in its own try, so a missing key skips only that car. Rows are
        // appended without clearing, which holds because one request is sent per view creation.
        for(int i=0;i<liveArray.length();i++)
        {
            try {
                JSONObject jsonObject = (JSONObject) liveArray.get(i);
                String image=jsonObject.getString("image");
                String carname=jsonObject.getString("car_name");
                String caryear=jsonObject.getString("year");
                String carmodel=jsonObject.getString("car_model");
                String highestbid=jsonObject.getString("highest_bid");
                String marketvalue=jsonObject.getString("fair_mark_val");
                String insurancetype=jsonObject.getString("ins_type");
                String totalkm=jsonObject.getString("km_driven");
                String fueltype=jsonObject.getString("fuel");
                String carregistration=jsonObject.getString("car_reg");
                String currentcity=jsonObject.getString("center_city");
                String car_id=jsonObject.getString("car_id");
                String houner_type=jsonObject.getString("ownership");
                String mybid=jsonObject.getString("my_bid");
                String appt_id=jsonObject.getString("appt_id");
                String bid_id=jsonObject.getString("bid_id");

                // MyCar takes its arguments in a different order from Live, starting with image,
                // appointment id, my bid and ownership, so keep this order in step with the
                // constructor.
                car = new MyCar(image,appt_id,mybid,houner_type,"cartype",fueltype,totalkm,caryear,carname,carmodel,marketvalue,highestbid,carregistration,insurancetype,currentcity,bid_id,car_id);
              myCarList.add(car);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try
        {
            // The dialog is hidden before parsing, so it closes even when the reply is not valid
            // JSON.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject    = new JSONObject(response);
            if (jsonObject.getInt("success") == 1)
            {
                JSONArray liveArray = jsonObject.getJSONArray("cars");
                setdatatolist(liveArray);

            }else {
                nocaravailable_Layout.setVisibility(View.VISIBLE);
                mycars_layout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(getContext(),"100"+error,Toast.LENGTH_SHORT).show();
    }


}
