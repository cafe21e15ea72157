/*
 * Lists car brands in a one-column grid and reports the tapped brand to the host activity.
 * onCreateView binds the views, builds an empty list and adapter, and then requests the brand
 * list. notifySuccess turns the "data" array into Model rows. A tap sends the brand name and id
 * through SendMessage, which onAttach takes from the host activity, and then pops the back stack.
 */
package com.garvafen.cars24dealer.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.MakeandModelAdapter;
import com.garvafen.cars24dealer.model.Model;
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

public class BrandFragment extends Fragment implements MakeandModelAdapter.News_OnItemClicked,ServerResponse {

    private View view;
    private RecyclerView recyclerView;
    private CommonJSON commonJSON;
    private List<Model> makeandModelList;
    private MakeandModelAdapter adapter;
    private String name;

    private Toolbar toolbar;
    private SearchView brand_searchview;
    private android.support.v7.widget.SearchView searchView;
    SendMessage SM;

    /**
     * Implemented by the host activity: sendData receives the brand name, and sendId receives its
     * numeric id as a string.
     */
    public interface SendMessage {
        void sendData(String message);
         void sendId(String message);
    }

    public BrandFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_brand, container, false);
        initId();
        // The list and adapter must exist before the request is sent, since the reply appends to
        // them.
        SetRecyclerViewCode();
        SetdatatoView();

        return view;
    }

    private void initId() {
        recyclerView = (RecyclerView) view.findViewById(R.id.business_recycler_view);
        commonJSON = new CommonJSON(this, getContext());
        toolbar = (Toolbar)view.findViewById(R.id.toolbar);

    }


    public void SetRecyclerViewCode() {
        makeandModelList = new ArrayList<>();
        adapter = new MakeandModelAdapter(getContext(), makeandModelList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Registers this fragment as the adapter's News_OnItemClicked listener, so taps reach
        // news_onItemClick.
        adapter.setOnClick(BrandFragment.this);
    }

    @Override
    public void news_onItemClick(int position) {
        Toast.makeText(getContext(),"car",Toast.LENGTH_SHORT).show();
        // The adapter was built on this same list, so a row position indexes it directly.
        Model makeandModel = makeandModelList.get(position);
        SM.sendData(makeandModel.getCar_name());
        // The id becomes a string by concatenation, so brand id 7 is sent as "7".
        SM.sendId(""+makeandModel.getId());
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The pop happens only when the back stack holds an entry; otherwise the fragment stays on
        // screen.
        if(fm.getBackStackEntryCount()>0)
            fm.popBackStack();
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            // Only a "success" value of 1 fills the list. Any other value leaves it empty, and a
            // missing key ends in the catch below.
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
        Toast.makeText(getContext(),"12"+error,Toast.LENGTH_SHORT).show();

    }

    private void setdatatolist(JSONArray liveArray) {

        // Each row needs "name" and "id" as well. A row missing either is logged and skipped while
        // the rest are added, so three rows with one lacking "id" give two brands.
        for(int i=0;i<liveArray.length();i++) {

            Model makeandModel;
            try {
                JSONObject jsonObject = (JSONObject) liveArray.get(i);
                String car_name = jsonObject.getString("name");
                int brand_id = jsonObject.getInt("id");
                String status = jsonObject.getString("status");

                // "status" is read but not stored. A row missing it is still skipped.
                makeandModel = new Model(car_name,brand_id);
                makeandModelList.add(makeandModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Rows are appended to the existing list, and the adapter is told once after the whole
        // loop.
        adapter.notifyDataSetChanged();
    }

    private void SetdatatoView() {

        MyProgressDialog.showPDialog(getContext());
        Map<String, String> brand = new HashMap();
        // The map is empty, so the request carries no parameters. notifySuccess ignores the
        // request type 0.
        commonJSON.postMapObject(0, "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/BrandList", brand);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // onAttach runs before onCreateView, so SM is set before any row can be tapped. A host
            // that does not implement SendMessage fails here with a ClassCastException carrying a
            // fixed message.
            SM = (SendMessage) getActivity();
        }catch(ClassCastException e){
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }
}
