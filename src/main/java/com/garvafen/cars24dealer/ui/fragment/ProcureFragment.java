/*
 * Lists the dealer's procured cars in a single-column RecyclerView, fetched once when the view is
 * created. SetdatatoView posts the stored user_id under the key user to the GetOrders endpoint
 * through CommonJSON while a progress dialog shows. The reply returns through the ServerResponse
 * callbacks this fragment implements. On success 1, the orders array becomes Procured rows that
 * are added to procuredList, the list handed to ProcuredAdapter, and the adapter then redraws. An
 * error hides the dialog and toasts the Volley error.
 */
package com.garvafen.cars24dealer.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.garvafen.cars24dealer.adapter.ProcuredAdapter;
import com.garvafen.cars24dealer.adapter.ViewPagerAdapter_RcTransfer;
import com.garvafen.cars24dealer.model.Procured;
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

public class ProcureFragment extends Fragment implements ProcuredAdapter.Live_OnItemClicked, ServerResponse {
    private TabLayout myorder_tabs;
    private ViewPager myorder_pager;
    private TextView account_bal, total_payble, credit_lim, depst_limit;
    private ViewPagerAdapter_RcTransfer viewPagerAdapter;
    private View view;
    UserPreferences userPreferences = UserPreferences.getUserPreferences();
    private RecyclerView procured_recycler;
    private List<Procured> procuredList;
    private ProcuredAdapter adapter;
    /**
     * Holds the response key for the total payable amount, not the amount itself.
     */
    private String t_pay = "Total_pay";
    private CommonJSON commonJSON;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_procure, container, false);
        initId();
        SetRecyclerViewCode();
        // Depends on commonJSON from initId and the adapter from SetRecyclerViewCode, so it must
        // run after both.
        SetdatatoView();

        return view;
    }

    private void initId() {
        procured_recycler = view.findViewById(R.id.procured_recycler);
        commonJSON = new CommonJSON(this, getActivity());
    }

    private void SetRecyclerViewCode() {
        procuredList = new ArrayList<>();
        adapter = new ProcuredAdapter(getContext(), procuredList);
        // One span makes the grid behave as a single-column list.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        procured_recycler.setLayoutManager(mLayoutManager);
        procured_recycler.setItemAnimator(new DefaultItemAnimator());
        procured_recycler.setAdapter(adapter);
        // Row taps are routed to live_onItemClick, which takes no action.
        adapter.setOnClick(this);
    }

    private void SetdatatoView() {
        MyProgressDialog.showPDialog(getContext());
        Map<String, String> order = new HashMap<>();
        order.put("user", userPreferences.getString(getContext(), "user_id"));
        commonJSON.postMapObject(1, "https://dealer-api.example/api/GetOrders", order);
    }

    @Override
    public void live_onItemClick(int position) {

    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            // Hidden before parsing, so the dialog closes even when the JSON is invalid and the
            // catch runs.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            int success = jsonObject.getInt("success");
            // With any other success value, nothing else happens beyond closing the dialog.
            if (success == 1) {
                JSONArray liveArray = jsonObject.getJSONArray("orders");
                // The local t_pay shadows the field, so this.t_pay supplies the key and the local
                // receives the value.
                String t_pay = jsonObject.getString(this.t_pay);
                String ac_bal = jsonObject.getString("Ac_bal");
                String depost_pend = jsonObject.getString("Deposit_pending");
                String creditLim = jsonObject.getString("Avail_cred_lim");
                setdatatolist(liveArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setdatatolist(JSONArray liveArray) {
        for (int i = 0; i < liveArray.length(); i++) {
            // The try wraps each row, so a row missing any key, including the spaced key Appt ID,
            // is skipped while the others still load.
            try {
                JSONObject jsonObject = (JSONObject) liveArray.get(i);
                String image = jsonObject.getString("image");
                String app_id = jsonObject.getString("Appt ID");
                String model = jsonObject.getString("model");
                String fuel = jsonObject.getString("fuel");
                String year = jsonObject.getString("year");
                String t_amnt = jsonObject.getString("total_amnt");
                String pending_amnt = jsonObject.getString("Pay_pending");
                Procured procured = new Procured(image, app_id, model, year, fuel, t_amnt, pending_amnt);
                procuredList.add(procured);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One full refresh after the loop covers every row added in it.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        // Dismissed here as well, so a failed request does not leave the dialog on screen.
        MyProgressDialog.hidePDialog();
        Toast.makeText(getContext(), "100" + error, Toast.LENGTH_SHORT).show();
    }
}
