/*
 * Shows the signed-in dealer's profile. On creation it binds the text views, shows a progress
 * dialog and posts the stored user id to the profile-details service through CommonJSON, which is
 * handed this activity as its ServerResponse. The reply arrives in notifySuccess, which hides the
 * dialog and passes the "data" object to userProfileDetail to fill the views. notifyError hides
 * the dialog and toasts the error, and the edit icon opens EditProfile.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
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
import com.garvafen.cars24dealer.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends AppCompatActivity implements ServerResponse {

    private TextView sec_num_tv,edit_tv,userid,sales_num, username, city_txt,primary_num, useremail,accountnum, ifsc_tv;
    ImageView edit;
    UserPreferences userPreferences = UserPreferences.getUserPreferences();
    private CommonJSON commonJSON;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // CommonJSON is given this activity for both arguments, so replies to requests made
        // through it come back to notifySuccess and notifyError below.
        commonJSON =new CommonJSON(this,this);
        // initId must run before the request is sent, since the reply writes into the views it
        // binds.
        initId();
        // The profile is fetched only here, so the views keep whatever was loaded when the
        // activity was created.
        getdatafromApi();

    }



    private void initId() {
        username = (TextView)findViewById(R.id.user_nametxt);
        primary_num = (TextView)findViewById(R.id.prim_num_tv);
        useremail = (TextView) findViewById(R.id.user_email_tv);
        accountnum = (TextView)findViewById(R.id.acc_tv);
        ifsc_tv = (TextView)findViewById(R.id.ifsc_tv);
        userid = (TextView) findViewById(R.id.userid);
        sec_num_tv = (TextView)findViewById(R.id.sec_num_tv);
        sales_num = (TextView)findViewById(R.id.sales_tv);
        userid = (TextView)findViewById(R.id.userid);
        edit = (ImageView) findViewById(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserProfile.this, EditProfile.class));
            }
        });
    }

    private void getdatafromApi() {
        MyProgressDialog.showPDialog(this);
        Map<String, String> profile = new HashMap();
        // The id is the value saved under the "user_id" preference key, and it is the only
        // parameter sent.
        profile.put("id", userPreferences.getString(this,"user_id"));
        commonJSON.postMapObject(1, "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/ProfileDetails", profile);
    }
    private void userProfileDetail(JSONObject object) {
        // Every field is read before any view is set, so one missing key, for example "sales_rep",
        // throws before the first setText and leaves all views unchanged.
        try {
            String user_id = object.getString("id");
            String userName = object.getString("name");
            String email = object.getString("email");
            String account=  object.getString("account");
            String ifsc_str= object.getString("ifsc");
            String p_numbert = object.getString("mobile_no");
            String s_number = object.getString("secondary");
            String salesRepre = object.getString("sales_rep");

            userid.setText(user_id);
            username.setText(userName);
            useremail.setText(email);
            accountnum.setText(account);
            ifsc_tv.setText(ifsc_str);
            primary_num.setText(p_numbert);
            sec_num_tv.setText(s_number);
            sales_num.setText(salesRepre);
            useremail.setText(email);

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifySuccess(int requestType, String response) {

        try {
            // The dialog is hidden before parsing, so it closes even when the body is not valid
            // JSON or has no "data" object.
            MyProgressDialog.hidePDialog();
            JSONObject object = new JSONObject(response).getJSONObject("data");
            userProfileDetail(object);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        // The toast text is the error's string form, concatenated onto an empty string.
        Toast.makeText(UserProfile.this, ""+error, Toast.LENGTH_SHORT).show();

    }
}
