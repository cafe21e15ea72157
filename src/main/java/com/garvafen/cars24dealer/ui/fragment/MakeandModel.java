/*
 * Lets the user pick car models of one brand and hands the picks back to the host activity. The
 * brand id is read from a static field of RequirementActivity and sent in one request, and the
 * data array of the reply becomes a one-column list. Tapping a row marks that model by setting its
 * id to 0. The done text then joins the names of the marked models, passes them and the ids to the
 * activity through SendModel, and pops the back stack. onAttach requires the host activity to
 * implement SendModel.
 */
package com.garvafen.cars24dealer.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.VariantAdapter;
import com.garvafen.cars24dealer.model.Variant;
import com.garvafen.cars24dealer.ui.activity.RequirementActivity;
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

public class MakeandModel extends Fragment implements VariantAdapter.News_OnItemClicked,ServerResponse,View.OnClickListener {


    private VariantAdapter adapter;
    private List<Variant> variantList;
    private Toolbar toolbar;
    private View view;
    private TextView model_done_text;
    private RecyclerView recyclerView;
    private CommonJSON commonJSON;
    private SearchView searchView;

    /**
     * Set in onAttach to the host activity; the done handler calls both of its methods, names
     * first and then ids.
     */
    SendModel sendModel;

    public MakeandModel() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_makeand_model, container, false);
        initId();
        setListner();
        SetRecyclerViewCode();
        // The request goes out last, after the list and adapter exist, so the reply always has
        // somewhere to go.
        SetdatatoView();
        return view;
    }


    private void initId()
    {
        recyclerView = (RecyclerView)view.findViewById(R.id.variant_recycler_view);
        model_done_text=(TextView)view.findViewById(R.id.model_done_text);
        commonJSON = new CommonJSON(this,getContext());

    }

    private void setListner()
    {
        model_done_text.setOnClickListener(this);
    }

    public void SetRecyclerViewCode() {
        variantList = new ArrayList<>();
        adapter = new VariantAdapter(getContext(),variantList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnClick(this);

    }


    @Override
    public void news_onItemClick(int position) {
        Toast.makeText(getContext(),"clicked",Toast.LENGTH_SHORT).show();
        Variant variant=variantList.get(position);
        // A tap only marks a model. Tapping it again leaves the id at 0, so a row cannot be
        // unmarked here.
        variant.setId(0);

    }
    private void setdatatolist(JSONArray liveArray)
    {
        // Entries are appended without clearing, and an entry missing brand_id, model_name or
        // status is logged and skipped.
        for(int i=0;i<liveArray.length();i++)
        {
            try {
                JSONObject jsonObject = (JSONObject) liveArray.get(i);
                // The brand_id of each entry becomes the variant id, which the tap handler later
                // sets to 0.
                int id  = jsonObject.getInt("brand_id");
                String modelname    =jsonObject.getString("model_name");
                String status   =jsonObject.getString("status");
                Variant variant = new Variant(modelname,id);
                variantList.add(variant);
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
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject    = new JSONObject(response);
            // Any success value other than 1 leaves the list empty and shows no message.
            if (jsonObject.getInt("success") == 1)
            {
                JSONArray liveArray = jsonObject.getJSONArray("data");
                setdatatolist(liveArray);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void SetdatatoView()
    {
        MyProgressDialog.showPDialog(getContext());
        Map<String,String> brand=new HashMap<>();
        // RequirementActivity.brand_id must already hold the brand before this view is created,
        // because it is read only here.
        brand.put("brand",RequirementActivity.brand_id);
        commonJSON.postMapObject(1,"https://api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/ModelList",brand);
    }


    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(getContext(),"12"+error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.model_done_text:
                String addModel="";
                String addId="";
                // Walks every model and collects only those whose id is 0, in list order.
                for(int i=0;i<variantList.size();i++)
                {
                    Variant variant=variantList.get(i);
                    if(variant.getId()==0) {
                        // The first match is stored without a comma and later matches are added
                        // after one. For example, rows A, B and C with B and C marked give B,C.
                        // With nothing marked, both strings stay empty and are still sent.
                        if(addModel.equals("")) {
                            addModel = variant.getCar_name();
                            addId=""+variant.getId();
                        }else {
                            addModel = addModel + "," + variant.getCar_name();
                            addId = addId +","+variant.getId();
                        }
                    }

                }
                sendModel.sendModel(addModel);
                sendModel.sendModelId(addId);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // The back stack is popped only when it has an entry, so this fragment stays on
                // screen after done when it was shown without one.
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement SendModel. Otherwise attaching fails with a
            // ClassCastException carrying a plain message.
            sendModel=(SendModel)getActivity();
        }catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    public interface SendModel {
        void sendModel(String modelName);
        void sendModelId(String id);
    }
}
