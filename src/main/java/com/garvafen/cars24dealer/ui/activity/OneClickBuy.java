/*
 * Shows one car's details for a one-click-buy offer and lets the dealer buy it. onCreate wires up
 * the views and toolbar, reads the offer id from the launching intent, then posts it to the detail
 * endpoint. The reply comes back through notifySuccess, which fills the views from the first car
 * in the response. The buy button posts the user id and offer id to a second endpoint, and a reply
 * whose message is "Found" closes the screen. The car id and video link kept from the detail reply
 * feed the navigation methods that open related screens.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
 * The activity is its own ServerResponse, so the replies to both the detail and the buy request
 * arrive in notifySuccess or notifyError.
 */
public class OneClickBuy extends AppCompatActivity implements ServerResponse,View.OnClickListener {

    private Button onebyclick;

    private TextView exterior_tyres,product_name,ownership,fuel_type,drive_km,highlits,l_car_yearandname,transport_charge,fair_makt_value,customer_demand;
    private TextView reg_num,center_city,insurance_type,document_deatail;
    private CommonJSON commonJSON;
    /**
     * Offer id from the intent extra "ocb_id". Both requests send it as the "ocb" parameter, so it
     * must be set before getdatafromApi or oneByClick runs.
     */
    private String ocb_id;
    /**
     * Shared by every navigation method, each of which overwrites it with a new Intent before
     * starting it.
     */
    private Intent intent;
    private Toolbar toolbar;
    /**
     * car_id and video stay null until a detail reply has been parsed, so navigation started
     * before then puts null extras into the intent.
     */
    private String car_id;
    private  String video;
    private ImageView l_car_image;
    private String User;
    private String ocbstr;
    UserPreferences userPreferences = UserPreferences.getUserPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_click_buy);
        // Order matters: initId creates commonJSON and finds the views that the later calls and
        // the response handlers use, and getdatafromIntent must set ocb_id before getdatafromApi
        // puts it in the request.
        initId();
        setupToolBar();
        setListner();
        getdatafromIntent();
        getdatafromApi();
        // The buy button gets its own listener because the activity-level onClick switch has no
        // case for its id.
        onebyclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneByClick();
            }
        });
    }

    private void initId() {

        // This activity is passed as the callback target, so request results call back into
        // notifySuccess and notifyError here.
        commonJSON = new CommonJSON(OneClickBuy.this,this);
        onebyclick = (Button)findViewById(R.id.addToCart);
        highlits = (TextView)findViewById(R.id.highlight);
        l_car_image = (ImageView)findViewById(R.id.l_car_image);
        ownership = (TextView)findViewById(R.id.ocb_car_detail_ownership_);
        fuel_type = (TextView)findViewById(R.id.fuel_ocb_detail);
        drive_km  = (TextView)findViewById(R.id.ocb_drive_per_km);
        l_car_yearandname = (TextView)findViewById(R.id.l_car_yearandname);
        transport_charge   = (TextView)findViewById(R.id.ocb_transport_carges);
        fair_makt_value    = (TextView)findViewById(R.id.ocbcar_det_f_mrktvalue);
        insurance_type    = (TextView)findViewById(R.id.ocb_insurance_type);
        reg_num           = (TextView)findViewById(R.id.ocb_reg_no);
        customer_demand   = (TextView)findViewById(R.id.cust_demand);
        center_city       = (TextView)findViewById(R.id.ocb_center_city);
        product_name      = (TextView)findViewById(R.id.ocb_cardetail_product_name);
        exterior_tyres     = (TextView) findViewById(R.id.exterior_tyres);
        document_deatail   = (TextView) findViewById(R.id.document_deatail);
        toolbar           = (Toolbar)findViewById(R.id.toolbar_ocbDetail);

    }

    private void getdatafromIntent() {

        if (getIntent()!=null){
            // When the extra is absent, ocb_id is null and that null is what goes into the request
            // map later.
            ocb_id = getIntent().getStringExtra("ocb_id");
            Toast.makeText(this, ocb_id, Toast.LENGTH_SHORT).show();
        }
    }

    private void getdatafromApi() {
        // The progress dialog opened here is closed in both notifySuccess and notifyError.
        MyProgressDialog.showPDialog(OneClickBuy.this);
        Map<String,String> ocbdetail = new HashMap<String, String>();
        ocbdetail.put("ocb",ocb_id);
        // This uses request type 1, the same as the buy request, so notifySuccess tells the two
        // replies apart by their message text, not by requestType.
        commonJSON.postMapObject(1, "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/OCBDetail", ocbdetail);
    }
    private void oneByClick() {
        MyProgressDialog.showPDialog(OneClickBuy.this);
        Map<String,String> onebyclick = new HashMap<>();
        // The user id is read from stored preferences under "user_id" and sent with the offer id.
        onebyclick.put("user",userPreferences.getString(OneClickBuy.this,"user_id"));
        onebyclick.put("ocb",ocb_id);
        commonJSON.postMapObject(1,"https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/OCBBuy",onebyclick);

    }
    @Override
    public void notifySuccess(int requestType, String response) {
        // The dialog is hidden before parsing, so it closes even when the parsing below throws.
        MyProgressDialog.hidePDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without a "message" key throws here, so neither branch runs and nothing
            // changes on screen.
            String massage = jsonObject.getString("message");
            // A detail reply carries "List found" and a "cars" array. Any message other than the
            // two checked here is ignored after the dialog closes.
            if (massage.equals("List found")){
                Toast.makeText(this, ""+massage, Toast.LENGTH_SHORT).show();
                JSONArray jsonArray = jsonObject.getJSONArray("cars");
                carFullDetail(jsonArray);
            }
            // For example, {"message":"Found"} shows the order toast and finishes the activity
            // without reading any other key.
            if (massage.equals("Found")){
                Toast.makeText(this, "Car has been added in your order", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupToolBar(){
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("OCB Details");
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));
        setSupportActionBar(toolbar);

    }
    private void carFullDetail(JSONArray jsonArray) {
        try {
            // Only the first car in the array is used. An empty array throws here and leaves every
            // view unchanged.
            JSONObject object = jsonArray.getJSONObject(0);
            // Every value is read before any view is set, so a missing key throws before any
            // setText and the screen stays as laid out. car_id is kept if a later key is missing,
            // while video is set only when every key up to it exists.
            object.getString("fuel");
            String transaction_charges = object.getString("trans_charges");
            object.getString("ocb");
            String img = object.getString("image");
            String drive = object.getString("km_driven");
            String appid = object.getString("appt_id");
            car_id = object.getString("car_id");
            String car_name = object.getString("car_name");
            String model = object.getString("car_model");
            String fueltype = object.getString("fuel");
            String mrkt_value = object.getString("fair_mark_val");
            String cus_demand = object.getString("demand");
            String owner = object.getString("ownership");
            String Reg_no = object.getString("car_reg");
            String year   = object.getString("year");
            String insurance = object.getString("ins_type");
            String center = object.getString("center_city");
            video = object.getString("video");
                // "highlights" must be an array. arrayToString turns its entries into one text
                // block.
                JSONArray  high_light = object.getJSONArray("highlights");
                String allHiglignts=arrayToString(high_light);

            // For example, year 2015, name Swift and model VXI give "2015 | Swift | VXI".
            l_car_yearandname.setText(year +" | "+car_name + " | "+model);
            // Glide loads the image URL asynchronously into the ImageView.
            Glide.with(this).load(img).into(l_car_image);
            product_name.setText("Appt ID : "+appid);
            ownership.setText(owner);
            fuel_type.setText(fueltype);
            fair_makt_value.setText("Rs. "+mrkt_value);
            transport_charge.setText("Rs. "+transaction_charges);
            customer_demand.setText("Customer Demand:  Rs. "+cus_demand);
            reg_num.setText(Reg_no);
            center_city.setText(center);
            insurance_type.setText(insurance);
            drive_km.setText(drive + " kms");
            highlits.setText(allHiglignts);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        // The error is shown through its string form as is.
        Toast.makeText(this, ""+error, Toast.LENGTH_SHORT).show();

    }
    /**
     * Appends a newline after each entry, so ["ABS","Airbags"] becomes "ABS\nAirbags\n" with a
     * trailing newline. An entry that cannot be read is skipped and the loop goes on. An empty
     * array gives "".
     */
    private String arrayToString(JSONArray jsonArray) {
        String lines = "";
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                String val = jsonArray.getString(i);
                lines = lines + val + "\n";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return lines;
    }

    /**
     * The View argument is not used. Like the other goto methods, this forwards car_id, or the
     * video link in the video case, to the target screen.
     */
    public void gotoElectricalInteriors_ocb(View view) {
        intent = new Intent(this, ElectricalInterior_New.class);
        intent.putExtra("car_id", car_id);
        startActivity(intent);
    }

    public void gotoExterior_ocb(View view) {
        intent = new Intent(this, ExteriorTyres_New.class);
        intent.putExtra("car_id", car_id);
        startActivity(intent);
    }

    public void gotoDocument_ocb(View view) {
        intent = new Intent(this, DocumentDetailActivity.class);
        intent.putExtra("car_id", car_id);
        startActivity(intent);
    }

    public void gotoCarImage_ocb(View view) {

        intent = new Intent(this, ImageActivity.class);
        intent.putExtra("car_id", car_id);
        startActivity(intent);


    }

    public void gotoPlayVideo_ocb(View view) {
        intent = new Intent(this, VideoPlayerScreen.class);
        intent.putExtra("video", video);
        startActivity(intent);


    }

    /**
     * Only these two views are routed to the activity's onClick. The other screens are reached
     * through the public goto methods.
     */
    private void setListner() {

          exterior_tyres.setOnClickListener(this);
          document_deatail.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both cases open the same screens as gotoDocument_ocb and gotoExterior_ocb, with the same
        // car_id extra. Any other id does nothing.
        int id = v.getId();
        switch (id){
            case R.id.document_deatail:

                intent = new Intent(this, DocumentDetailActivity.class);
                intent.putExtra("car_id", car_id);
                startActivity(intent);

                break;
            case R.id.exterior_tyres:

                intent = new Intent(this, ExteriorTyres_New.class);
                intent.putExtra("car_id", car_id);
                startActivity(intent);
                break;

        }
    }
}
