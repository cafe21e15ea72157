/*
 * Lets a user who forgot their password request a one-time code for a mobile number. A tap on the
 * get-OTP view runs getOtp, which checks the entered number. If it passes, getOtp shows a progress
 * dialog and posts the number through CommonJSON, with this activity as the ServerResponse
 * listener. notifySuccess and notifyError each hide the dialog first. When the reply's success
 * value is 1, the saved number is handed on to EnterOTPActivity.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.utils.CommonJSON;
import com.garvafen.cars24dealer.utils.CommonMethods;
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity implements ServerResponse{

    private Toolbar toolbar;
    private CommonJSON commonJSON;
    /**
     * Number from the last request, saved in getOtp so that notifySuccess can pass the same value
     * on when the reply arrives.
     */
    private String mobile;
    private EditText mobilenumber;
    private TextView getotp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        initId();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Forgot Password");
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));
        setSupportActionBar(toolbar);

        getotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOtp();
            }
        });

    }

    private void initId() {
        toolbar=findViewById(R.id.toolbar_forgot);
        mobilenumber=findViewById(R.id.forgot_pass_et);
        getotp=findViewById(R.id.forgot_getotp);
        commonJSON=new CommonJSON(this,this);
    }

    private void getOtp() {
        // Trimmed first, so a field holding only spaces counts as empty and never reaches the
        // format check.
        mobile = mobilenumber.getText().toString().trim();
        if (mobile.isEmpty()) {
            Toast.makeText(this, "Please enter Mobile Number", Toast.LENGTH_SHORT).show();
        } else if (!CommonMethods.isValidMobile(mobile)) {
            Toast.makeText(this, "Please enter valid Mobile Number", Toast.LENGTH_SHORT).show();
        } else {
            MyProgressDialog.showPDialog(this);
            Map<String, String> keyValues = new HashMap<>();
            keyValues.put("mobile",mobile);
            // Request type 1 is the only kind sent from this screen, so the callbacks never
            // inspect requestType.
            commonJSON.postMapObject(1,"https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/ForgotPass",keyValues);

        }
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try{
            // Hidden before parsing, so the dialog is dismissed even when the reply is not valid
            // JSON or lacks a key and the catch below is taken.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            String massage = jsonObject.getString("message");
            int success = jsonObject.getInt("success");
            // Any other success value only shows the server's message and keeps the user here to
            // retry.
            if (success == 1) {
                Toast.makeText(this, massage, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, EnterOTPActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
            } else {
                Toast.makeText(this, massage, Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(this, ""+error, Toast.LENGTH_SHORT).show();
    }
}
