/*
 * Lets the signed-in user edit profile details: name, account number, IFSC code, primary and
 * secondary mobile numbers, sales representative and email. Tapping the edit view runs validate,
 * which checks the fields in a fixed order and stops at the first failure with a toast. Only when
 * every check passes does it show a progress dialog and post the values, plus the stored user id,
 * through the CommonJSON helper. The activity registers itself as that helper's ServerResponse
 * listener, so the reply lands in notifySuccess or notifyError, and each of these hides the dialog
 * that validate showed.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class EditProfile extends AppCompatActivity implements ServerResponse {

    ImageView back;
    private EditText user_name, account_num, sec_num, primary_cont_num, sales_repre, emailaddress, isfc_et;
    private TextView edit_tv;
    private CommonJSON commonJSON;
    /**
     * Obtained once when the activity object is constructed; validate reads the saved "user_id"
     * from it to say whose profile is updated.
     */
    UserPreferences userPreferences = UserPreferences.getUserPreferences();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Must run before the listeners below are attached, because back and edit_tv stay null
        // until findViewById fills them.
        initId();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

    }

    private void initId() {
        // The activity is handed to the helper twice; because it implements ServerResponse, this
        // is how replies reach notifySuccess and notifyError.
        commonJSON = new CommonJSON(this, this);
        back = findViewById(R.id.folder_btn);
        user_name = findViewById(R.id.edit_name);
        account_num = findViewById(R.id.acc_number);
        isfc_et = findViewById(R.id.ifsc_et);
        primary_cont_num = findViewById(R.id.primary_num);
        sec_num = findViewById(R.id.secondary_num);
        sales_repre = findViewById(R.id.sales_repre);
        emailaddress = findViewById(R.id.emai_adddress);
        edit_tv = findViewById(R.id.edit);
    }

    private void validate() {
        // All seven fields are trimmed, so input made only of spaces counts as empty, and leading
        // or trailing spaces are never sent.
        String name = user_name.getText().toString().trim();
        String account = account_num.getText().toString().trim();
        String ifsc = isfc_et.getText().toString().trim();
        String primaryNum = primary_cont_num.getText().toString().trim();
        String secNum = sec_num.getText().toString().trim();
        String salesRepre = sales_repre.getText().toString().trim();
        String email = emailaddress.getText().toString().trim();

        if (name.isEmpty()) {
            Toast.makeText(EditProfile.this, "Plase enter all the fields", Toast.LENGTH_SHORT).show();
        } else if (account.isEmpty()) {
            Toast.makeText(EditProfile.this, "Plase enter all the fields", Toast.LENGTH_SHORT).show();
        } else if (ifsc.isEmpty()) {
            Toast.makeText(EditProfile.this, "Plase enter all the fields", Toast.LENGTH_SHORT).show();
        } else if (primaryNum.isEmpty()) {
            Toast.makeText(EditProfile.this, "Plase enter all the fields", Toast.LENGTH_SHORT).show();
        } else if (secNum.isEmpty()) {
            Toast.makeText(EditProfile.this, "Plase enter all the fields", Toast.LENGTH_SHORT).show();
        } else if (salesRepre.isEmpty()) {
            Toast.makeText(EditProfile.this, "Plase enter all the fields", Toast.LENGTH_SHORT).show();
        } else if (email.isEmpty()) {
            Toast.makeText(EditProfile.this, "Plase enter all the fields", Toast.LENGTH_SHORT).show();
        } else if (!CommonMethods.isValidEmail(email)) {
            Toast.makeText(this, "Please enter valid email address", Toast.LENGTH_SHORT).show();
        } else if (!CommonMethods.isValidMobile(secNum)) {
            Toast.makeText(this, "Please enter valid Mobile number", Toast.LENGTH_SHORT).show();
        } else if (!CommonMethods.isValidMobile(primaryNum)) {
            Toast.makeText(this, "Please enter valid Mobile number", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is shown before the request is posted and stays up until one of the two
            // callbacks hides it.
            MyProgressDialog.showPDialog(EditProfile.this);
            Map<String, String> editProfile = new HashMap<>();
            editProfile.put("name", name);
            editProfile.put("email", email);
            editProfile.put("account", account);
            editProfile.put("ifsc", ifsc);
            editProfile.put("secondary", secNum);
            editProfile.put("sales_rep", salesRepre);
            editProfile.put("mobile_no", primaryNum);
            editProfile.put("id", userPreferences.getString(this, "user_id"));
            // Request type 1 is passed through, but neither callback here looks at requestType.
            commonJSON.postMapObject(1, "https://dealer-api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/ProfileUpdate", editProfile);
        }
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            // The dialog is hidden first, inside the try, so it closes even when the body is not
            // valid JSON or lacks "message".
            MyProgressDialog.hidePDialog();
            JSONObject jobj = new JSONObject(response);
            String message = jobj.getString("message");
            // Only an exact, case-sensitive "Success" counts; any other message leaves the screen
            // open with the form as typed.
            if (message.equals("Success")) {
                Toast.makeText(this, "Successfully Updated", Toast.LENGTH_SHORT).show();
                // finish closes this screen and returns to the activity beneath it.
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        // Concatenating with an empty string makes the toast show the VolleyError's toString form.
        Toast.makeText(this, error + "", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
