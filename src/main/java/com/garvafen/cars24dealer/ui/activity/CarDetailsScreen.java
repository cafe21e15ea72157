/*
 * Shows one car's auction details and lets the dealer bid on it. onCreate binds views, reads the
 * car and bid ids from the launching intent, and posts them with the stored user id to a detail
 * endpoint. notifySuccess tells responses apart by their message text: a list result fills the
 * screen and starts the auction countdown, and a bid confirmation closes the bid dialog and
 * fetches the details again. The countdown keeps the remaining time in rem_endTime, which the
 * dialog's own timer starts from. The screen, the dialog's step buttons and placeBid all share
 * cardetail_high_bid and total_bid.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.utils.CommonJSON;
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;
import com.garvafen.cars24dealer.utils.UserPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarDetailsScreen extends AppCompatActivity implements ServerResponse, View.OnClickListener {
    private TextView countdown;
    private ImageView l_car_image;
    private ImageView upl_vedio;
    private ImageView cancel_dialog;
    private RadioButton dashboardMyCarRButton_5000;
    private RadioButton dashboard_profile_RButton_1000;
    private TextView submit_btn;
    private TextView high_bid;
    private TextView transaction_amount;
    private TextView cantercity_cardetail;
    private TextView drive_km;
    private TextView l_car_yearandname;
    private TextView hounership;
    private TextView fueltype;
    private TextView registration_car_setail;
    private TextView insurance_type_cardetail;
    private TextView add_button;
    private TextView sub_button;
    private TextView maxbid;
    private TextView total_amt;
    private TextView steprate;
    private TextView currentbid;
    private TextView market_fair_value_text;
    private TextView countdown_dialog;
    TextView exterior_tyres;
    TextView document_deatail;
    private TextView product_name;
    private TextView highlight;
    private TextView addToCart;

    private Dialog dialog;
    private CountDownTimer timer, dialogTimer;
    private Intent intent;
    private CommonJSON commonJSON;
    private Toolbar toolbar;
    private RelativeLayout auctionLayout;

    UserPreferences userPreferences = UserPreferences.getUserPreferences();

    /**
     * Step sizes added to or taken from the proposed bid; step_second is used only by add_10000.
     */
    private int step_first = 5000;
    private int step_second = 10000;
    private int step_third = 50000;
    private String car_id, bid_id;
    /**
     * end_time is the server's remaining auction time, used directly as milliseconds by
     * CountDownTimer. total_bid is the amount placeBid sends, and cardetail_high_bid is the
     * highest bid from the last detail load.
     */
    private int end_time, total_bid, cardetail_high_bid;
    /**
     * Current step for the plus and minus buttons; it starts at step_first until a step button
     * changes it.
     */
    private int step_rate = step_first;
    private int sub_5000 = 5000;
    /**
     * Refreshed on every tick of the main countdown so the bid dialog can start at the same
     * remaining time.
     */
    private long rem_endTime;
    private String video;
    private String hilight = "Engine Exhaust is colorless";
    private String hilight1 = "No back compression";
    private String hilight2 = "2 air bags";
    private String hilight3 = "power window";
    private String hilight4 = "power steering";
    private String massage;
    private int after_sub_5000;
    LinearLayout hilight_lay;

    /**
     * Order matters here: commonJSON and the views must exist before listeners and the toolbar use
     * them, and the intent ids must be read before getdatafromApi puts them in the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_details_screen);
        commonJSON = new CommonJSON(this, this);
        initId();
        setupToolBar();
        setListner();
        getdatafromIntent();
        getdatafromApi();

    }

    /**
     * getStringExtra returns null for a missing extra, and that null goes into the request map as
     * is.
     */
    private void getdatafromIntent() {
        if (getIntent() != null) {

            car_id = getIntent().getStringExtra("car_id");
            bid_id = getIntent().getStringExtra("bid_id");

        }
        // Shows both ids joined by a comma; a missing id prints as "null".
        Toast.makeText(this, bid_id + "," + car_id, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only these two views use this activity's onClick; the other taps go through the public
     * methods that take a View.
     */
    private void setListner() {

        exterior_tyres.setOnClickListener(this);
        document_deatail.setOnClickListener(this);
    }

    /**
     * The progress dialog opened here is hidden in notifySuccess or notifyError. Request type 1 is
     * also used by placeBid, so the two responses are told apart by their message, not their type.
     */
    private void getdatafromApi() {
        MyProgressDialog.showPDialog(this);
        String carDetailUrl = "https://api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarFullDetail";
        Map<String, String> detail = new HashMap<>();
        detail.put("id", userPreferences.getString(this, "user_id"));
        detail.put("car", car_id);
        detail.put("bid", bid_id);
        commonJSON.postMapObject(1, carDetailUrl, detail);

    }

    /**
     * Dialog views are not bound here; openplacebidDialog binds them, so those fields stay null
     * until the dialog first opens.
     */
    private void initId() {
        countdown = (TextView) findViewById(R.id.countdown);
        upl_vedio = (ImageView) findViewById(R.id.upload_video);
        hilight_lay = (LinearLayout) findViewById(R.id.high_light_lay);
        product_name = (TextView) findViewById(R.id.product_name);
        cantercity_cardetail = (TextView) findViewById(R.id.cantercity_cardetail);
        document_deatail = (TextView) findViewById(R.id.document_deatail);
        high_bid = (TextView) findViewById(R.id.high_bid);
        transaction_amount = (TextView) findViewById(R.id.transaction_amount);
        cantercity_cardetail = (TextView) findViewById(R.id.cantercity_cardetail);
        insurance_type_cardetail = (TextView) findViewById(R.id.insurance_type_cardetail);
        registration_car_setail = (TextView) findViewById(R.id.registration_car_setail);
        hounership = (TextView) findViewById(R.id.cardetail_houner);
        fueltype = (TextView) findViewById(R.id.cardetail_fuel_type);
        drive_km = (TextView) findViewById(R.id.km_per_driven);
        l_car_yearandname = (TextView) findViewById(R.id.l_car_yearandname);
        market_fair_value_text = (TextView) findViewById(R.id.fairmarket_value_text);
        l_car_image = (ImageView) findViewById(R.id.l_car_image);
        exterior_tyres = (TextView) findViewById(R.id.exterior_tyres);
        highlight = (TextView) findViewById(R.id.highlight);
        toolbar = (Toolbar) findViewById(R.id.toolbar_carDetail);
        auctionLayout = (RelativeLayout) findViewById(R.id.auctionLayout);
        addToCart = (TextView) findViewById(R.id.addToCart);
    }

    private void setupToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Car Details");
        toolbar.setTitleTextColor(getResources().getColor(R.color.gray));
        setSupportActionBar(toolbar);
    }


    /**
     * Works only while addToCart reads "Place Bid"; the main timer's onFinish changes it to
     * "Auction", which stops new dialogs after the auction ends. Each call builds a new
     * full-screen dialog.
     */
    public void openplacebidDialog(View view) {
        if (addToCart.getText().equals("Place Bid")) {
            dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_placebid);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            cancel_dialog = (ImageView) dialog.findViewById(R.id.cancel_dialog);

            currentbid = (TextView) dialog.findViewById(R.id.current_bid);
            maxbid = (TextView) dialog.findViewById(R.id.max_bid);
            submit_btn = (TextView) dialog.findViewById(R.id.submit_bid);
            add_button = (TextView) dialog.findViewById(R.id.add_text);
            sub_button = (TextView) dialog.findViewById(R.id.minus_text);
            dashboardMyCarRButton_5000 = (RadioButton) dialog.findViewById(R.id.dashboardMyCarRButton_5000);
            total_amt = (TextView) dialog.findViewById(R.id.total_amt);
            countdown_dialog = (TextView) dialog.findViewById(R.id.countdown_dialog);
            dashboard_profile_RButton_1000 = (RadioButton) dialog.findViewById(R.id.dashboard_profile_RButton_1000);
            steprate = (TextView) dialog.findViewById(R.id.step_rate);

            // Resets the proposal to one step above the highest bid, dropping any earlier
            // adjustment: a highest bid of 120000 gives 125000.
            total_bid = cardetail_high_bid + step_first;

            total_amt.setText("Rs. " + total_bid);

            currentbid.setText("Rs. " + cardetail_high_bid);

            dashboardMyCarRButton_5000.setText("+ Rs. " + step_first);
            // The second option's label shows step_third, 50000.
            dashboard_profile_RButton_1000.setText("+ Rs. " + step_third);
            steprate.setText("Rs. " + step_rate);

            // Cancels the timer of an earlier dialog so two timers cannot both close dialogs and
            // change labels.
            if (dialogTimer != null) dialogTimer.cancel();
            dialogTimer = new CountDownTimer(rem_endTime, 1000) {

                public void onTick(long millisUntilFinished) {


                    long millis = millisUntilFinished;
                    // Splits milliseconds into hours, minutes and seconds: 3725000 ms is 1 h, 62 −
                    // 60 = 2 min and 3725 − 3720 = 5 s, shown as "01:02:05".
                    String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                            TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

                    countdown_dialog.setText(hms);//set text
                }

                // When time runs out, writes "done!" on the main countdown, relabels submit to
                // "Auction" so its click check fails, and closes the dialog.
                public void onFinish() {
                    countdown.setText("done!");
                    submit_btn.setText("Auction");
                    dialog.cancel();


                }
            }.start();

            cancel_dialog.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();

            // placeBid runs only while the label reads "Submit Bid", which onFinish above changes
            // once time is up.
            submit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (submit_btn.getText().equals("Submit Bid")) {
                        placeBid();
                    }
                }
            });
        }
    }

    /**
     * Any message other than the two handled is ignored. A missing "message" key or malformed JSON
     * is only printed, and the screen stays as it was.
     */
    @Override
    public void notifySuccess(int requestType, String response) {
        MyProgressDialog.hidePDialog();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String massage = jsonObject.getString("message");
            if (massage.equals("List found")) {
                Toast.makeText(this, "" + massage, Toast.LENGTH_SHORT).show();
                JSONArray jsonArray = jsonObject.getJSONArray("cars");
                carFullDetail(jsonArray);
            } else if (massage.equals("Bid Placed")) {
                Toast.makeText(this, "" + massage, Toast.LENGTH_SHORT).show();
                // Closes the dialog, then reloads details so the new highest bid is shown and
                // carFullDetail recomputes total_bid.
                dialog.cancel();
                getdatafromApi();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress dialog so it cannot stay open after a failed request, then shows the
     * error's text.
     */
    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads only the first car in the array. If any key is missing, a JSONException stops the
     * method there: fields assigned before it keep their new values, but no view is updated and no
     * timer starts.
     */
    private void carFullDetail(JSONArray jsonArray) {
        JSONObject object = null;
        try {
            object = jsonArray.getJSONObject(0);
            String fuel_detail = object.getString("fuel");
            String transaction_charges = object.getString("trans_charges");
            String img = object.getString("image");
            String apptid = object.getString("appt_id");
            String owner = object.getString("ownership");
            String drive = object.getString("km_driven");
            String registration = object.getString("car_reg");
            String insurance = object.getString("ins_type");
            String fairmrkt_value = object.getString("fair_mark_val");
            // getInt accepts a number or numeric text and throws otherwise.
            cardetail_high_bid = object.getInt("highest_bid");
            // With no bids yet, highest_bid 0 makes the first proposal 5000.
            total_bid = cardetail_high_bid + step_first;
            String car_fulldetail_name = object.getString("car_name");
            String c_d_year = object.getString("year");
            String car_center_city = object.getString("center_city");
            String car_model = object.getString("car_model");
            JSONArray high_light = object.getJSONArray("highlights");
            String allHiglignts = arrayToString(high_light);
            video = object.getString("video");
            // As an int of milliseconds, this value can cover at most 2147483647 ms, about 24.8
            // days.
            end_time = object.getInt("end_time");

            l_car_yearandname.setText(c_d_year + " | " + car_fulldetail_name + " | " + car_model);

            Glide.with(this).load(img).into(l_car_image);

            // A highest bid of zero shows as blank instead of "Rs. 0".
            if (cardetail_high_bid == 0) {
                high_bid.setText("");
            } else {
                high_bid.setText("Rs. " + cardetail_high_bid);

            }
            transaction_amount.setText("+ Rs. " + transaction_charges);
            hounership.setText(owner);
            fueltype.setText(fuel_detail);
            drive_km.setText(drive + " kms");
            registration_car_setail.setText(registration);
            insurance_type_cardetail.setText(insurance);
            cantercity_cardetail.setText(car_center_city);
            market_fair_value_text.setText("Rs. " + fairmrkt_value);
            highlight.setText(allHiglignts);
            product_name.setText("Appt ID " + apptid);

            // This method runs again after each bid, so the old timer is cancelled before a new
            // one is made.
            if (timer != null) timer.cancel();
            timer = new CountDownTimer(end_time, 1000) {

                public void onTick(long millisUntilFinished) {

                    long millis = millisUntilFinished;
                    String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                            TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));

                    countdown.setText(hms);//set text
                    // Saved for openplacebidDialog, whose timer starts from this value.
                    rem_endTime = millisUntilFinished;
                }

                // Dims the car image, shows the auction layout and sets addToCart to "Auction",
                // which blocks openplacebidDialog.
                public void onFinish() {
                    countdown.setText("done!");
                    l_car_image.setAlpha(0.6f);
                    auctionLayout.setVisibility(View.VISIBLE);
                    addToCart.setText("Auction");
                }
            }.start();


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the user id, the bid id and the current total_bid as the amount; the car id is not
     * sent. The reply arrives in notifySuccess as "Bid Placed".
     */
    private void placeBid() {
        String bidUrl = "https://api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/Bid";
        MyProgressDialog.showPDialog(this);
        Map<String, String> bid = new HashMap<>();
        bid.put("id", userPreferences.getString(this, "user_id"));
        bid.put("bid", bid_id);
        bid.put("amnt", total_bid + "");
        commonJSON.postMapObject(1, bidUrl, bid);

    }

    /**
     * Only the two views registered in setListner reach this method; any other id does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.document_deatail:
                intent = new Intent(this, DocumentDetailActivity.class);
                intent.putExtra("car_id", car_id);
                startActivity(intent);
                break;

            case R.id.exterior_tyres:
                intent = new Intent(this, ExteriorTyres_New.class);
                intent.putExtra("car_id", car_id);
                startActivity(intent);
                break;

        }
    }


    /**
     * video is null until the detail response has been parsed.
     */
    public void gotoPlayVideo(View view) {
        intent = new Intent(this, VideoPlayerScreen.class);
        intent.putExtra("video", video);
        startActivity(intent);
    }

    public void gotoElectricalInteriors(View view) {

        intent = new Intent(this, ElectricalInterior_New.class);
        intent.putExtra("car_id", car_id);
        startActivity(intent);
    }


    public void gotoCarImage(View view) {
        intent = new Intent(this, ImageActivity.class);
        intent.putExtra("car_id", car_id);
        startActivity(intent);
    }


    /**
     * Changes only the step size; the total stays the same and is shown again. The step label here
     * has no "Rs." prefix, unlike when the dialog opens.
     */
    public void add_5000(View view) {

        step_rate = step_first;
        steprate.setText(step_rate + "");
        total_amt.setText("Rs. " + total_bid);

    }

    public void add_10000(View view) {
        step_rate = step_second;
        steprate.setText(step_rate + "");
        total_amt.setText("Rs. " + total_bid);
    }

    public void add_50000(View view) {
        step_rate = step_third;
        steprate.setText(step_rate + "");
        total_amt.setText("Rs. " + total_bid);
    }

    /**
     * Lowers the total only if it stays above the highest bid: with a highest bid of 120000, a
     * total of 125000 and a step of 5000, 120000 is not greater, so nothing changes.
     */
    public void subtract_selectedValue(View view) {
        if (total_bid - step_rate > cardetail_high_bid) {
            total_bid = total_bid - step_rate;
            total_amt.setText("Rs. " + total_bid);
        }

    }

    /**
     * No upper limit is applied, so repeated taps keep raising the amount.
     */
    public void add_selectedValue(View view) {

        total_bid += step_rate;
        total_amt.setText("Rs. " + total_bid);
    }

    /**
     * Every menu item, including the toolbar's up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    /**
     * Cancels both timers so no tick or onFinish touches views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        if (dialogTimer != null) dialogTimer.cancel();
        super.onDestroy();
    }

    /**
     * Joins the entries with a newline after each one, including the last; an empty array gives
     * "", and an entry that cannot be read is skipped.
     */
    private String arrayToString(JSONArray jsonArray) {
        String lines = "";

        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                String val = jsonArray.getString(i);
                lines += val + "\n";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return lines;
    }
}
