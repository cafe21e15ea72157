/*
 * Shows the dealer's RC transfer orders in a single-column list that a SearchView filters as the
 * user types. onCreateView builds the views and posts the stored user_id under the key user to the
 * GetRC endpoint through CommonJSON while a progress dialog shows. It then wires the search box to
 * the adapter's Filter. A reply with success 1 has its orders array parsed into MyListData rows,
 * which are added to rcList, the list handed to RC_Adapter, followed by one redraw. Errors close
 * the dialog and toast the Volley error.
 */
package com.garvafen.cars24dealer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.RC_Adapter;
import com.garvafen.cars24dealer.model.MyListData;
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

public class RCTrasferFragment extends Fragment implements RC_Adapter.Live_OnItemClicked, ServerResponse {
    private View view;
    private RecyclerView rc_recycler;
    private List<MyListData> rcList;
    private RC_Adapter adapter;
    MyListData myListData;
    private CommonJSON commonJSON;
    UserPreferences userPreferences = UserPreferences.getUserPreferences();
    private SearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rctrasfer, container, false);
        initId();
        SetRecyclerViewCode();
        SetdatatoView();
        // Submitting and every text change run the same filter, so results update live; returning
        // false leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return false;
            }
        });
        return view;
    }

    private void initId() {
        rc_recycler = view.findViewById(R.id.rc_recycler);
        // searchView must be found here, before onCreateView attaches the query listener to it.
        searchView = view.findViewById(R.id.searchBarEText);
        // The callbacks for this fragment's requests come back to this instance, which implements
        // ServerResponse.
        commonJSON = new CommonJSON(this, getActivity());
    }

    private void SetRecyclerViewCode() {
        rcList = new ArrayList<>();
        adapter = new RC_Adapter(getContext(), rcList);
        // A single span gives a one-column list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rc_recycler.setLayoutManager(mLayoutManager);
        rc_recycler.setItemAnimator(new DefaultItemAnimator());
        rc_recycler.setAdapter(adapter);
    }

    private void SetdatatoView() {
        MyProgressDialog.showPDialog(getContext());
        Map<String, String> brand = new HashMap<>();
        brand.put("user", userPreferences.getString(getContext(), "user_id"));
        // Request type 1 is passed, but notifySuccess does not check it.
        commonJSON.postMapObject(1, "https://dealer-api.example/api/GetRC", brand);
    }

    private void setdatatolist(JSONArray liveArray) {
        for (int i = 0; i < liveArray.length(); i++) {
            // A per-row try means a row missing any key, such as RC_img or NOC_img, is dropped and
            // the loop moves on.
            try {
                JSONObject jsonObject = (JSONObject) liveArray.get(i);
                String image = jsonObject.getString("image");
                String app_id = jsonObject.getString("Appt ID");
                String car_id = jsonObject.getString("car_id");
                String model = jsonObject.getString("model");
                String fuel = jsonObject.getString("fuel");
                String year = jsonObject.getString("year");
                String hold_amt = jsonObject.getString("RC_hold_amnt");
                String rc_img = jsonObject.getString("RC_img");
                String noc_img = jsonObject.getString("NOC_img");
                String orderId = jsonObject.getString("order_id");
                // Each row keeps both car_id and order_id; live_onItemClick later reads the order
                // id back from the row.
                MyListData rcData = new MyListData(image, year, model, fuel, app_id, hold_amt, rc_img, noc_img, car_id,orderId);
                rcList.add(rcData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Redraws once after all rows have been added rather than once per row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            // Closed before parsing, so an unparsable reply still dismisses the dialog.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            int success = jsonObject.getInt("success");
            // With any other success value, the list is left unchanged.
            if (success == 1) {
                JSONArray liveArray = jsonObject.getJSONArray("orders");
                setdatatolist(liveArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(getContext(), "100" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void live_onItemClick(int position) {
        // position is used as an index into rcList, and the row's order id is shown in a toast
        // followed by a comma.
        myListData = rcList.get(position);
        Toast.makeText(getContext(), myListData.getOrder_id() + ",", Toast.LENGTH_SHORT).show();
    }
}
