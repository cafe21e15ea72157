/*
 * Registration form that collects name, email, state, city and OTP and posts them with the mobile
 * number passed in by the previous screen. State and city are picked from a dialog list. Opening
 * the dialog builds a fresh list and adapter, fires a list request, and notifySuccess fills that
 * list once the server answers. notifySuccess tells state lists, city lists and the registration
 * result apart only by the response's "message" text, not by request type. Picking a state stores
 * its id, which the next city request sends.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.City_Adapter;
import com.garvafen.cars24dealer.adapter.State_Adapter;
import com.garvafen.cars24dealer.model.City;
import com.garvafen.cars24dealer.model.State;
import com.garvafen.cars24dealer.utils.CommonJSON;
import com.garvafen.cars24dealer.utils.CommonMethods;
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

/**
 * Acts as the click listener for the list dialog's adapter and as the network callback target for
 * CommonJSON.
 */
public class Register_New extends AppCompatActivity implements City_Adapter.News_OnItemClicked, State_Adapter.News_OnItemClicked, ServerResponse {
    private Dialog dialog;
    private RecyclerView recyclerView;
    private City city;
    private City_Adapter adapter;
    private State_Adapter state_adapter;
    private List<City> cityList;
    private List<State> stateList;
    private LinearLayout selectstate_layout;
    /**
     * state_id is the picked state's id as text, set in news_onItemClick and sent by
     * dealarshipCity; mob comes from the launching intent.
     */
    private String state_id,otp_str,mob;
    private RecyclerView state_recyclerview;
    private Toolbar toolbar;
    private RelativeLayout nocity_layout;
    private EditText otp;
    private TextView register;
    private Spinner titlSpinr;
    private EditText dealership_state,email_address, city_name, user_name, state_name;
    private LinearLayout titlView;
    private CommonJSON commonJSON;

