/*
 * Shows the reset-password screen with its toolbar. The button handler only starts Login_UserName.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.garvafen.cars24dealer.R;

public class ResetPassword extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView newPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initId();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Reset Password");
        // The title color is set after the action bar takes the toolbar, so the toolbar draws the
        // title in gray.
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));
        setSupportActionBar(toolbar);
    }


    private void initId() {
        toolbar=findViewById(R.id.toolbar_forgot);
        newPass=findViewById(R.id.new_pass);
    }

    /**
     * Public with a View parameter so the layout can bind it as an onClick handler.
     */
    public void gotoChangedPass(View view) {
        Intent intent=new Intent(this,Login_UserName.class);
        startActivity(intent);
    }
}
