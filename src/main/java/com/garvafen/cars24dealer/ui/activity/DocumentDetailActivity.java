/*
 * Shows a car's document details. onCreate reads car_id from the launching intent and posts it to
 * CarDocument. The reply's "data" object then fills nine TextViews in carDocumentDetail. The back
 * image acts like the back key.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.utils.CommonJSON;
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetailActivity extends AppCompatActivity implements ServerResponse {

    ImageView back_iv;
    private TextView manufacturing, reg_date, rto, cng_png, chessis, insu_expiry,
            rc_availabilty, rccondition, pollution;
    private String car_id;
    private CommonJSON commonJSON;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_detail);
        commonJSON = new CommonJSON(this, this);
        initId();
        // Must run before getdatafromApi, which sends car_id.
        getdatafromIntent();
        // initId has already run, so the views exist when the reply's values are written.
        getdatafromApi();

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initId() {
        manufacturing = (TextView) findViewById(R.id.manufacturing);
        rto = (TextView) findViewById(R.id.rto_text);
        cng_png = (TextView) findViewById(R.id.cng_png_text);
        chessis = (TextView) findViewById(R.id.chasis_text);
        insu_expiry = (TextView) findViewById(R.id.insurance_expiry);
        reg_date = (TextView) findViewById(R.id.reg_date);
        rc_availabilty = (TextView) findViewById(R.id.rc_availability);
        rccondition = (TextView) findViewById(R.id.rc_condition);
        pollution = (TextView) findViewById(R.id.pollution_text);
        back_iv = (ImageView) findViewById(R.id.back_iv);
    }

    private void getdatafromIntent() {

        if (getIntent() != null) {
            // car_id stays null when the extra is absent, and that null is put into the request
            // map.
            car_id = getIntent().getStringExtra("car_id");

        }
    }

    private void getdatafromApi() {
        MyProgressDialog.showPDialog(this);
        Map<String, String> document = new HashMap<String, String>();
        document.put("car", car_id);
        // Request type 1 is the only kind this screen sends, so notifySuccess does not check
        // requestType.
        commonJSON.postMapObject(1, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarDocument", document);

    }


    @Override
    public void notifySuccess(int requestType, String response) {
        JSONObject object = null;
        try {
            // The dialog is hidden before parsing, so it closes even if the reply lacks "data"; in
            // that case nothing is shown.
            MyProgressDialog.hidePDialog();
            object = new JSONObject(response).getJSONObject("data");
            carDocumentDetail(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void carDocumentDetail(JSONObject object) {
        try {
            // All nine keys are read before any setText. If one is missing, the JSONException
            // skips every update and each view keeps its layout text.
            String manufatured = object.getString("mfg");
            String chesiss = object.getString("chassis");
            String cng = object.getString("cng_lpg");
            String insuexpiry = object.getString("insurance_exp");
            String regDate = object.getString("reg_date");
            String rcAvail = object.getString("rc_avail");
            String rcCondtion = object.getString("rc_cond");
            String rto_o = object.getString("rto");
            String pollu = object.getString("pollution_upto");


            manufacturing.setText(manufatured);
            chessis.setText(chesiss);
            cng_png.setText(cng);
            insu_expiry.setText(insuexpiry);
            reg_date.setText(regDate);
            rc_availabilty.setText(rcAvail);
            rccondition.setText(rcCondtion);
            rto.setText(rto_o);
            pollution.setText(pollu);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }

    /**
     * This only calls the superclass, so the back image and the system back key behave the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
