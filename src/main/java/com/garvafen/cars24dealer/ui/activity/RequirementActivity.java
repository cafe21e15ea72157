/*
 * Hosts RequirementFragment and receives brand and model picks from fragments through their
 * callback interfaces. The picks go into public static strings that other code can read without a
 * reference to this activity. They stay set for the life of the process, so a later visit starts
 * with the previous picks.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.ui.fragment.BrandFragment;
import com.garvafen.cars24dealer.ui.fragment.MakeandModel;
import com.garvafen.cars24dealer.ui.fragment.RequirementFragment;

public class RequirementActivity extends AppCompatActivity implements BrandFragment.SendMessage, MakeandModel.SendModel {
    private RelativeLayout requirement_layout;
    private Fragment fragment;
    /**
     * Static, but reassigned on every onCreate, so it always belongs to the latest instance.
     */
    private static FragmentManager fragmentManager;
    /**
     * Each value stays an empty string until its callback fires.
     */
    public static String brand_name = "",model_name="",brand_id="",model_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirement);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Requirements");
        fragmentManager = getSupportFragmentManager();
        fragment = new RequirementFragment();
        // Replaces whatever is in the container and adds no back stack entry, so Back leaves the
        // activity.
        fragmentManager.beginTransaction().replace(R.id.container, fragment, "Search").commit();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void sendData(String message) {
        // Brand and model names are toasted when chosen; ids are stored without a toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        brand_name = message;
    }

    @Override
    public void sendId(String message) {
        brand_id = message;
    }

    @Override
    public void sendModel(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        model_name = message;
    }

    @Override
    public void sendModelId(String message) {
        model_id = message;
    }
}
