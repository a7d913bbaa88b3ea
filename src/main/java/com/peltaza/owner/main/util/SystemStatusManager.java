package com.peltaza.owner.main.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the area behind a translucent status bar: a view of the status bar's height at the top of
 * the window's decor view. The view is added once per window and reused by later instances.
 */
public class SystemStatusManager {
    private static final String TAG_TINT_VIEW = "status_bar_tint_view";
    private View statusBarTintView;

    public SystemStatusManager(Activity activity) {
        ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = decorViewGroup.findViewWithTag(TAG_TINT_VIEW);
        if (statusBarTintView == null) {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP);
            statusBarTintView = new View(activity);
            statusBarTintView.setTag(TAG_TINT_VIEW);
            statusBarTintView.setLayoutParams(params);
            statusBarTintView.setVisibility(View.GONE);
            decorViewGroup.addView(statusBarTintView);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * @param res a drawable or colour resource; 0 removes the tint background.
     */
    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }
}
