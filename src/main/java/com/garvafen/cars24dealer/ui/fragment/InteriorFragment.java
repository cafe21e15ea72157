/*
 * Shows the images of one car: the car id comes in through the fragment arguments, one POST
 * request asks for that car's images, and the reply fills a one-column RecyclerView. The reply
 * arrives through the ServerResponse callbacks, since CommonJSON is built with this fragment as
 * its listener. onCreateView sets the order: views and request helper first, then the id, then the
 * empty list and adapter, and only then the request. A progress dialog is shown when the request
 * starts and is hidden in either callback.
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

public class InteriorFragment extends Fragment implements ServerResponse {

    private View view;
    private RecyclerView recycler;
    private CommonJSON commonJSON;
    private List<CarImageDetail> carImageDetailList;
    private ImageDetailAdapter adapter;
    private CarImageDetail carImageDetail;
    private String car_id;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    public InteriorFragment()
    {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_interior, container, false);
        // initId must come first, because every later step uses the RecyclerView and the request
        // helper it sets up.
        initId();
        getdatafromBundle();
        // The list and adapter are built before the request is sent, so notifySuccess always has a
        // list to fill.
        SetRecyclerViewCode();
        SetdatatoView();
        return view;
    }


    private void initId()
    {
        recycler = (RecyclerView)view.findViewById(R.id.ent_RecyclerView);
        commonJSON = new CommonJSON(this,getActivity());
    }

    private void getdatafromBundle()
    {
        // Arguments are optional here; car_id is read only when a Bundle was supplied, under the
        // key car_id.
        if(getArguments()!=null)
        {
            car_id    =   getArguments().getString("car_id");
            Toast.makeText(getContext(),car_id,Toast.LENGTH_SHORT).show();
        }

    }

    private void SetdatatoView()
    {
        MyProgressDialog.showPDialog(getContext());
        Map<String, String> damage = new HashMap<>();
        damage.put("car", car_id);
        // The car id goes out under key car, together with a fixed type value of 2. Request type 1
        // is handed back to the callbacks, which do not check it.
        damage.put("type", "2");
        commonJSON.postMapObject(1, "https://api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarExtImage", damage);
        }
    private void SetRecyclerViewCode() {
        carImageDetailList = new ArrayList<>();
        adapter= new ImageDetailAdapter(getContext(),carImageDetailList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recycler.setLayoutManager(mLayoutManager);
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
    }

    private void setdatatolist(JSONArray liveArray)
    {


        // Each entry is parsed in its own try, so an entry missing image or caption is logged and
        // skipped while the rest are still added. The list is appended to and never cleared.
        for(int i=0;i<liveArray.length();i++)
        {
            try {
                JSONObject jsonObject = (JSONObject) liveArray.get(i);
                String image=jsonObject.getString("image");
                String cap=jsonObject.getString("caption");
                carImageDetail = new CarImageDetail(cap,image,1);
                carImageDetailList.add(carImageDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // One full refresh after the loop redraws all rows at once; for example, three entries
        // with one malformed give two rows.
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
            // Any success value other than 1 leaves the list as it was and shows no message.
            if (jsonObject.getInt("success") == 1)
            {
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
        Toast.makeText(getContext(),"100"+error,Toast.LENGTH_SHORT).show();
    }
}
