/*
 * Handles the second step of a password reset: the user types the OTP and a new password for the
 * mobile number passed in the "mobile" extra. resetPassword calls validate, which shows a progress
 * dialog and posts mobile, otp and password through the CommonJSON helper. The reply arrives in
 * notifySuccess or notifyError, and both hide that dialog. A reply whose "success" is 1 clears
 * both fields and opens Login_UserName; any other reply just toasts the server's message.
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
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterOTPActivity extends AppCompatActivity implements ServerResponse {

    private Toolbar toolbar;
    private TextView submit;
    private EditText new_password, enterotp;
    private String mobile_number;
    private CommonJSON commonJSON;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_otp);
        initId();
        setupToolBar();
        getdatafromIntent();

    }

    private void getdatafromIntent() {

        if (getIntent() != null) {
            // If the extra is missing, mobile_number stays null and the request carries null under
            // "mobile".
            mobile_number = getIntent().getStringExtra("mobile");
        }
    }

    private void initId() {
        toolbar = findViewById(R.id.toolbar_OTP);
        submit = findViewById(R.id.submit_btn);
        new_password = findViewById(R.id.newpassword);
        enterotp = findViewById(R.id.otp);
        commonJSON = new CommonJSON(this, this);
    }

    private void setupToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is fixed to "Forgot Password" whatever the caller passed.
        getSupportActionBar().setTitle("Forgot Password");
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));
        setSupportActionBar(toolbar);
    }


    private void validate() {
        // Only the password is trimmed; the OTP is sent exactly as typed, so spaces in it count as
        // input.
        String otp = enterotp.getText().toString();
        String password = new_password.getText().toString().trim();

        if (otp.isEmpty()) {
            Toast.makeText(EnterOTPActivity.this, "Plase enter OTP", Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty()) {
            Toast.makeText(EnterOTPActivity.this, "Plase enter Password", Toast.LENGTH_SHORT).show();
        } else {
            MyProgressDialog.showPDialog(EnterOTPActivity.this);
            Map<String, String> keyValues = new HashMap<>();
            keyValues.put("mobile", mobile_number);
            keyValues.put("otp", otp);
            keyValues.put("password", password);
            commonJSON.postMapObject(1, "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/ResetPassword", keyValues);



        }
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            String massage = jsonObject.getString("message");
            // Success is decided by the integer "success" field, not by the message text. Both
            // keys must be present, or the JSONException skips every toast.
            int succ = jsonObject.getInt("success");
            if (succ == 1){
                // The fields are cleared before navigating, and this activity is not finished, so
                // going back to it shows an empty form.
                enterotp.setText("");
                new_password.setText("");
                Toast.makeText(EnterOTPActivity.this, massage, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(EnterOTPActivity.this, Login_UserName.class);
                startActivity(intent);
            } else {
                Toast.makeText(EnterOTPActivity.this, massage, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(EnterOTPActivity.this, error+"", Toast.LENGTH_SHORT).show();
    }

    /**
     * Public with a single View parameter, which is the form an android:onClick attribute in a
     * layout needs; nothing in this class calls it.
     */
    public void resetPassword(View view) {
        validate();
    }
}
