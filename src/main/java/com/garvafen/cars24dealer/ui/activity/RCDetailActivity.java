/*
 * Shows the RC and NOC document details for one car order. onCreate finds the views, sets up the
 * toolbar, reads the id passed in the intent extra "car_id", and posts it with the stored user id
 * to the RC details endpoint. The reply arrives in notifySuccess, which hands the "data" array to
 * carFullDetail to fill the text views and load three images. Any options item closes the screen.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.utils.CommonJSON;
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;
import com.garvafen.cars24dealer.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as commonJSON's callback, so the result of the single request lands in notifySuccess
 * or notifyError.
 */
public class RCDetailActivity extends AppCompatActivity implements ServerResponse {
    private ImageView rcd_car_image, rcimage, nocimage;
    private TextView rcd_car_yearandname, owner_type, fuel_type, fair_mkt, rcd_reg_num, refund_amt;
    private TextView mybid, drive_km, next_date, nocdate, rcdate, delevery_date, app_id;
    /**
     * Filled from the intent extra "car_id" and sent as the "id" request parameter.
     */
    private String order_id;
    private Toolbar toolbar;
    private CommonJSON commonJSON;
    private String car_id;
    UserPreferences userPreferences = UserPreferences.getUserPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initId must run first because commonJSON and the toolbar come from it, and
        // getdatafromIntent must come before getdatafromApi so that order_id is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcdetail);
        initId();
        setupToolBar();
        getdatafromIntent();
        getdatafromApi();

    }

    private void getdatafromIntent() {

        if (getIntent() != null) {
            order_id = getIntent().getStringExtra("car_id");
            // Logs the received id, or null when the extra is absent, under the tag rcDetail.
            Log.e("rcDetail", "" + order_id);
        }
    }

    public void initId() {
        commonJSON      = new CommonJSON(RCDetailActivity.this, this);
        rcd_car_image   = (ImageView) findViewById(R.id.rcd_car_image);
        rcimage         = (ImageView) findViewById(R.id.rc_image);
        nocimage        = (ImageView) findViewById(R.id.noc_image);
        owner_type      = (TextView) findViewById(R.id.rcd_owner);
        fuel_type       = (TextView) findViewById(R.id.rcd_fuel);
        drive_km        = (TextView) findViewById(R.id.rcd_km);
        app_id          = (TextView) findViewById(R.id.rcd_product_name);
        rcd_car_yearandname = (TextView) findViewById(R.id.rcd_car_yearandname);
        nocdate         = (TextView) findViewById(R.id.noc_upload_date);
        rcdate          = (TextView) findViewById(R.id.rc_upload_date);
        refund_amt      = (TextView) findViewById(R.id.rcd_refund_amt);
        next_date       = (TextView) findViewById(R.id.nextforfeiture);
        delevery_date   = (TextView) findViewById(R.id.rcd_delivery_date);
        rcd_reg_num     = (TextView) findViewById(R.id.rcd_reg_num);
        fair_mkt        = (TextView) findViewById(R.id.rcd_fair_mktvalue);
        mybid           = (TextView) findViewById(R.id.rc_detail_my_bid);
        toolbar         = (Toolbar) findViewById(R.id.toolbar_rcDetail);
    }

    private void setupToolBar() {
        setSupportActionBar(toolbar);
        // The toolbar was just installed, so getSupportActionBar returns it. The up arrow enabled
        // here is handled by onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("RC Details");
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));
        setSupportActionBar(toolbar);
    }

    private void carFullDetail(JSONArray jsonArray) {
        try {
            // Only the first element is used. Every key is read before any view changes, so a
            // missing key, such as no "noc_image", throws and leaves all views as laid out.
            JSONObject object = jsonArray.getJSONObject(0);
            String appid = object.getString("appt_id");

            car_id = object.getString("car_id");
            String image = object.getString("image");
            String name = object.getString("car_name");
            String model = object.getString("car_model");
            String marketvalue = object.getString("fair_mark_val");
            String rcbid = object.getString("my_bid");
            String owner = object.getString("ownership");
            String fueltype = object.getString("fuel");
            String drive_pkm = object.getString("km_driven");
            String registration_num = object.getString("car_reg");
            String year = object.getString("year");
            String rc_date = object.getString("rc_date");
            String noc_date = object.getString("noc_date");
            String refundAmt = object.getString("refund_amnt");
            // Key names must match the reply exactly as written here, including "devilery_date"
            // and "next_forfieture".
            String deliverDate = object.getString("devilery_date");
            String rcImage = object.getString("rc_image");

            String nocImage = object.getString("noc_image");
            String nextFortie = object.getString("next_forfieture");
            // Amounts get a "Rs. " prefix and the distance gets a " km" suffix. For example, a
            // refund of 5000 shows "Rs. 5000".
            refund_amt.setText("Rs. " + refundAmt);
            nocdate.setText(noc_date);
            rcdate.setText(rc_date);
            delevery_date.setText(deliverDate);
            rcd_car_yearandname.setText(year + " | " + name + " | " + model);
            fair_mkt.setText("Rs. " + marketvalue);
            rcd_reg_num.setText(registration_num);
            fuel_type.setText(fueltype);
            app_id.setText("Appi ID: " + appid);
            drive_km.setText(drive_pkm + " km");
            mybid.setText("Rs. " + rcbid);
            owner_type.setText(owner);
            next_date.setText(nextFortie);

            // Each of the three ImageViews gets its own Glide load, using the URL string as read
            // from the reply.
            Glide.with(this).load(image).into(rcd_car_image);
            Glide.with(this).load(rcImage).into(rcimage);
            Glide.with(this).load(nocImage).into(nocimage);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void getdatafromApi() {
        // The dialog opened here is closed in both notifySuccess and notifyError.
        MyProgressDialog.showPDialog(RCDetailActivity.this);
        Map<String, String> rcdetail = new HashMap<>();
        rcdetail.put("id", order_id);
        rcdetail.put("user", userPreferences.getString(this, "user_id"));
        // This screen makes only this one request, so the callbacks do not check the request type
        // 1 passed here.
        commonJSON.postMapObject(1, "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/GetRCDetails", rcdetail);
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        MyProgressDialog.hidePDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The message is shown whatever it says, and the "data" array is parsed regardless of
            // its value. A reply without "data" throws and leaves the views unfilled.
            String massage = jsonObject.getString("message");
            Toast.makeText(this, "" + massage, Toast.LENGTH_SHORT).show();
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            carFullDetail(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, including the up arrow, closes the screen and is reported as handled.
        finish();
        return true;


    }
}
