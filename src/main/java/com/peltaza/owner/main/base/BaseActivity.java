/*
 * Gives subclasses one shared progress dialog: showDialog opens it and dismissDialog closes it.
 */
package com.peltaza.owner.main.base;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Activity with a "请稍等..." progress dialog for requests in flight.
 */
public class BaseActivity extends Activity {
    private ProgressDialog progressDialog;

    public void showDialog() {
        // A second showDialog while a dialog is open does nothing, so a single dismissDialog
        // always closes it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "请稍等...");
        }
    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so that the next showDialog creates a fresh dialog.
            progressDialog = null;
        }
    }
}