    UserPreferences userPreferences = UserPreferences.getUserPreferences();
    /**
     * Last "message" from the server; SearchDataApi reads it to decide which JSON key holds each
     * entry's name.
     */
    private String massage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register__new);
        initId();
        getdatafromIntent();
        otp.setText(otp_str);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_newuserdetail);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));
        setSupportActionBar(toolbar);
        commonJSON = new CommonJSON(this, this);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
    }

    private void getdatafromIntent() {
        if (getIntent() != null) {
            // The "mobile" extra is sent unchanged as the "mobile" field in signUp.
            mob = getIntent().getStringExtra("mobile");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Public with a View parameter so a layout onClick can call it; the dialog opens empty and
     * fills when the StateList response arrives.
     */
    public void openStateDialog(View view) {
        OpenDialog();
        dealarshipState();
    }

    /**
     * Same flow as openStateDialog, but asks for cities of the last picked state_id.
     */
    public void openCityDailog(View view) {
        OpenDialog();
        dealarshipCity();
    }

    /**
     * Each call makes a new Dialog and replaces cityList and adapter, so entries from an earlier
     * dialog are dropped. The grid has one column, so it shows as a plain list.
     */
    private void OpenDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_city);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerView = dialog.findViewById(R.id.city_recyclerview);
        nocity_layout = dialog.findViewById(R.id.nocity_layout);
        selectstate_layout = dialog.findViewById(R.id.selectstate_layout);
        cityList = new ArrayList<>();
        adapter = new City_Adapter(this, cityList);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter.setOnClick(this);
        dialog.show();
    }

    /**
     * Turns each array element into a City, for both states and cities, tagged with the message so
     * the click handler knows what was picked. For example, with "State List",
     * {"state":"X","id":5} becomes City("X",5,"State List"). An element that fails to parse is
     * skipped alone and the rest still load.
     */
    private void SearchDataApi(JSONArray childarray) {
        cityList.clear();
        for (int i = 0; i < childarray.length(); i++) {
            try {
                JSONObject jsonObject = (JSONObject) childarray.get(i);
                if (massage.equals("State List")) {
                    String state_str = jsonObject.getString("state");
                    int state_id = jsonObject.getInt("id");
                    city = new City(state_str,state_id,massage);
                    cityList.add(city);
                } else if (massage.equals("City List")) {
                    String city_str = jsonObject.getString("city");
                    int city_id= jsonObject.getInt("id");
                    city = new City(city_str,city_id,massage);
                    cityList.add(city);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Tells the adapter of the dialog currently shown to redraw with the new entries.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void news_onItemClick(int position) {
        City city = cityList.get(position);
        // Picking a new state clears the city text, since a city chosen earlier belonged to the
        // previous state.
        if (city.getMessage().equals("State List")) {
            state_name.setText(city.getCity_name());
            // The int id becomes text for the request map, for example 5 becomes "5".
            state_id = city.getCity_id()+"";
            city_name.setText("");
        } else if (city.getMessage().equals("City List")) {
            city_name.setText(city.getCity_name());
        }
        // The dialog field always points to the most recently opened dialog, so that one is
        // closed.
        dialog.dismiss();
    }

    private void initId() {
        toolbar=findViewById(R.id.toolbar_register);
        otp=findViewById(R.id.otp_et);
        // dealership_state and state_name are bound to the same view.
        dealership_state =findViewById(R.id.state_name);
        state_name = findViewById(R.id.state_name);
        user_name = findViewById(R.id.name_user);
        city_name = findViewById(R.id.dealership_city);
        register=findViewById(R.id.register);
        email_address=findViewById(R.id.email_et);

    }

    public void gotoOtpPage(View view) {
        finish();
    }

    public void gotoOnboardScreen(View view) {
        startActivity(new Intent(this, OnBoardScreen.class));
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            int isSuccess = jsonObject.getInt("success");
            if (isSuccess == 1) {
                nocity_layout.setVisibility(View.GONE);
                selectstate_layout.setVisibility(View.VISIBLE);
               massage = jsonObject.getString("message");
               if(massage.equals("State List")||massage.equals("City List")){
                   JSONArray jsonArray = jsonObject.getJSONArray("data");
                   SearchDataApi(jsonArray);
               }
                Toast.makeText(this,massage,Toast.LENGTH_SHORT).show();
                if (massage.equals("You have successfully registered")) {
                    String user_id=jsonObject.getJSONObject("data").getString("user_id");
                    userPreferences.setString(this, "user_id", user_id);
                    // Registration success shows a second toast with the same text as the one
                    // above.
                    Toast.makeText(this,massage,Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, Home.class));
                }
            } else {
                nocity_layout.setVisibility(View.VISIBLE);
                selectstate_layout.setVisibility(View.GONE);
              massage = jsonObject.getString("message");
              Toast.makeText(this,massage,Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        // The toast shows "12" followed by the error's string form.
        Toast.makeText(this, "12" + error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks run in this order: name, email present, email format, state, city, OTP. The first
     * failure shows a toast and nothing is sent. The OTP is not trimmed, so spaces alone pass the
     * empty check. State and city are sent as the displayed names, not ids.
     */
    private void signUp() {
        String name1 = user_name.getText().toString().trim();
        String state_s = state_name.getText().toString().trim();
        String city_st = city_name.getText().toString().trim();
        String otp_n=otp.getText().toString();
        String email=email_address.getText().toString().trim();
        if (name1.isEmpty()) {
            Toast.makeText(this, "Plase enter Your Name", Toast.LENGTH_SHORT).show();
        }else if(email.isEmpty()){
            Toast.makeText(this,"Plase enter email address",Toast.LENGTH_SHORT).show();
        } else if (!CommonMethods.isValidEmail(email)) {
            Toast.makeText(this,"Plase enter Valid email address",Toast.LENGTH_SHORT).show();
        }else if (state_s.isEmpty()) {
            Toast.makeText(this, "Plase select state", Toast.LENGTH_SHORT).show();
        } else if (city_st.isEmpty()) {
            Toast.makeText(this, "Plase select city", Toast.LENGTH_SHORT).show();
        }
        else if(otp_n.isEmpty()){
            Toast.makeText(this,"Plase enter OTP",Toast.LENGTH_SHORT).show();
        }
        else {
            // The progress dialog shown here is hidden in notifySuccess or notifyError.
            MyProgressDialog.showPDialog(this);
            Map<String, String> keyValues = new HashMap<>();
            keyValues.put("name", name1);
            keyValues.put("state",state_s);
            keyValues.put("city",city_st);
            keyValues.put("otp",otp_n);
            keyValues.put("email",email);
            keyValues.put("mobile",mob);
            commonJSON.postMapObject(1, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/registration", keyValues);
        }
    }
    /**
     * The StateList request has an empty body and request type 0.
     */
    private void dealarshipState() {
        String state = state_name.getText().toString().trim();
        MyProgressDialog.showPDialog(this);
        Map<String, String> stateVal = new HashMap<>();
        commonJSON.postMapObject(0, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/StateList", stateVal);
    }
    private void dealarshipCity() {
        String state = state_name.getText().toString().trim();
        MyProgressDialog.showPDialog(this);
        Map<String, String> city = new HashMap<>();
        city.put("state_id", state_id);
        // Uses request type 1, like registration; the two replies are told apart only by their
        // message text.
        commonJSON.postMapObject(1, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CityList", city);
    }
}
