/*
 * Hosts a bottom navigation bar over a fragment container that starts out showing ExploreFragment.
 * The navigation listener either swaps in a new ExploreFragment through replaceHomeFragment or
 * starts the accounts, orders or MyCars activity. fragmentManager is set in onCreate before the
 * first replacement, and replaceHomeFragment depends on it.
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

public class MyCars extends AppCompatActivity {
    private Fragment fragment;
    /**
     * Assigned in onCreate; replaceHomeFragment uses it, so it must not be called before onCreate
     * has run.
     */
    private FragmentManager fragmentManager;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            // Explore shows ExploreFragment here; the other tabs start a new activity. Returning true
            // marks the tab as selected, and navigation_mycar stacks another MyCars on top.
            switch (item.getItemId()) {
                case R.id.navigation_accounts:
                    Intent intent1 = new Intent(MyCars.this, MyAccount.class);
                    startActivity(intent1);
                    return true;

                case R.id.navigation_explore:
                    replaceHomeFragment(new ExploreFragment());
                    return true;

                case R.id.navigation_mycar:
                    Intent i = new Intent(MyCars.this, MyCars.class);
                    startActivity(i);

                    return true;

                case R.id.navigation_orders:
                    Intent intent = new Intent(MyCars.this, ShopingCarActivity.class);
                    startActivity(intent);

                    return true;
            }
            // Item ids that no case handles return false, so the bar does not mark that tab as
            // selected.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cars);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        // The listener is attached before the default fragment loads, but loading it does not call
        // the listener.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        fragmentManager = getSupportFragmentManager();

        // Default fragment
        fragment = new ExploreFragment();
        // Shows Explore on first launch; each new MyCars started from the navigation bar also
        // opens on Explore.
        replaceHomeFragment(fragment);

    }
    /**
     * Used to replace the fragment
     *
     * @param fragment : New Instance of Fragment
     */
    public void replaceHomeFragment(Fragment fragment) {
        // replace removes whatever the container holds and tags the new fragment "Search". With no
        // addToBackStack, back closes the activity rather than undoing the swap.
        fragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment, "Search")
                .commit();

    }
}
