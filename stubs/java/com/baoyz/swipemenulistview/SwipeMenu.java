// Replacement of the SwipeMenuListView library's SwipeMenu (the library is not served): the
// items of one row's swipe menu, in the order added; SwipeMenuListView shows them as buttons.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }
}
