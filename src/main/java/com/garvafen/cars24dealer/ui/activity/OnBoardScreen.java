/*
 * Acts as the onboarding hub: tapping the PAN card text opens its upload screen, and the Skip menu
 * item goes to Home. The public methods that take a View have the shape that layout onClick
 * attributes need. Four of them start one upload screen each, and two build full-screen proof
 * dialogs that close from their cancel text. Both dialog builders share the single dialog field.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvafen.cars24dealer.R;

public class OnBoardScreen extends AppCompatActivity {

    /**
     * Shared by both dialog builders, and the cancel listeners read it when clicked, so they
     * dismiss whichever dialog was created last.
     */
    private Dialog dialog;
    private TextView pancard_text, otp_cancel, bussiness_otp_cancel;

    private Toolbar toolbar;

    private TextView onBoardText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board_screen);


        pancard_text = (TextView) findViewById(R.id.new_pancard_text);
        toolbar = (Toolbar) findViewById(R.id.toolbar_otp);

        setSupportActionBar(toolbar);
        // Shows the up arrow; its click falls to the default branch of onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);




        pancard_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(OnBoardScreen.this, Upload_PanCardScreen.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_skip:
                // Starts Home without finishing this screen, so back from Home returns here.
                startActivity(new Intent(this, Home.class));
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void openAdressProofDialog(View v) {
        Toast.makeText(this, "clicked", Toast.LENGTH_SHORT).show();

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_address);
        // MATCH_PARENT in both directions makes the dialog fill the window instead of using the
        // default dialog size.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Both dialog layouts are searched for the same id, bussiness_otp_cancel, so each layout
        // must contain a view with that id.
        otp_cancel = (TextView) dialog.findViewById(R.id.bussiness_otp_cancel);

        otp_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    public void openBussinesProofDialog(View v) {
        Toast.makeText(this, "clicked", Toast.LENGTH_SHORT).show();

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_bussiness);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        bussiness_otp_cancel = (TextView) dialog.findViewById(R.id.bussiness_otp_cancel);

        bussiness_otp_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    public void gotoUploadAddressProof(View view) {

        // Each goto method starts its upload screen with no extras and does not wait for a result.
        startActivity(new Intent(OnBoardScreen.this, Upload_AddressProofScreen.class));

    }

    public void gotoUploadrontShop(View view) {

        startActivity(new Intent(OnBoardScreen.this, Upload_FrontShopScreen.class));
    }

    public void gotoUploadSelfie(View view) {

        startActivity(new Intent(OnBoardScreen.this, Upload_Selfie.class));


    }


    public void gotoUploadBusinessProof(View view) {

        startActivity(new Intent(OnBoardScreen.this, Upload_BusinessProof_Screen.class));


    }


}
