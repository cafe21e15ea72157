/*
 * Loads one category of images for a car and lists them in a single column. The car id is taken
 * from the "car_id" argument. After the views, list and adapter are set up, the id is posted with
 * type "1" to the car-image service. notifySuccess takes the "images" array from the reply, and
 * setdatatolist appends a caption-and-image row for each valid entry.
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
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.ImageDetailAdapter;
import com.garvafen.cars24dealer.model.CarImageDetail;
import com.garvafen.cars24dealer.utils.CommonJSON;
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExteriorFragment extends Fragment implements ServerResponse {

    private View view;
    private CommonJSON commonJSON;
    private RecyclerView recycler;
    private CarImageDetail carImageDetail;
    private List<CarImageDetail> carImageDetailList;
    private ImageDetailAdapter adapter;
    private String car_id;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public ExteriorFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_exterior, container, false);
        initId();
        // The id must be read before SetdatatoView so it goes into the request. It stays null when
        // the fragment has no arguments.
        getdatafromBundle();
        SetRecyclerViewCode();
        // This runs last because the reply appends to the list and adapter built just before.
        SetdatatoView();

        return view;
    }

    private void getdatafromBundle() {
        if (getArguments() != null) {
            car_id = getArguments().getString("car_id");
            // The toast shows the car id read from the arguments.
            Toast.makeText(getContext(), car_id, Toast.LENGTH_SHORT).show();
        }
    }

    private void initId() {
        recycler=(RecyclerView)view.findViewById(R.id.ext_RecyclerView);
        // The fragment is the ServerResponse, so the reply is handled by notifySuccess or
        // notifyError below.
        commonJSON = new CommonJSON(this, getActivity());
    }

    private void SetdatatoView() {

        MyProgressDialog.showPDialog(getContext());
        Map<String, String> damage = new HashMap();
        damage.put("car", car_id);
        // The type sent by this fragment is always "1". The request type 1 passed here is ignored
        // by notifySuccess.
        damage.put("type", "1");
        commonJSON.postMapObject(1, "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarExtImage", damage);
    }


    private void SetRecyclerViewCode() {
        carImageDetailList = new ArrayList<>();
        adapter = new ImageDetailAdapter(getContext(),carImageDetailList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    private void setdatatolist(JSONArray liveArray) {
        // Both "image" and "caption" are required per entry. A bad entry is logged and skipped, so
        // six entries with one lacking "image" give five rows.
        for(int i=0;i<liveArray.length();i++) {

            try {
                JSONObject jsonObject = (JSONObject)liveArray.get(i);
                String image_name = jsonObject.getString("image");
                String cap = jsonObject.getString("caption");
                // The carImageDetail field only holds the latest object, and the list keeps them
                // all.
                carImageDetail = new CarImageDetail(cap,image_name,1);
                carImageDetailList.add(carImageDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // New rows are appended to the list, and then a single notifyDataSetChanged covers the
        // batch.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            // The dialog is dismissed before parsing so that a malformed body cannot leave it
            // showing. A "success" other than 1 adds nothing.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("success") == 1) {
                JSONArray liveArray = jsonObject.getJSONArray("images");
                setdatatolist(liveArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        // The toast shows a fixed prefix followed by the error's string form.
        Toast.makeText(getContext(), "100" + error, Toast.LENGTH_SHORT).show();
    }
}
