/*
 * Loads the terms with one POST when the screen opens and lists each term as a heading and its
 * text in a single column. The adapter is built over an empty list in onCreate, and the reply
 * handler appends to that list and then notifies the adapter. The progress dialog shown before the
 * request is hidden by whichever callback answers.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.TAndC_Adapter;
import com.garvafen.cars24dealer.model.TermAndCondition;
import com.garvafen.cars24dealer.utils.AppApis;
import com.garvafen.cars24dealer.utils.CommonJSON;
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the terms from the server, each a heading and its text.
 */
public class TermsAndCondtionsActivity extends AppCompatActivity implements ServerResponse {

    private List<TermAndCondition> termAndConditions;
    private TAndC_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condtions);
        // The adapter is given this list, and notifySuccess adds to the same list before calling
        // notifyDataSetChanged.
        termAndConditions = new ArrayList<>();
        adapter = new TAndC_Adapter(this, termAndConditions);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.terms_recycler_view);
        // A grid of one column lays the terms out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        MyProgressDialog.showPDialog(this);
        new CommonJSON(this, this).postMapObject(1, AppApis.TERMS_AND_CONDITIONS, new HashMap<String, String>());
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            // Hidden before parsing, so a JSONException, which is only printed, still leaves no
            // dialog up.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("success") == 1) {
                JSONArray termsArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < termsArray.length(); i++) {
                    JSONObject terms = termsArray.getJSONObject(i);
                    termAndConditions.add(new TermAndCondition(terms.getString("heading"), terms.getString("description")));
                }
                // One notification after the loop redraws every added term at once; an empty data
                // array adds nothing.
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }
}
