/*
 * Lists the dealer's registration states and sends back the chosen ones. onCreate loads the list
 * from DealerState using the stored user_id, and the toolbar SearchView filters it through the
 * adapter's filter. The Done button joins the ids of marked states into a comma-separated string
 * and posts it to DealerStateUpdate. Both requests use request type 1, so notifySuccess handles
 * both replies the same way. A "Found" message appends the "data" array to the list, while any
 * other message with success 1 is toasted and closes the screen.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.app.SearchManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.StateAdapter;
import com.garvafen.cars24dealer.model.DealerShipState;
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

public class CarRegidtrationStateActivity extends AppCompatActivity
        implements StateAdapter.News_OnItemClicked, ServerResponse{

    private StateAdapter adapter;
    private RecyclerView recyclerView;
    private TextView done;
    private List<DealerShipState> stateList;
    private CommonJSON commonJSON;
    private SearchView searchView;
    private Toolbar toolbar;


    /**
     * Both requests read user_id from this preferences helper.
     */
    UserPreferences userPreferences = UserPreferences.getUserPreferences();


    /**
     * Holds the comma-separated ids built by the Done click and sent by dealerStateUpdate.
     */
    private String update_state ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_regidtration_state);
         initId();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("State");
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));
        // The list and adapter must exist before getdatafromApi, because its reply is appended to
        // stateList and signalled through adapter.
        SetRecyclerViewCode();
        getdatafromApi();
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on each click so a second tap rebuilds the string instead of adding to it.
                // A state counts as chosen when getDstate_id() is non-empty. For example, ids 4, 7
                // and 9 with only 7 unmarked give "4,9", and with no marked states "" is sent.
                update_state = "";
                for(int i=0; i<stateList.size(); i++){
                    DealerShipState dealerShipState = stateList.get(i);
                    if(!dealerShipState.getDstate_id().equals("")){
                        if(update_state.equals("")){
                            update_state = ""+dealerShipState.getId();
                        }else {
                            update_state = update_state+","+dealerShipState.getId();
                        }
                    }
                }
               dealerStateUpdate();

            }
        });
    }



    private void initId() {
        commonJSON = new CommonJSON(this, this);
        recyclerView = (RecyclerView) findViewById(R.id.state_recycler_view);
        done = (TextView) findViewById(R.id.done_btn_car_reg_state);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    public  void SetRecyclerViewCode() {
        stateList = new ArrayList<>();
        adapter = new StateAdapter(this, stateList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnClick(this);

    }

    private void getdatafromApi() {
        MyProgressDialog.showPDialog(this);
        Map<String, String> detail = new HashMap<String, String>();
        // The reply to this request arrives in notifySuccess, which appends the states to
        // stateList.
        detail.put("user", userPreferences.getString(this, "user_id"));
        commonJSON.postMapObject(1, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/DealerState", detail);
    }

    private void dealerStateUpdate() {
        // Shows the joined ids before they are sent.
        Toast.makeText(this, update_state+"", Toast.LENGTH_SHORT).show();
        Map<String, String> updateState = new HashMap<String, String>();
        updateState.put("state", update_state);
        updateState.put("user", userPreferences.getString(this, "user_id"));
        commonJSON.postMapObject(1, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/DealerStateUpdate", updateState);

    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            int success = jsonObject.getInt("success");
            // When success is not 1, only the dialog is hidden; nothing is added and the screen
            // stays open.
            if(success == 1){
                String massage = jsonObject.getString("message");
                // After the update request, a reply whose message differs from "Found" is shown
                // and ends the activity.
                if(massage.equals("Found")){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    SearchDataApi(jsonArray);
                }else {
                    Toast.makeText(this, massage, Toast.LENGTH_SHORT).show();
                    finish();
                }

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

    private void SearchDataApi(JSONArray stateArray) {
        // Each element has its own try, so an element missing "state", "state_id" or "user" is
        // skipped and the rest still load. New entries are appended after any already in the list.
        for (int i = 0; i < stateArray.length(); i++) {
            try {
                JSONObject data = stateArray.getJSONObject(i);
                String state_name = data.getString("state");
                int state_id = data.getInt("state_id");
                String user_id = data.getString("user");
                 DealerShipState dealerShipState = new DealerShipState(state_name, user_id, state_id);
                stateList.add(dealerShipState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void news_onItemClick(int position) {
         stateList.get(position);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);

        // Retrieve the SearchView and plug it into SearchManager
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // searchView is only set here, and onBackPressed reads it.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconified(true);
        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                adapter.getFilter().filter(query);
                // Returning false leaves the SearchView's default handling in place. The adapter
                // filters both on submit and on every text change.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String query) {
                // filter recycler view when text is changed
                adapter.getFilter().filter(query);
                return false;
            }
        });
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // The search item is consumed here so it only expands the SearchView. Any other item,
        // including the up arrow enabled in onCreate, closes the screen.
        if (id == R.id.action_search) {
            return true;
        }
         finish();
        return true;
    }


    @Override
    public void onBackPressed() {
        // close search view on back button pressed
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
            return;
        }
        super.onBackPressed();
    }
}
