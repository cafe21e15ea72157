/*
 * Keeps one app-wide progress dialog in static fields. showPDialog replaces any dialog still open
 * with a new, non-cancelable one. hidePDialog dismisses it and stops the custom view's loading
 * animation.
 */
package com.garvafen.cars24dealer.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.garvafen.cars24dealer.R;

public class MyProgressDialog {
    /**
     * This stays set after hidePDialog, so the next showPDialog dismisses it again before
     * replacing it.
     */
    private static ProgressDialog pDialog = null;
    private static CustomProgressView progressView = null;

    public static void showPDialog(Context context) {
        progressView = new CustomProgressView(context);
        // The new view's loading is stopped first and started again only after it is placed in the
        // dialog.
        progressView.stopLoading();

        if (pDialog != null) {

            try {
                if (pDialog.isShowing())
                    pDialog.dismiss();

            } catch (Exception e) {

            }
            pDialog = null;
        }
        pDialog = new ProgressDialog(context, R.style.MyTheme);
        pDialog.setIndeterminate(true);
        // Because the dialog is not cancelable, the user cannot close it, and only hidePDialog
        // can.
        pDialog.setCancelable(false);
        pDialog.show();
        pDialog.setContentView(progressView);
        progressView.startLoading();

    }

    /*
     *
     * Method for hide progress dialog
     */
    public static void hidePDialog() {
        if (pDialog != null) {
            try {
                // Exceptions from dismiss are ignored, so hiding never throws.
                pDialog.dismiss();

            } catch (Exception e) {

            }

        }

        if (progressView != null) {
            progressView.stopLoading();
        }

    }
}
