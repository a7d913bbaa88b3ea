// Replacement of the SwipeMenuListView library's SwipeMenuCreator (the library is not served):
// the app's callback that fills the menu of each row of a SwipeMenuListView.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
