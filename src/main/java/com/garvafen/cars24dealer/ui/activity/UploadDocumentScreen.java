/*
 * Base screen for one document upload, whose title and URL are fixed by a subclass's no-argument
 * constructor. The dealer taps choose_image to pick an image, and onActivityResult reads it whole,
 * keeps it as Base64 text and shows it. Upload then posts that text with the stored user_id. Only
 * a reply with success 1 closes the screen.
 */
package com.garvafen.cars24dealer.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garvafen.cars24dealer.R;
import com.garvafen.cars24dealer.utils.CommonJSON;
import com.garvafen.cars24dealer.utils.MyProgressDialog;
import com.garvafen.cars24dealer.utils.ServerResponse;
import com.garvafen.cars24dealer.utils.UserPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One document upload of OnBoardScreen: the dealer picks a picture, sees it, and uploads it in
 * Base64 to the subclass's URL.
 */
public abstract class UploadDocumentScreen extends AppCompatActivity implements ServerResponse {
    /**
     * onActivityResult checks this request code, so results of other requests are ignored.
     */
    private static final int PICK_IMAGE = 1;
    private String title, url;
    /**
     * Empty until a pick succeeds; upload refuses to send while it is empty, and a later pick
     * replaces it.
     */
    private String image = "";
    private ImageView document_image;
    private CommonJSON commonJSON;
    UserPreferences userPreferences = UserPreferences.getUserPreferences();

    /**
     * Package-private, so only subclasses in this package choose a title and URL; Android creates
     * them through their public no-argument constructors.
     */
    UploadDocumentScreen(String title, String url) {
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_document);
        setTitle(title);
        commonJSON = new CommonJSON(this, this);
        document_image = (ImageView) findViewById(R.id.document_image);
        findViewById(R.id.choose_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        findViewById(R.id.upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves the earlier image and preview untouched.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies in chunks of up to 8192 bytes until read returns -1 at the end of the
                // stream; a 20000-byte picture can come as 8192, 8192 and 3616.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
                // NO_WRAP keeps the Base64 text free of line breaks inside the form field; the
                // preview changes only once encoding has succeeded.
                image = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
                document_image.setImageURI(uri);
            } catch (IOException e) {
                Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void upload() {
        if (image.isEmpty()) {
            Toast.makeText(this, "Please choose a picture", Toast.LENGTH_SHORT).show();
        } else {
            MyProgressDialog.showPDialog(this);
            Map<String, String> document = new HashMap<>();
            document.put("user", userPreferences.getString(this, "user_id"));
            document.put("image", image);
            commonJSON.postMapObject(1, url, document);
        }
    }

    @Override
    public void notifySuccess(int requestType, String response) {
        try {
            MyProgressDialog.hidePDialog();
            JSONObject jsonObject = new JSONObject(response);
            // The server's message is shown either way, but only success 1 finishes the screen, so
            // after a refusal the dealer can pick again or retry.
            Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            if (jsonObject.getInt("success") == 1) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyError(int requestType, VolleyError error) {
        MyProgressDialog.hidePDialog();
        Toast.makeText(this, "" + error, Toast.LENGTH_SHORT).show();
    }
}
