/*
 * Shows the account menu as a grid of five labelled rows with arrow icons, and maps each tapped
 * position to a screen. Logout clears the stored user id and starts the login screen in a new
 * task. The constructor fills ParentList and several one-entry string arrays, and loadChild can
 * copy any of those arrays into ChildList. onCreate builds the grid from web and imageId alone,
 * and the folder button acts as back.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.CustomGrid;
import com.garvafen.cars24dealer.utils.UserPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAccount extends AppCompatActivity {
    private LocationManager manager;
    /**
     * Parallel to imageId: index i supplies the label and the icon for grid row i, and the click
     * handler's positions follow this order.
     */
    String[] web = {
            "My Profile",
            "My Requirements",
            "Car Registration States",
            "Terms And Conditions",
            "Logout"


    };
    int[] imageId = {
            R.mipmap.right_arroo_img,
            R.mipmap.right_arroo_img,
            R.mipmap.right_arroo_img,
            R.mipmap.right_arroo_img,
            R.mipmap.right_arroo_img

    };


    String[] Myprofile;

    String[] FinanceCar;
    String[] Requirement;
    String[] CarRegistration;
    String[] Expend;
    String[] Update;
    String[] TermsCOndition;
    String[] Lgout;
    String[] ByDefalutMessage;
    List<String> ParentList = new ArrayList<>();
    List<String> ChildList;
    Map<String, List<String>> ParentListItems;
    private GridView gridview;
    ExpandableListView expandablelistView;
    ImageView folder_btn;

    /**
     * Runs when the activity object is created, before onCreate. ParentList receives eight titles
     * and Myprofile seven (it has no updates entry), while the other arrays hold one title each.
     */
    public MyAccount() {
        ParentList.add("My Profile");
        ParentList.add("Zenith Finance");
        ParentList.add("My Requirements");
        ParentList.add("Car Registration States");
        ParentList.add("Expanded");
        ParentList.add("4WheelsDealer Updates");
        ParentList.add("Terms And Conditions");
        ParentList.add("Logout");

        Myprofile = new String[]{"My Profile", "Zenith Finance", "My Requirements", "Car Registration States", "Expanded",  "Terms And Conditions", "Logout"};

        FinanceCar = new String[]{
                "Finance"

        };
        Requirement = new String[]{
                "My Requirements"

        };
        CarRegistration = new String[]{
                "Car Registration States"

        };
        Expend = new String[]{
                "Expanded"

        };
        Update = new String[]{
                "4WheelsDealer Updates"

        };
        TermsCOndition = new String[]{
                "Terms And Conditions"

        };
        Lgout = new String[]{
                "Logout"

        };
        ByDefalutMessage = new String[]{
                "Items Loading"
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        // CustomGrid pairs each label in web with the icon at the same index in imageId.
        CustomGrid adapter = new CustomGrid(this, web, imageId);
        gridview = (GridView) findViewById(R.id.grid);
        folder_btn = (ImageView) findViewById(R.id.folder_btn);


        gridview.setAdapter(adapter);
        // The folder image works as a back button by calling onBackPressed.
        folder_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The checks are independent ifs, but only one position can match. 0 opens the
                // profile, 1 requirements, 2 registration states, 3 terms, and 4 logs out.
                if (position == 0) {

                    Intent intent = new Intent(MyAccount.this, UserProfile.class);

                    startActivity(intent);

                }
                if (position == 1) {

                    Intent intent = new Intent(MyAccount.this, RequirementActivity.class);

                    startActivity(intent);

                }
                if (position == 2) {

                    Intent intent = new Intent(MyAccount.this, CarRegidtrationStateActivity.class);

                    startActivity(intent);

                }
                if (position == 3) {

                    Intent intent = new Intent(MyAccount.this, TermsAndCondtionsActivity.class);

                    startActivity(intent);

                }
                if (position == 4) {

                    // Clears user_id before the login screen starts. NEW_TASK together with
                    // CLEAR_TASK discards the existing back stack, so back cannot return to the
                    // account screens.
                    UserPreferences.getUserPreferences().setString(MyAccount.this, "user_id", null);
                    Intent intent = new Intent(MyAccount.this, Login_UserName.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent);

                }


            }
        });

    }


    /**
     * Replaces ChildList with a new list that holds the array's elements in order; an empty array
     * yields an empty list.
     */
    private void loadChild(String[] ChildElementsName) {
        ChildList = new ArrayList<>();
        for (String model : ChildElementsName) {
            ChildList.add(model);
        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
