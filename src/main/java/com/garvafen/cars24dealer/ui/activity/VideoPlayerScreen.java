/*
 * Plays the video whose path or address arrives in the "video" intent extra, with a
 * MediaController attached for playback controls. onCreate binds the view, reads the extra and
 * then starts playback, in that order.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.garvafen.cars24dealer.R;

public class VideoPlayerScreen extends AppCompatActivity {
    private VideoView videoView;
    private String videoLink;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_screen);
        initId();
        getdatafromintent();
        setVideo();
    }

    private void setVideo() {
        // videoLink is still null here when the intent carries no "video" extra.
        videoView.setVideoPath(videoLink);
        videoView.start();
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
    }

    private void getdatafromintent() {
        if (getIntent() != null) {
            videoLink = getIntent().getStringExtra("video");
        }
    }

    private void initId() {
        videoView= (VideoView) findViewById(R.id.videoview);
    }
}
