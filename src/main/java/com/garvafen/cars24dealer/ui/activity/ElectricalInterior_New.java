/*
 * Shows three inspection readings for one car: music system/electrical, steering and suspension.
 * onCreate binds the views, reads the "car_id" extra, then immediately posts it under "car"
 * through the CommonJSON helper behind a progress dialog. The reply comes back to notifySuccess,
 * which unwraps the "data" object and hands it to electricalInteriors to fill the text views.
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

public class ElectricalInterior_New extends AppCompatActivity implements ServerResponse {

    private CommonJSON commonJSON;
    private TextView music_txt,steering_txt,suspensiontxt;
    private String car_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electrical_interior__new);

        initId();
        // Must come before getdatafromApi, since the request body takes car_id from this step;
        // otherwise "car" would hold null.
        getdatafromIntent();
        getdatafromApi();
    }

    private void initId() {
        music_txt = findViewById(R.id.music_text);
        steering_txt = findViewById(R.id.steering_text);
        suspensiontxt =  findViewById(R.id.suspension_text);
        commonJSON = new CommonJSON(this,this);

    }

    private void getdatafromIntent() {

        if(getIntent()!=null){
            car_id = getIntent().getStringExtra("car_id");
            // Shows the received car id as a toast each time the screen opens.
            Toast.makeText(this, car_id, Toast.LENGTH_SHORT).show();

        }
    }

    private void getdatafromApi() {
        MyProgressDialog.showPDialog(this);
        Map<String, String> electrical = new HashMap<>();
        electrical.put("car", car_id);
        commonJSON.postMapObject(1, "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarInt", electrical);
    }

    @Override
    public void notifySuccess(int requestType, String response) {

        try {
            MyProgressDialog.hidePDialog();
            JSONObject responsee_object = new JSONObject(response);
            // The readings sit under a nested "data" object. If "data" is missing, this line
            // throws, the exception is caught, and no view is filled.
            JSONObject jsonObject = responsee_object.getJSONObject("data");
            electricalInteriors(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void electricalInteriors(JSONObject jsonObject) {

        try {
            // All three values are read before any view is set, so one absent key makes the
            // exception skip every setText and the views keep their layout text.
            String music = jsonObject.getString("Music System/Electrical");
            String steering = jsonObject.getString("Steering");
            String suspenion = jsonObject.getString("Suspension");

            music_txt.setText(music);
            steering_txt.setText(steering);
            suspensiontxt.setText(suspenion);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(this, error+"", Toast.LENGTH_SHORT).show();
    }
}
