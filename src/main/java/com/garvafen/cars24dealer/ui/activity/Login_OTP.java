/*
 * Starts sign-in by mobile number. The user enters a number and taps the OTP view, and getOtp
 * checks it and posts it through CommonJSON with this activity as the ServerResponse listener.
 * notifySuccess routes on the reply's success flag: 1 goes to Register_New, and 0 goes to
 * SubmitOtp_Registration with the returned user name. The requested number is passed along each
 * time.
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
import com.garvafen.cars24dealer.utils.CommonMethods;
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;
import com.garvafen.cars24dealer.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Login_OTP extends AppCompatActivity implements ServerResponse {
    UserPreferences userPreferences = UserPreferences.getUserPreferences();
    private Toolbar toolbar;
    private EditText mob_num;
    /**
     * Set in getOtp and read when the reply arrives, so the next screen gets the number that was
     * sent.
     */
    private String mobile;
    private TextView otp;
    private CommonJSON commonJSON;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login__otp);

        initId();
        setupToolBar();

        otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOtp();
            }
        });
    }

    private void setupToolBar() {


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_login);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));
        setSupportActionBar(toolbar);
    }

    private void initId() {
        toolbar = findViewById(R.id.toolbar_otp);
        commonJSON = new CommonJSON(this, this);
        mob_num = findViewById(R.id.mobile_number);
        otp = findViewById(R.id.otp);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            // Hidden first, so the dialog goes away even if parsing throws.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            Log.e("response", "notifySuccess: ");
            String massage = jsonObject.getString("message");
            int success = jsonObject.getInt("success");
            // A success value of 1 sends the user to Register_New with the number, and a fixed
            // toast replaces the server's message.
            if (success == 1) {
                Toast.makeText(this, "OTP send on your Mobile Number", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, Register_New.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
            }
            // This is a separate check rather than an else, so a value other than 0 or 1 matches
            // neither branch and leaves the user here with no message.
            if (success == 0) {
                mob_num.setText("");
                Toast.makeText(this, massage, Toast.LENGTH_SHORT).show();
                // Read only after the field is cleared and the toast shown, so a success-0 reply
                // without user_name throws here and leaves an empty field on this screen.
                String user_name = jsonObject.getString("user_name");
                Intent intent = new Intent(this, SubmitOtp_Registration.class);
                intent.putExtra("user", user_name);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        // Shows the error's string form and keeps the entered number for another try.
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }

    private void getOtp() {
        // Taken without trimming, so spaces around the number reach the validity check.
        mobile = mob_num.getText().toString();
        if (mobile.isEmpty()) {
            Toast.makeText(this, "Please enter Mobile Number", Toast.LENGTH_SHORT).show();
        } else if (!CommonMethods.isValidMobile(mobile)) {
            Toast.makeText(this, "Please enter valid Mobile Number", Toast.LENGTH_SHORT).show();
        } else {
            MyProgressDialog.showPDialog(this);
            Map<String, String> keyValues = new HashMap<>();
            keyValues.put("mobile", mobile);
            // Request type 1 is the only one sent here, and the callbacks ignore requestType.
            commonJSON.postMapObject(1, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/GetOtp", keyValues);

        }
    }
}
