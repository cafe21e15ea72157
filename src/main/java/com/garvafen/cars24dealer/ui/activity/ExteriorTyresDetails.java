/*
 * Lists exterior panel findings in a one-column grid and plays a video in a dialog when a row is
 * clicked. onCreate reads the "name" extra for the action-bar title, binds the RecyclerView and
 * wires an ExteriorTyresAdapter over itemList, with this activity as its click listener. It then
 * adds three fixed ExteriorTyresData rows and notifies the adapter. The adapter calls
 * live_onItemClick, which opens videoplayDialog whatever the position.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.adapter.ExteriorTyresAdapter;
import com.garvafen.cars24dealer.model.ExteriorTyresData;

import java.util.ArrayList;
import java.util.List;

public class ExteriorTyresDetails extends AppCompatActivity implements ExteriorTyresAdapter.Live_OnItemClicked {

    private String title;
    List<ExteriorTyresData> itemList;
    RecyclerView recyclerView;
    ExteriorTyresAdapter exteriorTyresAdapter;
    private ExteriorTyresData exteriorTyresData;
    private Dialog dialog;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exterior_tyres_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra has to be read before setTitle on the next line uses title.
        getdatafromIntent();
        getSupportActionBar().setTitle(title);
        initId();
        // Order matters: initId must supply recyclerView first, and SetRecyclerViewCode must
        // create itemList and the adapter before SetdatatoView adds to them.
        SetRecyclerViewCode();
        SetdatatoView();

    }

    private void getdatafromIntent() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("name");
        }
    }

    private void SetdatatoView() {
        // The same field is reused for each row; this works because each add keeps its own
        // reference to the newly built object.
        exteriorTyresData = new ExteriorTyresData("Apron", "RHS - A", "Scratched rusted", "https://topgear.wwmindia.com/content/2018/sep/2017Feb23012918.jpg"
                , "RHS - C", "Scratched rusted");
        itemList.add(exteriorTyresData);
        exteriorTyresData = new ExteriorTyresData("Door", "LHS - Rear", "Name", "https://topgear.wwmindia.com/content/2018/sep/2017Feb23012918.jpg"
                , "LHS - Front", "Repainted,Scratched,Damage,Rusted");
        itemList.add(exteriorTyresData);

        exteriorTyresData = new ExteriorTyresData("Quarter Panel", "RHS - A", "Repainted,Scratched,Damage,Rusted", "https://topgear.wwmindia.com/content/2018/sep/2017Feb23012918.jpg"
                , "RHS - C", "Repainted,Scratched,Damage,Rusted");
        itemList.add(exteriorTyresData);

        // The adapter already holds itemList, so adding to that list and calling
        // notifyDataSetChanged is enough to draw the rows.
        exteriorTyresAdapter.notifyDataSetChanged();
    }

    private void initId() {
        recyclerView = findViewById(R.id.my_recycler_view);
    }

    public void videoplayDialog() {

        Toast.makeText(this, "clicked", Toast.LENGTH_SHORT).show();
        // A new Dialog is built on every click, so each tap inflates a fresh player.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_video);
        videoView = dialog.findViewById(R.id.videoview);
       videoView.setVideoPath("http://videocdn.bodybuilding.com/video/mp4/62000/62792m.mp4");

        videoView.start();
        // The controller is created from the dialog's context and anchored to the VideoView, so
        // its play and seek controls sit over the video.
        MediaController mediaController = new MediaController(dialog.getContext());
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        dialog.show();

    }

    private void SetRecyclerViewCode() {
        itemList = new ArrayList<>();
        exteriorTyresAdapter = new ExteriorTyresAdapter(this, itemList);
        // A GridLayoutManager with span count 1 lays the rows out as a single vertical column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(exteriorTyresAdapter);
        exteriorTyresAdapter.setOnClick(this);
    }

    @Override
    public void live_onItemClick(int position) {
        videoplayDialog();
    }
}
