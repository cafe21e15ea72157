/*
 * Shows eight exterior inspection readings for one car: roof, dicky, LHS and RHS quarter panels,
 * LHS and RHS fenders, drive axle and tyre. onCreate binds the views, reads "car_id" from the
 * intent and posts it as "car" through the CommonJSON helper behind a progress dialog.
 * notifySuccess takes the "data" object from the reply, and exterirTyres copies its eight strings
 * into the text views. notifyError hides the dialog and toasts the error.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

public class ExteriorTyres_New extends AppCompatActivity implements ServerResponse {

    private CommonJSON commonJSON;
    private String car_id, title;
    private TextView roof_txt,dicky_txt,qrt_lhs,qrt_rhs,fender_lhs_txt,fender_rhs_txt,drive_axle_txt,tyres_txt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exterior_tyres__new);

        initId();
        // initId must run first because getdatafromApi uses commonJSON, and getdatafromIntent must
        // run before the request so that car_id is set.
        getdatafromIntent();
        getdatafromApi();
    }

    private void initId() {
        commonJSON = new CommonJSON(this,this);
        roof_txt = findViewById(R.id.roof_text);
        dicky_txt = findViewById(R.id.dicky_text);
        qrt_lhs = findViewById(R.id.qrt_lhs_text);
        qrt_rhs = findViewById(R.id.qrte_rhs_text);
        fender_lhs_txt = findViewById(R.id.fender_lhs_text);
        fender_rhs_txt = findViewById(R.id.fender_rhs_text);
        drive_axle_txt = findViewById(R.id.drive_axl);
        tyres_txt = findViewById(R.id.tyre_text);
    }

    private void getdatafromIntent() {

        if (getIntent() != null) {
            car_id = getIntent().getStringExtra("car_id");
        }

    }

    private void getdatafromApi() {
        MyProgressDialog.showPDialog(this);
        Map<String, String> exteriortyre = new HashMap<>();
        // With no "car_id" extra, the map holds null under "car".
        exteriortyre.put("car", car_id);
        commonJSON.postMapObject(1, "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarExt", exteriortyre);
    }

    @Override
    public void notifySuccess(int requestType, String response) {

        try {
            // The dialog is hidden before parsing, so a malformed reply still closes it.
            MyProgressDialog.hidePDialog();
            JSONObject responsee_object = new JSONObject(response);
            JSONObject jsonObject = responsee_object.getJSONObject("data");
            exterirTyres(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void exterirTyres(JSONObject jsonObject) {

        try {
            // Every key is read before any view changes. If one is missing, the JSONException
            // skips all eight setText calls and the views keep their layout text.
            String roof_str = jsonObject.getString("roof");
            String dicky_str= jsonObject.getString("dicky");
            String q_lhs = jsonObject.getString("quarter_lhs");
            String q_rhs= jsonObject.getString("quarter_rhs");
            String f_lhs= jsonObject.getString("fender_lhs");
            String f_rhs = jsonObject.getString("fender_rhs");
            String driveaxl = jsonObject.getString("driveaxle");
            String tyre= jsonObject.getString("tyre");

           // Each key feeds the view for the same part; for example, quarter_lhs goes to qrt_lhs
           // and quarter_rhs goes to qrt_rhs.
           roof_txt.setText(roof_str);
           dicky_txt.setText(dicky_str);
           qrt_lhs.setText(q_lhs);
           qrt_rhs.setText(q_rhs);
           fender_lhs_txt.setText(f_lhs);
           fender_rhs_txt.setText(f_rhs);
           drive_axle_txt.setText(driveaxl);
           tyres_txt.setText(tyre);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
      MyProgressDialog.hidePDialog();
        // Concatenating with an empty string shows the VolleyError's toString.
        Toast.makeText(this, error+"", Toast.LENGTH_SHORT).show();

    }
}
