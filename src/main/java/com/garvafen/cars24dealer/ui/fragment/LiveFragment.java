/*
 * Lists the user's live cars and reloads them on every resume. onResume chooses either the full
 * list request or a keyword search, depending on the static search key in Home. Both replies come
 * back through the same notifySuccess and are read from the same cars array. The parsed entries
 * replace the list contents, update the header count and refresh the adapter. The list and adapter
 * are created once in onCreateView and are reused by every later reply. A tap on a row opens the
 * car details screen with that row's car and bid ids.
 */
package com.garvafen.cars24dealer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.LiveListAdapter;
import com.garvafen.cars24dealer.model.Live;
import com.garvafen.cars24dealer.ui.activity.CarDetailsScreen;
import com.garvafen.cars24dealer.ui.activity.Home;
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

public class LiveFragment extends Fragment implements LiveListAdapter.Live_OnItemClicked,ServerResponse {

    private RecyclerView recyclerView;
    private LiveListAdapter adapter;
    private Live live;
    private List<Live> liveList;
    private View view;
    private TextView livecar_text;
    private CommonJSON commonJSON;
    /**
     * The user id is read from these preferences each time a request is built, so it is not kept
     * in this fragment.
     */
    UserPreferences userPreferences= UserPreferences.getUserPreferences();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view  =  inflater.inflate(R.layout.fragment_live, container, false);
        initId();
        SetRecyclerViewCode();
        return view;
    }


  /**
   * Sends the stored user id under key user and the search text under key keyword. The reply is
   * parsed exactly like the full list, from its cars array.
   */
  private void SetSearchDatatoView(String search_key){
      MyProgressDialog.showPDialog(getContext());
      Map<String,String> user=new HashMap<>();
      user.put("user",userPreferences.getString(getContext(),"user_id"));
      user.put("keyword",search_key);
      commonJSON.postMapObject(1,"https://api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/LiveSearch",user);
  }

    private void SetdatatoView()
    {
        MyProgressDialog.showPDialog(getContext());
        Map<String,String> user=new HashMap<>();
        // The full list request sends the user id under key id, while the search request sends it
        // under key user.
        user.put("id",userPreferences.getString(getContext(),"user_id"));
        commonJSON.postMapObject(1,"https://api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/carDetail",user);
    }

    private void initId()
    {
        recyclerView = (RecyclerView)view.findViewById(R.id.liveList_RecyclerView);
        commonJSON = new CommonJSON(this,getActivity());
        livecar_text=(TextView)view.findViewById(R.id.livecar_text);
    }

    private void SetRecyclerViewCode()
    {

        liveList = new ArrayList<>();
        adapter = new LiveListAdapter(getContext(),liveList);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Row taps come back to live_onItemClick with the adapter position of the tapped row.
        adapter.setOnClick(this);

    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try
        {
            // The dialog is hidden before parsing, so it closes even if the reply is not valid
            // JSON.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject    = new JSONObject(response);
            if (jsonObject.getInt("success") == 1)
            {
                JSONArray liveArray = jsonObject.getJSONArray("cars");
                // The header uses the raw array length, so five entries give Live Car(5) even if
                // some of them later fail to parse.
                livecar_text.setText("Live Car"+"("+liveArray.length()+")");
                setdatatolist(liveArray);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setdatatolist(JSONArray liveArray)
    {
        // Clearing first is needed because onResume reloads on every resume; without it, each
        // return to this screen would add the same cars again.
        liveList.clear();
        // Each car is parsed in its own try, so a missing key, or an end_time that is not an
        // integer, skips only that car.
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
                // end_time is the only field read as an int; it is passed to Live along with the
                // appointment, bid and car ids.
                int end_time=jsonObject.getInt("end_time");
                live = new Live(image,"cartype",fueltype,totalkm,caryear,carname,carmodel,marketvalue,highestbid,carregistration,insurancetype,currentcity,houner_type,appt_id,mybid,end_time,bid_id,car_id);
                liveList.add(live);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(getContext(),"100"+error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void live_onItemClick(int position) {
        // The position comes from the adapter, which draws from liveList, so it picks the same car
        // that was tapped.
        live=liveList.get(position);
        Intent intent = new Intent(getContext(),CarDetailsScreen.class);
        intent.putExtra("car_id",live.getCar_id());
        intent.putExtra("bid_id",live.getBid_id());
        // CarDetailsScreen receives the two ids under the extras car_id and bid_id.
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Recycles the rows, which stops their countdowns.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the view is first created, so the first load happens here
        // and not in onCreateView. With no search text the full list loads; any other text runs
        // the search with it.
        if(Home.search_key.equals(""))
                  SetdatatoView();
        else {
            Toast.makeText(getContext(), "else", Toast.LENGTH_SHORT).show();
            SetSearchDatatoView(Home.search_key);
        }
    }
}
