/*
 * Signs a user in with email and password. Tapping the login view runs validate, which checks the
 * fields and posts them through CommonJSON with this activity as the ServerResponse listener. The
 * forgot-password layout opens ForgotPassword instead. notifySuccess saves the returned id as
 * user_id in UserPreferences, where Home reads it and its logout clears it, and then opens Home.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class Login_UserName extends AppCompatActivity implements ServerResponse {
   UserPreferences userPreferences=UserPreferences.getUserPreferences();
    private Toolbar toolbar;
    private EditText username, password;
    private TextView login;
    private TextView login_btn;
    private LinearLayout forgotPass;
    private CommonJSON commonJSON;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login__user_name);
        initId();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.toolbar_login);
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));
        setSupportActionBar(toolbar);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

        forgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Login_UserName.this, ForgotPassword.class);
                startActivity(intent);
            }
        });
    }

    private void initId() {
        toolbar = findViewById(R.id.toolbar);
        username = findViewById(R.id.username_et);
        password = findViewById(R.id.password_et);
        login = findViewById(R.id.login_btn);
        forgotPass=findViewById(R.id.forgot_pass_layout);
        commonJSON = new CommonJSON(Login_UserName.this, this);
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            // Dismissed before parsing, so a malformed reply that ends in the catch still leaves
            // no dialog up.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            String massage = jsonObject.getString("message");
            // The reply's success flag is not read, so any reply with a message and an id counts
            // as a login. A reply missing the id shows its message, then throws and stays here.
            Toast.makeText(this, massage, Toast.LENGTH_SHORT).show();
            String id=jsonObject.getString("id");
            // Stored before Home starts, since Home reads user_id in its onCreate.
            userPreferences.setString(Login_UserName.this,"user_id",id);
            Intent intent=new Intent(this,Home.class);
            startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        // Shows the error's string form and keeps the typed fields for another attempt.
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();

    }

    private void validate() {
        // The email is used untrimmed while the password is trimmed, so spaces around the email
        // reach isValidEmail and the server.
        String user = username.getText().toString();
        String pass = password.getText().toString().trim();

        // Empty fields are checked before the email format, so the user sees only the first
        // message that applies.
        if (user.isEmpty() || pass.isEmpty()) {
            Toast.makeText(this, "Plase enter all the fields", Toast.LENGTH_SHORT).show();
        } else if (!CommonMethods.isValidEmail(user)) {
            Toast.makeText(this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
        } else {
            MyProgressDialog.showPDialog(this);
            Map<String, String> keyValues = new HashMap<>();
            keyValues.put("email", user);
            keyValues.put("password", pass);
            // Request type 1 is the only kind sent from here, and the callbacks never look at
            // requestType.
            commonJSON.postMapObject(1, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/login", keyValues);
        }
    }

}
