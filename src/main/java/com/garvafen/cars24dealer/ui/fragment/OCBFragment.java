/*
 * Shows the dealer's one-click-buy cars in a single-column list and opens OneClickBuy for a tapped
 * car. Each onResume posts the stored user_id to the OCB endpoint through CommonJSON while a
 * progress dialog shows. The reply comes back through the ServerResponse callbacks this fragment
 * implements. A reply with success 1 updates the count label, toasts the server message and
 * rebuilds ocbList, which the adapter shares, from the cars array. onCreateView must have built
 * the views, adapter and CommonJSON before onResume fires the request, and the fragment lifecycle
 * runs them in that order.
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
import com.garvafen.cars24dealer.adapter.OcbListAdapter;
import com.garvafen.cars24dealer.model.Ocb;
import com.garvafen.cars24dealer.ui.activity.OneClickBuy;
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

public class OCBFragment extends Fragment implements OcbListAdapter.Live_OnItemClicked, ServerResponse {
    private   RecyclerView recyclerView;
    private List<Ocb> ocbList;
    private OcbListAdapter adapter;
    private View view;
    private Ocb ocb;
    /**
     * Overwritten for every parsed row, so after setdatatolist these hold the last row's ids; taps
     * read the id from the tapped list entry instead.
     */
    private String car_id, ocb_id;
    private CommonJSON commonJSON;
    UserPreferences userPreferences = UserPreferences.getUserPreferences();
    private Intent intent;
    private TextView ocb_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ocb, container, false);
        // initId must come first, because SetRecyclerViewCode uses the recyclerView found there.
        initId();
        SetRecyclerViewCode();
        return view;
    }

    private void SetdatatoView() {
        // Both notifySuccess and notifyError hide this dialog, so whichever callback arrives
        // closes it.
        MyProgressDialog.showPDialog(getContext());
        Map<String, String> brand = new HashMap<>();
        brand.put("id", userPreferences.getString(getContext(), "user_id"));
        // Request type 1 is passed, but neither callback here looks at the type.
        commonJSON.postMapObject(1, "https://dealer-api.example/api/OCB", brand);
    }

    private void initId() {
        recyclerView = view.findViewById(R.id.ocb_RecyclerView);
        commonJSON = new CommonJSON(this, getActivity());
        ocb_text = view.findViewById(R.id.ocb_car_text);
    }

    private void SetRecyclerViewCode() {
        ocbList = new ArrayList<>();
        adapter = new OcbListAdapter(getContext(), ocbList);
        // A grid with one span lays the cars out as a single vertical column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Registers this fragment so row taps reach live_onItemClick.
        adapter.setOnClick(this);
    }

    @Override
    public void live_onItemClick(int position) {
        intent = new Intent(getContext(), OneClickBuy.class);
        // position is used as an index into ocbList, the list handed to the adapter; the row's
        // ocb_id is passed to OneClickBuy under the key ocb_id.
        Ocb ocb = ocbList.get(position);
        intent.putExtra("ocb_id", ocb.getOcb_id());
        startActivity(intent);
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            // Hidden before parsing, so the dialog still closes when the reply is malformed and
            // the catch is taken.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            int success = jsonObject.getInt("success");
            // With any other success value, the list and the label stay as they were.
            if (success == 1) {
                JSONArray ocbArray = jsonObject.getJSONArray("cars");
                // For example, a cars array of 3 entries sets the label to OCB Car (3).
                ocb_text.setText("OCB Car (" + ocbArray.length() + ")");
                Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                setdatatolist(ocbArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setdatatolist(JSONArray ocbArray) {
        // Cleared first because onResume fetches again on every return to this screen; without
        // this, each resume would append the same cars again.
        ocbList.clear();
        for (int i = 0; i < ocbArray.length(); i++) {
            // Each row has its own try, so a row that lacks any of these keys is skipped and the
            // remaining rows are still added.
            try {
                JSONObject jsonObject = (JSONObject) ocbArray.get(i);
                String image = jsonObject.getString("image");
                car_id = jsonObject.getString("car_id");
                ocb_id = jsonObject.getString("ocb_id");
                String car_number = jsonObject.getString("car_reg");
                String fuel_type = jsonObject.getString("fuel");
                String year = jsonObject.getString("year");
                String ownership = jsonObject.getString("ownership");
                String demand = jsonObject.getString("demand");
                String car_model = jsonObject.getString("car_model");
                String car_name = jsonObject.getString("car_name");
                ocb = new Ocb(image, ownership, fuel_type, year, car_name, car_model, demand, car_number, ocb_id, car_id);
                ocbList.add(ocb);
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(getContext(), "100" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        // Fetching here rather than in onCreateView reloads the list each time the fragment comes
        // back into view, such as after returning from OneClickBuy.
        SetdatatoView();
        super.onResume();
    }
}
