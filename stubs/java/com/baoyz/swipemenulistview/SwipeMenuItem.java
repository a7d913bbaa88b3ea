// Replacement of the SwipeMenuListView library's SwipeMenuItem (the library is not served): one
// button of a row's swipe menu, with its width in pixels, title, title size in sp, and the
// colour resources of its title and background (the app passes resource ids for both).
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
    int width;
    String title;
    int titleSize;
    int titleColorResId;
    int backgroundResId;

    public SwipeMenuItem(Context context) {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColorResId) {
        this.titleColorResId = titleColorResId;
    }

    public void setBackground(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }
}
