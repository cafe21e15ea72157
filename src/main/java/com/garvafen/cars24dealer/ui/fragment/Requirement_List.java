/*
 * Shows the signed-in user's posted requirements as a one-column list. onCreateView runs three
 * steps in a fixed order. initId finds the RecyclerView that SetRecyclerViewCode needs.
 * SetRecyclerViewCode creates the list and adapter that the response handler fills. SetdatatoView
 * shows the progress dialog and posts the stored user id to GET_MY_REQUEST through CommonJSON. The
 * reply arrives in notifySuccess or notifyError, and both close the dialog. A success reply is
 * parsed into RequirementList rows that are appended to the list the adapter shares.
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
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.Requirement_list_Adapter;
import com.garvafen.cars24dealer.model.RequirementList;
import com.garvafen.cars24dealer.utils.AppApis;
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

public class Requirement_List extends Fragment implements ServerResponse {
    private View view;

    private RecyclerView recyclerView;
    private CommonJSON commonJSON;

    /**
     * The adapter holds this same list instance, so rows appended here appear after
     * notifyDataSetChanged.
     */
    private List<RequirementList> requirementList;

    private Requirement_list_Adapter adapter;
    /**
     * Read at construction; it supplies the "user_id" value sent with the request.
     */
    UserPreferences userPreferences = UserPreferences.getUserPreferences();
    public Requirement_List() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_requirement__list, container, false);
        initId();
            SetRecyclerViewCode();

        SetdatatoView();
        return view;
    }


    private void initId(){

        recyclerView=(RecyclerView)view.findViewById(R.id.requirement_list_recycler);
        // This fragment is passed in as the ServerResponse whose callbacks handle the reply.
        commonJSON=new CommonJSON(this,getActivity());
    }

    public void SetRecyclerViewCode() {
        // A new empty list is made on every view creation, so a recreated view starts with no rows
        // until the reply arrives.
        requirementList = new ArrayList<>();
        adapter = new Requirement_list_Adapter(getContext(), requirementList);
        // A span count of 1 gives a single column, which is effectively a vertical list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }


    private void SetdatatoView(){
        MyProgressDialog.showPDialog(getContext());
        Map<String, String> params = new HashMap<>();
        // Uses the same key string as Constant.USER_ID.
        params.put("user",userPreferences.getString(getContext(),"user_id"));
        // Request type 1 is sent, but neither callback checks it.
        commonJSON.postMapObject(1, AppApis.GET_MY_REQUEST, params);
    }

    private void setdatatolist(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // The try is per item, so a malformed entry is skipped and the loop continues; for
                // example, if the second of three entries lacks "fuel", only the first and third
                // are added.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                String model = jsonObject.getString("model");
                String brand = jsonObject.getString("brand");
                String year = jsonObject.getString("year");
                String fuel = jsonObject.getString("fuel");

                // The constructor takes fuel before year, which is not the order the fields are
                // read in.
                RequirementList requirement = new RequirementList(model,brand, fuel,
                        year);
                requirementList.add(requirement);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            // Hidden before parsing so the dialog closes even when the reply is not valid JSON.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);

            // A missing "success" key throws and lands in the catch; any value other than 1 leaves
            // the list unchanged with no message.
            if (jsonObject.getInt("success") == 1) {
                 JSONArray liveArray = jsonObject.getJSONArray("data");
                setdatatolist(liveArray);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        // The message is "100" followed by the error's string form.
        Toast.makeText(getContext(), "100"+error, Toast.LENGTH_SHORT).show();
    }
}
