/*
 * Shopping screen with a bottom navigation bar that starts on ExploreFragment. Of the navigation
 * items, only orders swaps the fragment in this activity. Explore, accounts and my cars each start
 * a separate activity. All fragment swaps go through replaceHomeFragment.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.ui.fragment.ExploreFragment;
import com.garvafen.cars24dealer.ui.fragment.MyOrderFragment;

public class ShopingCarActivity extends AppCompatActivity {

    private Fragment fragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoping_car);
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        fragmentManager = getSupportFragmentManager();
        // The explore fragment is shown only at creation; picking explore later opens OneClickBuy
        // instead.
        fragment = new ExploreFragment();
        replaceHomeFragment(fragment);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true marks the tapped item as selected; an id not listed returns false and
            // leaves the selection as it was.
            switch (item.getItemId()) {
                case R.id.navigation_explore:
                    Intent ocbintent = new Intent(ShopingCarActivity.this, OneClickBuy.class);
                    startActivity(ocbintent);
                    return true;
                case R.id.navigation_orders:
                    replaceHomeFragment(new MyOrderFragment());
                    return true;
                case R.id.navigation_accounts:
                    Intent intent1 = new Intent(ShopingCarActivity.this, MyAccount.class);
                    startActivity(intent1);
                    return true;
                case R.id.navigation_mycar:
                    Intent i = new Intent(ShopingCarActivity.this, MyCars.class);
                    startActivity(i);
                    return true;
            }
            return false;
        }

    };
    public void replaceHomeFragment(Fragment fragment) {
        // Replaces the current fragment without a back stack entry, so Back never returns to an
        // earlier tab's fragment.
        fragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment, "Search").commit();
    }
}
