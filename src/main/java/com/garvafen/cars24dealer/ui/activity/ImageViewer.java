/*
 * Full-screen viewer that loads the image named by the "img" intent extra into a ZoomableImageView
 * with Glide.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.utils.ZoomableImageView;

public class ImageViewer extends AppCompatActivity {
    Toolbar mToolbar;
   ZoomableImageView image_viewer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        image_viewer=findViewById(R.id.image_viewer);

        Intent i=getIntent();

        if(i!=null)
        {
            // Passed to Glide's string load unchanged, so it must be a value Glide can load from a
            // string, such as a URL.
            String img=getIntent().getStringExtra("img");
            Glide.with(this)
                    .load(img)
                    .into(image_viewer);

        }
    }
}
