/*
 * OTP login screen that gets the user name and mobile number from the launching intent and shows a
 * welcome line. Submitting posts the mobile number and the typed OTP to the LoginByOtp endpoint.
 * On a JSON success of 1 it saves the top-level "id" as "user_id" and opens Home. On any other
 * value it toasts the server message.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.utils.CommonJSON;
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;
import com.garvafen.cars24dealer.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOtp_Registration extends AppCompatActivity implements ServerResponse {
    private Toolbar toolbar;
    private TextView submit_otp;
    private EditText enter_otp;
    private Intent intent;
    private TextView welcome_name;
    private CommonJSON commonJSON;
    private String mobile_number,user_name,otp_str;
    UserPreferences userPreferences=UserPreferences.getUserPreferences();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_otp__registration);
        initId();
        getdatafromIntent();
        setupToolBar();
        welcome_name.setText(("Welcome  "+user_name));
        submit_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOtp();
            }
        });
    }

    private void getdatafromIntent() {
        if(getIntent()!=null){
            user_name=getIntent().getStringExtra("user");
            mobile_number=getIntent().getStringExtra("mobile");
        }
    }

    private void setupToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_login);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));
        setSupportActionBar(toolbar);
    }
    private void initId() {
        toolbar=findViewById(R.id.toolbar_otp_submit);
        enter_otp=findViewById(R.id.enter_otp);
        submit_otp=findViewById(R.id.submit_otp);
        welcome_name=findViewById(R.id.welcome_name);
        // commonJSON is created here, so initId must run before any submit.
        commonJSON = new CommonJSON(this, this);
    }

    private void submitOtp() {
        // Not trimmed, so an OTP of only spaces passes the empty check.
        otp_str = enter_otp.getText().toString();
        if (otp_str.isEmpty()) {
            Toast.makeText(this, "Please enter OTP", Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog is hidden in either network callback.
            MyProgressDialog.showPDialog(this);
            Map<String, String> keyValues = new HashMap<>();
            keyValues.put("mobile", mobile_number);
            keyValues.put("otp", otp_str);
            commonJSON.postMapObject(1, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/LoginByOtp", keyValues);
        }
    }
    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            Log.e("response", "notifySuccess: ");
            // "message" is read before "success", so a reply without it throws JSONException and
            // neither branch runs.
            String massage = jsonObject.getString("message");
            int isSuccess = jsonObject.getInt("success");
            if (isSuccess == 1) {
                // The id is read from the top level here, while registration reads data.user_id;
                // both are saved under the same "user_id" key.
                String user_id = jsonObject.getString("id");
                userPreferences.setString(this, "user_id", user_id);
                // This screen is not finished, so Back from Home returns to it.
                startActivity(new Intent(this, Home.class));
             } else {
                Toast.makeText(this, massage, Toast.LENGTH_SHORT).show();
           }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        // Shows the Volley error's string form.
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }
}
