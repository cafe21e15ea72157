/*
 * Shows a car's images in four tabbed pages (Exterior, Engine, Interior, Damages) whose tabs and
 * ViewPager follow each other. onCreate builds the tabs and links the listeners. onResume builds
 * one page per urlStrs entry, each holding a single-column RecyclerView filled with ten sample
 * CarImageDetail entries. The recyclerView, adapter and carImageDetailList fields are overwritten
 * for each page, so after a build they belong to the last page. carFullDetail, reached from
 * notifySuccess, therefore appends to that last page's list.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.ImageDetailAdapter;
import com.garvafen.cars24dealer.adapter.ViewPager_ImageDetailAdapter;
import com.garvafen.cars24dealer.model.CarImageDetail;
import com.garvafen.cars24dealer.utils.CommonJSON;
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarImageScreen extends AppCompatActivity implements ServerResponse{

    private RecyclerView recyclerView;
    private ImageDetailAdapter adapter;
    private List<CarImageDetail> carImageDetailList;
    private CarImageDetail carImageDetail;
    private CommonJSON commonJSON;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Its length sets the page count: four entries give four pages, matching the four tabs added
     * in SetTabTitledata, so every page index has a tab in onPageSelected.
     */
    private String[] urlStrs = {
           "1","2","1","2"
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_image_screen);
        commonJSON = new CommonJSON(this, this);
        // initId must run before SetTabTitledata and the listener setup, since they use the
        // tabLayout and viewPager it looks up.
        initId();
        SetTabTitledata();
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager and the tabs drive each other: a swipe selects the tab in
                // onPageSelected, and selecting a tab moves the pager to the same index.
                viewPager.setCurrentItem(tab.getPosition());
                // The selected tab's icon is tinted with colorPrimary and onTabUnselected tints
                // the previous one gray. getIcon is non-null here because each tab gets an icon in
                // SetTabTitledata.
                int tabIconColor = ContextCompat.getColor(CarImageScreen.this, R.color.colorPrimary);
                tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int tabIconColor = ContextCompat.getColor(CarImageScreen.this, R.color.gray);
                tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void SetTabTitledata() {
        tabLayout.addTab(tabLayout.newTab().setText(" Exterior ").setIcon(R.drawable.car_exterior_blue));
        tabLayout.addTab(tabLayout.newTab().setText(" Engine ").setIcon(R.drawable.car_engine));
        tabLayout.addTab(tabLayout.newTab().setText(" Interior ").setIcon(R.drawable.car_interior));
        tabLayout.addTab(tabLayout.newTab().setText("Damages").setIcon(R.drawable.car_damages));
    }


    private void initId() {
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
    }



    @Override
    public void onResume () {
        super.onResume();
        // The pager is rebuilt on each resume with fresh page views, lists and a new adapter, so
        // entries appended earlier are dropped when the user returns.
        manageViewPager();
    }

    private void manageViewPager () {

        ArrayList<View> pagerViews = new ArrayList<View>();

        for (String urlStr : urlStrs) {

            //inflate carimage_data_layout layout
            View view = LayoutInflater.from(this).inflate(R.layout.carimage_data_layout, null);

            // fill the page view with data
            getDataAndSetToView(urlStr, view);

            pagerViews.add(view);
        }

        ViewPager_ImageDetailAdapter imageDetailAdapter = new ViewPager_ImageDetailAdapter(this, pagerViews);
        viewPager.setAdapter(imageDetailAdapter);
    }

    private void getDataAndSetToView (String urlStr, View view) {
        setDataToView(urlStr, view);
    }

    private void setDataToView (String urlStr, View view) {
        // This finds the RecyclerView inside this page's inflated view, not in the activity
        // layout. SetRecyclerViewCode must run before SearchDataApi, because SearchDataApi appends
        // to the list that SetRecyclerViewCode creates.
        recyclerView = (RecyclerView) view.findViewById(R.id.cariamge_RecyclerView);
        SetRecyclerViewCode();
        SearchDataApi(" ");
    }

    private void SetRecyclerViewCode() {
        // A new list per page keeps the pages' entries apart; four pages give four lists of ten
        // entries each.
        carImageDetailList = new ArrayList<>();
        adapter = new ImageDetailAdapter(this, carImageDetailList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Adds the ten sample entries to the current list, then posts car "2" and the given type with
     * request type 1. ""+type turns a null type into the text "null". The reply goes to
     * notifySuccess.
     */
    private void getdatafromApi(String type) {
        SearchDataApi(" ");
        Map<String, String> image = new HashMap<String, String>();
        image.put("car", "2");
        image.put("type",""+type);
        commonJSON.postMapObject(1, "https://backend.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/CarExtImage", image);
    }

    // fills the current list with ten sample entries
    private void SearchDataApi(String keyword) {
             int i = 0;
        while (i<10){
            carImageDetail = new CarImageDetail("Front", "https://topgear.wwmindia.com/content/2018/sep/2017Feb23012918.jpg", 1);
            carImageDetailList.add(carImageDetail);
            i++;
        }
        // The list was changed directly, so the adapter must be told to redraw.
        adapter.notifyDataSetChanged();
    }

    private void carFullDetail(JSONArray array){
        // Each element has its own try, so a malformed element is skipped and the rest are still
        // added. For example, three elements where the second lacks "image" add two entries.
        for (int i = 0; i < array.length(); i++) {
            try {
                // the image value is only read; the sample image is shown
                array.getJSONObject(i).getString("image");
                carImageDetail = new CarImageDetail("Front", "https://topgear.wwmindia.com/content/2018/sep/2017Feb23012918.jpg", 1);
                carImageDetailList.add(carImageDetail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            // The dialog is hidden before parsing, so it closes even when the reply is not valid
            // JSON or lacks the "images" array; in that case nothing is added.
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("images");
            carFullDetail(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(this, ""+error, Toast.LENGTH_SHORT).show();

    }
}
