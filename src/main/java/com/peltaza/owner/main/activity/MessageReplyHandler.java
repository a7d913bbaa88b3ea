package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the small form screens (invite, change password, feedback): toasts the success text,
 * or the server's message when there is none or the code is not 100, and on code 100 may close the
 * screen. A failed call (no reply or an HTTP error status) only prints its error, with no toast.
 */
class MessageReplyHandler extends TextHttpResponseHandler {
    private final Activity activity;
    private final String successText;
    private final boolean closeOnSuccess;

    MessageReplyHandler(Activity activity, String successText, boolean closeOnSuccess) {
        this.activity = activity;
        this.successText = successText;
        this.closeOnSuccess = closeOnSuccess;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject object = new JSONObject(responseString);
            boolean ok = object.getInt("code") == 100;
            Toast.makeText(activity, ok && successText != null ? successText : object.getString("message"), Toast.LENGTH_SHORT).show();
            if (ok && closeOnSuccess) {
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        throwable.printStackTrace();
    }
}
