/*
 * Entry screen offering two ways to sign in, each method starting one login activity.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.garvafen.cars24dealer.R;

public class Login_SignUpScreen extends AppCompatActivity {

    private ImageView login_signup_Imageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login__sign_up_screen);

       initId();
    }

    private void initId() {
        login_signup_Imageview=findViewById(R.id.login_signup_Imageview);

    }


    /**
     * Public with a single View parameter, the form a layout's android:onClick attribute needs;
     * opens the email and password login.
     */
    public void gotoLoginvieUser(View view) {

        Intent intent=new Intent(this, Login_UserName.class);
        startActivity(intent);

    }

    /**
     * Same form as above; opens the mobile-number OTP login.
     */
    public void gotoLoginvieOtp(View view) {

        Intent intent=new Intent(this, Login_OTP.class);
        startActivity(intent);

    }
}
