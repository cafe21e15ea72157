/*
 * Main screen after login, hosting one fragment at a time in fragmentContainer and two menus that
 * change it. The bottom navigation swaps between the explore, my-car and order fragments, and its
 * accounts item opens the side drawer instead. A drawer choice either starts another activity,
 * shows the requirement list fragment, or logs out. Logging out clears the stored user_id and
 * restarts at the login choice screen. Every fragment change goes through replaceHomeFragment,
 * which relies on fragmentManager having been set in onCreate.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.ui.fragment.ExploreFragment;
import com.garvafen.cars24dealer.ui.fragment.MyCarFragment;
import com.garvafen.cars24dealer.ui.fragment.MyOrderFragment;
import com.garvafen.cars24dealer.ui.fragment.Requirement_List;
import com.garvafen.cars24dealer.utils.UserPreferences;

public class Home extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    public static String search_key = "";
    /**
     * Static, so it is shared by every Home instance; onCreate reassigns it before the first
     * replaceHomeFragment call.
     */
    private static FragmentManager fragmentManager;
    /**
     * Last fragment placed in the container; each menu choice creates a new instance rather than
     * reusing one.
     */
    private Fragment fragment;
    UserPreferences userPreferences = UserPreferences.getUserPreferences();
    private DrawerLayout drawer;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_explore:
                    fragment = new ExploreFragment();
                    replaceHomeFragment(fragment);
                    // Returning true marks the tapped item as selected in the bottom bar.
                    return true;
                case R.id.navigation_mycar:
                    fragment = new MyCarFragment();
                    replaceHomeFragment(fragment);
                    return true;
                case R.id.navigation_orders:
                    fragment = new MyOrderFragment();
                    replaceHomeFragment(fragment);
                    return true;
                case R.id.navigation_accounts:
                    // Breaks out to return false, so the bottom bar keeps its current highlight
                    // while the drawer opens.
                    drawer.openDrawer(GravityCompat.START);
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toast.makeText(Home.this, userPreferences.getString(Home.this, "user_id"), Toast.LENGTH_SHORT).show();
        // Both branches leave the status bar shown: older releases drop the fullscreen window
        // flag, and newer ones set SYSTEM_UI_FLAG_VISIBLE on the decor view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Must be assigned before replaceHomeFragment reads it; explore is then shown as the first
        // screen.
        fragmentManager = getSupportFragmentManager();
        fragment = new ExploreFragment();
        replaceHomeFragment(fragment);

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only with the drawer shut does it leave the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    public void replaceHomeFragment(Fragment fragment) {
        fragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment, "Search")
                .commit();

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.nav_profile) {

            Intent intent = new Intent(Home.this, UserProfile.class);
            startActivity(intent);
        } else if (id == R.id.nav_requirement) {

            Intent intent = new Intent(Home.this, RequirementActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_my_requirement) {
            fragment = new Requirement_List();
            replaceHomeFragment(fragment);
        } else if (id == R.id.nav_state) {

            Intent intent = new Intent(Home.this, CarRegidtrationStateActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_tandc) {
            Intent intent = new Intent(Home.this, TermsAndCondtionsActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_upld_document) {
            Intent intent = new Intent(Home.this, OnBoardScreen.class);
            startActivity(intent);

        } else if (id == R.id.nav_log) {
            // Clearing user_id ends the session that Login_UserName stored at sign-in.
            userPreferences.setString(Home.this, "user_id", null);
            Intent intent = new Intent(Home.this, Login_SignUpScreen.class);
            // NEW_TASK together with CLEAR_TASK discards the existing task, so Back from the login
            // screen cannot return to Home.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        }

        // Reached for every drawer choice, so the drawer closes whether or not an activity was
        // started.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // true marks the tapped drawer item as selected.
        return true;
    }
}
