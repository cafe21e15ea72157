/*
 * Builds a dealer requirement from a brand, a model, one or more years and at least one fuel type,
 * and posts it to the PartnerReq endpoint. Brand and model values are read from static fields on
 * RequirementActivity. Tapping their rows replaces this fragment with BrandFragment or
 * MakeandModel in the activity's container, with a back-stack entry. The year options are fetched
 * from YearList into a three-column grid, and a tapped year is marked by setting its req_status to
 * 0. Both requests answer through one notifySuccess, which loads the years when the message is
 * Found and otherwise toasts the message and finishes the activity.
 */
package com.garvafen.cars24dealer.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.YearAdapter;
import com.garvafen.cars24dealer.model.Year;
import com.garvafen.cars24dealer.ui.activity.RequirementActivity;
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

public class RequirementFragment extends Fragment implements View.OnClickListener, YearAdapter.News_OnItemClicked, ServerResponse {
    private View view;
    private TextView select_brand, select_model, create_btn;
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    private Year year;
    private YearAdapter adapter;
    private CommonJSON commonJSON;
    private List<Year> yearList;
    private LinearLayout brand_layout, model_layout;
    /**
     * Comma-joined ids of the years whose req_status is 0; selectYear sets it, and checkvalidation
     * calls selectYear before reading it.
     */
    private String selectedYearIds;
    private CheckBox petrol, deisel, cng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_requirement, container, false);
        // Taken from the activity, so replaceHomeFragment swaps the activity's container rather
        // than an area inside this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        initId();
        setListner();
        // Read each time the view is created, so coming back from the back stack shows whatever
        // the static fields hold at that moment.
        select_model.setText(RequirementActivity.model_name);
        select_brand.setText(RequirementActivity.brand_name);
        SetRecyclerViewCode();
        // This also runs on each view re-creation, so the years are fetched again into a fresh
        // list and earlier year taps are cleared.
        SetdatatoView();
        return view;
    }

    private void setListner() {
        brand_layout.setOnClickListener(this);
        model_layout.setOnClickListener(this);
        create_btn.setOnClickListener(this);
    }

    private void initId() {
        create_btn = view.findViewById(R.id.create_btn);
        select_model = view.findViewById(R.id.select_model_txt);
        select_brand = view.findViewById(R.id.select_brand_text);
        recyclerView = view.findViewById(R.id.requirement_recycler_view);
        brand_layout = view.findViewById(R.id.brand_layout);
        model_layout = view.findViewById(R.id.model_layout);
        petrol = view.findViewById(R.id.petrol);
        deisel = view.findViewById(R.id.deisel);
        cng = view.findViewById(R.id.cng);
        commonJSON = new CommonJSON(this, getContext());
    }

    public void SetRecyclerViewCode() {
        yearList = new ArrayList<>();
        adapter = new YearAdapter(getContext(), yearList);
        // Three spans place the year options three to a row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnClick(this);
    }

    public void replaceHomeFragment(Fragment fragment) {
        // Added to the back stack so Back returns here, and this fragment's view is then rebuilt
        // through onCreateView.
        fragmentManager.beginTransaction().replace(R.id.container, fragment, "Search").addToBackStack(null).commit();
    }

    // Loads the list of selectable years
    private void SetdatatoView() {
        MyProgressDialog.showPDialog(getContext());
        Map<String, String> brand = new HashMap<>();
        // Sends type 0 with an empty map; notifySuccess ignores the type, so this reply is
        // recognised only by its Found message.
        commonJSON.postMapObject(0, "https://dealer-api.example/api/YearList", brand);
    }

    private void setdatatolist(JSONArray liveArray) {
        for (int i = 0; i < liveArray.length(); i++) {
            try {
                JSONObject jsonObject = (JSONObject) liveArray.get(i);
                String name = jsonObject.getString("year_name");
                int id = jsonObject.getInt("id");
                // status becomes the initial req_status; because selectYear treats 0 as selected,
                // a year that arrives with status 0 counts as chosen without a tap.
                int status = jsonObject.getInt("status");
                year = new Year(name, status, id);
                yearList.add(year);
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
            if (success == 1) {
                String massage = jsonObject.getString("message");
                // Found means the year list arrived. Any other message on success 1, from either
                // request, is toasted and ends the activity.
                if (massage.equals("Found")) {
                    JSONArray liveArray = jsonObject.getJSONArray("data");
                    setdatatolist(liveArray);
                } else {
                    Toast.makeText(getContext(), massage, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(getContext(), "12" + error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.brand_layout:
                fragment = new BrandFragment();
                replaceHomeFragment(fragment);
                break;
            case R.id.model_layout:
                fragment = new MakeandModel();
                replaceHomeFragment(fragment);
                break;
            case R.id.create_btn:
                checkvalidation();
                break;
        }
    }

    private void checkvalidation() {
        String petrol_str = "", deisel_str = "", cng_str = "";
        // Must run first, because it resets selectedYearIds, and the year check below calls equals
        // on it.
        selectYear();
        // Each checked box adds its code. The later two carry a leading comma so the codes join
        // into one comma list.
        if (petrol.isChecked())
            petrol_str = "2";
        if (deisel.isChecked())
            deisel_str = ",1";
        if (cng.isChecked())
            cng_str = ",3";

        // Checks run in the order brand, model, year, fuel, and only the first missing item is
        // reported.
        if (RequirementActivity.brand_name.equals(""))
            Toast.makeText(getContext(), "Select Brand Name", Toast.LENGTH_SHORT).show();
        else if (RequirementActivity.model_name.equals(""))
            Toast.makeText(getContext(), "Select Model Name", Toast.LENGTH_SHORT).show();
        else if (selectedYearIds.equals(""))
            Toast.makeText(getContext(), "Select Year", Toast.LENGTH_SHORT).show();
        else if (!petrol_str.equals("") || !deisel_str.equals("") || !cng_str.equals("")) {
            // Strips the comma left when petrol is unchecked. For example, diesel and CNG give
            // ,1,3, which becomes 1,3; all three boxes give 2,1,3.
            String fuel_type = (petrol_str + deisel_str + cng_str).replaceFirst("^,", "");
            SenddatatoApi(RequirementActivity.brand_id, RequirementActivity.model_name, selectedYearIds, fuel_type);
        } else
            Toast.makeText(getContext(), "Select Fuel Type", Toast.LENGTH_SHORT).show();
    }

    private void selectYear() {
        selectedYearIds = "";
        for (int i = 0; i < yearList.size(); i++) {
            Year year = yearList.get(i);
            if (year.getReq_status() == 0) {
                // Years are taken in list order. For example, ids 4 and 9 at status 0 give 4,9,
                // and no selection leaves an empty string that fails validation.
                if (selectedYearIds.equals(""))
                    selectedYearIds = year.getId() + "";
                else
                    selectedYearIds = selectedYearIds + "," + year.getId();
            }
        }
    }

    private void SenddatatoApi(String brand_id, String model_name, String selectedYearIds, String fuel_type) {
        Log.e("datatpsend", brand_id + "-" + model_name + "-" + selectedYearIds + "-" + fuel_type);
        MyProgressDialog.showPDialog(getContext());
        Map<String, String> brand = new HashMap<>();
        // The brand is sent as brand_id, while the model is sent as model_name, not an id.
        brand.put("user", UserPreferences.getUserPreferences().getString(getContext(), "user_id"));
        brand.put("brand", brand_id);
        brand.put("model", model_name);
        brand.put("year", selectedYearIds);
        brand.put("fuel", fuel_type);
        commonJSON.postMapObject(1, "https://dealer-api.example/api/PartnerReq", brand);
    }

    @Override
    public void news_onItemClick(int position) {
        // This callback only ever sets 0; it never clears a selection.
        yearList.get(position).setReq_status(0);
    }
}
