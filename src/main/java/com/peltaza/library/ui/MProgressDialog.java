/*
 * Builds a titleless dialog in code, with a progress spinner beside one line of text, and shows it
 * the first time a message is set; later messages only replace the text.
 */
package com.peltaza.library.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "please wait" dialog: a spinner and a message. setMessage shows the dialog (its callers
 * never call show()); dismiss() closes it.
 */
public class MProgressDialog extends Dialog {
    private TextView tvMessage;

    public MProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Turns 16 density-independent pixels into screen pixels, truncated to an int: at a
        // density of 1.5 this is 24.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setPadding(padding, 0, 0, 0);
        layout.addView(tvMessage);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public MProgressDialog setMessage(String message) {
        tvMessage.setText(message);
        // The isShowing guard lets setMessage be called again to update the text without showing
        // the dialog twice, and returning this lets calls chain.
        if (!isShowing()) {
            show();
        }
        return this;
    }
}
