/*
 * Shows a searchable list of brand names loaded from the server, and opens RequirementActivity for
 * the brand the user taps. onCreate finds the views, then builds an empty list and its adapter,
 * and only after that sends the request. CommonJSON reports back through notifySuccess or
 * notifyError on this activity. The same makeandModelList is shared with the adapter: parsed
 * brands are appended to it and the adapter is then notified. The search box drives the adapter's
 * filter, and the back key collapses an open search before it leaves the screen.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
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

/**
 * Implements both interfaces so one instance can take the adapter's item clicks and the server
 * callbacks.
 */
public class MakeAndModelScreen extends AppCompatActivity implements MakeandModelAdapter.News_OnItemClicked, ServerResponse {

    /**
     * Created once in SetRecyclerViewCode and handed to the adapter; later results are appended to
     * this same list object.
     */
    protected List<Model> makeandModelList;

    private RecyclerView recyclerView;
    private CommonJSON commonJSON;

    private String name;

    private MakeandModelAdapter adapter;

    private Toolbar toolbar;

    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_and_model);
        // Must run before setSupportActionBar, because toolbar stays null until findViewById
        // assigns it here.
        initId();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Brands");
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));

        setSupportActionBar(toolbar);

        SetRecyclerViewCode();

        // Runs after SetRecyclerViewCode so that the list and adapter already exist when the
        // response arrives and setdatatolist fills them.
        SetdatatoView();


    }

    private void initId() {

        recyclerView = (RecyclerView) findViewById(R.id.business_recycler_view);
        // Passes the activity twice; because it implements ServerResponse, requests sent through
        // commonJSON report back to notifySuccess and notifyError below.
        commonJSON = new CommonJSON(this, this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

    }


    public void SetRecyclerViewCode() {
        makeandModelList = new ArrayList<>();
        adapter = new MakeandModelAdapter(this, makeandModelList);
        // A span count of 1 lays the grid out as a single column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager); // set LayoutManager to RecyclerView
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Without this registration, taps on rows would never reach news_onItemClick.
        adapter.setOnClick(this);


    }

    @Override
    public void news_onItemClick(int position) {

        // Looks up the tapped entry by position in makeandModelList and passes its car name to the
        // next screen under the extra key b_name.
        Model makeandModel = makeandModelList.get(position);
        Intent intent = new Intent(this, RequirementActivity.class);
        intent.putExtra("b_name", makeandModel.getCar_name());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // An unlimited max width lets the expanded search field use the whole toolbar, and
        // setIconified(true) starts it collapsed.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconified(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and typing both re-run the adapter filter with the current text;
                // returning false leaves SearchView to do its default handling.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                adapter.getFilter().filter(query);
                return false;
            }
        });

             return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item returns here without closing the screen; any other item, including the
        // up arrow enabled in onCreate, finishes the activity.
        if (item.getItemId() == R.id.action_search) {
            return true;
        }

        finish();

        return true;
    }

    @Override
    public void onBackPressed() {

        // The first back press only collapses an expanded search; a back press while collapsed
        // leaves the screen.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        } else {
            super.onBackPressed();

        }
    }


    @Override
    public void notifySuccess(int requestType, String response) {

        try {
            // The progress dialog is hidden before parsing, so it closes even when the JSON turns
            // out to be malformed.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            // Only success == 1 loads the data; any other value leaves the list empty with no
            // message. A missing key throws JSONException, which is printed below.
            if (jsonObject.getInt("success") == 1) {
                JSONArray LiveArray = jsonObject.getJSONArray("data");
                setdatatolist(LiveArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setdatatolist(JSONArray LiveArray) {

        // Each entry has its own try block, so one bad entry is skipped without losing the rest.
        // For example, if the second of three entries lacks "status", two brands are added.
        for (int i = 0; i < LiveArray.length(); i++) {
            try {
                JSONObject jsonObject = (JSONObject) LiveArray.get(i);
                String name = jsonObject.getString("name");
                // entries without id or status are skipped
                jsonObject.getString("id");
                jsonObject.getString("status");

                Model makeandModel = new Model(name, 1);
                makeandModelList.add(makeandModel);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Notified once after the loop, so every parsed brand appears together.
        adapter.notifyDataSetChanged();

    }

    private void SetdatatoView() {
        // Shown before the request is sent; notifySuccess and notifyError each hide it.
        MyProgressDialog.showPDialog(this);
        Map<String, String> brand = new HashMap<>();
        // Sends request type 0 with an empty parameter map; neither callback here reads
        // requestType.
        commonJSON.postMapObject(0, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/BrandList", brand);

    }

    @Override
    public void notifyError(int requestType, VolleyError error) {

        // On failure the dialog is hidden and a short toast shows the error's text.
        MyProgressDialog.hidePDialog();


        Toast.makeText(this, "12" + error, Toast.LENGTH_SHORT).show();

    }
}
