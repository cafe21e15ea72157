package com.garvafen.cars24dealer.utils;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The spinning wheel that MyProgressDialog shows while a request runs.
 */
public class CustomProgressView extends ProgressBar {

    public CustomProgressView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }
}
