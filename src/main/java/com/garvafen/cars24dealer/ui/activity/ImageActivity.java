/*
 * Shows images of one car split into four sections, exterior, engine, interior and damages, chosen
 * from a bottom navigation bar. onCreate reads car_id from the starting intent, stores it in a
 * Bundle and opens the exterior section. Each later section change goes through
 * replaceHomeFragment, which attaches that same Bundle as the fragment's arguments.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.ui.fragment.DamagesFragment;
import com.garvafen.cars24dealer.ui.fragment.EngineFragment;
import com.garvafen.cars24dealer.ui.fragment.ExteriorFragment;
import com.garvafen.cars24dealer.ui.fragment.InteriorFragment;

public class ImageActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds car_id for the fragments; this one instance is set as the arguments of every fragment
     * shown.
     */
    private Bundle bundle;
    private Fragment fragment;
    private static FragmentManager fragmentManager;
    private DrawerLayout drawer;
    private String car_id;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_explore:
                    fragment=new ExteriorFragment();
                    replaceHomeFragment(fragment);
                    return true;
                case R.id.navigation_mycar:
                    fragment=new EngineFragment();
                    replaceHomeFragment(fragment);
                    return true;
                case R.id.navigation_orders:
                    fragment=new InteriorFragment();
                    replaceHomeFragment(fragment);
                    return true;
                case R.id.navigation_accounts:
                    fragment=new DamagesFragment();
                    replaceHomeFragment(fragment);
                    // Each of the four bottom items returns true, so the tapped section shows as
                    // selected.
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        BottomNavigationView  navigation = (BottomNavigationView) findViewById(R.id.inavigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // car_id has to be read before the Bundle below is filled, otherwise null would be stored
        // for it.
        getdatafromIntent();

        bundle=new Bundle();
        bundle.putString("car_id",car_id);
        // Set before the first replaceHomeFragment call, which reads it.
        fragmentManager =getSupportFragmentManager();
        fragment = new ExteriorFragment();
        replaceHomeFragment(fragment);
    }


    private void getdatafromIntent() {
        if (this.getIntent()!=null){
            car_id=this.getIntent().getStringExtra("car_id");
        }
    }

    public void replaceHomeFragment(Fragment fragment){
        // Depends on onCreate having already built bundle, and the arguments are attached before
        // the transaction is committed.
        fragment.setArguments(bundle);
        fragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment, "Search")
                .commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // No drawer item is handled here; returning false leaves any tapped item unselected.
        return false;
    }
}
