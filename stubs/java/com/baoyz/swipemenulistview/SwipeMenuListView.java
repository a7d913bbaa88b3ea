// Replacement of the SwipeMenuListView library's list (the library is not served). It is a
// ListView that wraps each row of the app's adapter in a horizontal row holding the row's view
// and a menu of buttons built by the SwipeMenuCreator. The menu stays hidden until the row is
// swiped in the set direction (a horizontal drag beyond the touch slop, ending in onTouchEvent);
// a swipe the other way, a touch on another row or a tap on a button hides it again. Tapping a
// button calls the OnMenuItemClickListener with (row position, row menu, button index).
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private int swipeDirection = DIRECTION_LEFT;
    private float downX;
    private float downY;
    private int touchPosition = INVALID_POSITION;
    private boolean swiping;
    private int openPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeDirection(int swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = INVALID_POSITION;
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A drag that starts on a clickable view of a row reaches the list only if taken here.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(event)) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isSwipe(event)) {
                    swiping = true;
                    // the list stops its own press and scroll handling of this gesture
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    swiping = false;
                    float deltaX = event.getX() - downX;
                    boolean open = swipeDirection == DIRECTION_LEFT ? deltaX < 0 : deltaX > 0;
                    // The menu appears or disappears at once, with no sliding or animation. This
                    // differs from the library, where the row follows the finger during the drag
                    // and the menu opens only if the release is past half the menu's width. Here
                    // any swipe past the touch slop in the set direction opens it.
                    showMenu(open ? touchPosition : INVALID_POSITION);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    private void startTouch(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        swiping = false;
        touchPosition = pointToPosition((int) downX, (int) downY);
        if (openPosition != INVALID_POSITION && touchPosition != openPosition) {
            showMenu(INVALID_POSITION);
        }
    }

    private boolean isSwipe(MotionEvent event) {
        float deltaX = Math.abs(event.getX() - downX);
        return deltaX > touchSlop && deltaX > Math.abs(event.getY() - downY);
    }

    private void showMenu(int position) {
        openPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SwipeMenuRow) {
                ((SwipeMenuRow) getChildAt(i)).updateMenu();
            }
        }
    }

    private class SwipeMenuRow extends LinearLayout {
        private final LinearLayout menuView;
        private final SwipeMenu menu = new SwipeMenu();
        private View content;
        private int position;

        SwipeMenuRow(View content) {
            super(SwipeMenuListView.this.getContext());
            setOrientation(HORIZONTAL);
            menuView = new LinearLayout(getContext());
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            for (int index = 0; index < menu.menuItems.size(); index++) {
                menuView.addView(createItemView(menu.menuItems.get(index), index));
            }
            addView(menuView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            setContent(content);
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            TextView itemView = new TextView(getContext());
            itemView.setLayoutParams(new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            itemView.setGravity(Gravity.CENTER);
            itemView.setText(item.title);
            itemView.setTextSize(item.titleSize);
            // The title colour is read as a colour resource id. In the library, setTitleColor
            // takes a colour value, which this line would treat as a resource id.
            itemView.setTextColor(getResources().getColor(item.titleColorResId));
            itemView.setBackgroundResource(item.backgroundResId);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMenuItemClickListener == null
                            || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        showMenu(INVALID_POSITION);
                    }
                }
            });
            return itemView;
        }

        void setContent(View newContent) {
            if (newContent == content) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = newContent;
            ViewGroup.LayoutParams params = content.getLayoutParams();
            addView(content, 0, new LinearLayout.LayoutParams(0,
                    params == null ? LayoutParams.WRAP_CONTENT : params.height, 1));
        }

        void updateMenu() {
            // Hiding uses GONE, so the row content takes the whole width again. The library
            // instead slides the content back over the menu.
            menuView.setVisibility(position == openPosition ? VISIBLE : GONE);
        }
    }

    private class SwipeMenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuRow row = (SwipeMenuRow) convertView;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                row = new SwipeMenuRow(content);
            } else {
                row.setContent(content);
            }
            row.position = position;
            row.updateMenu();
            return row;
        }

        @Override public ListAdapter getWrappedAdapter() { return adapter; }
        @Override public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return adapter.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return adapter.getCount(); }
        @Override public Object getItem(int position) { return adapter.getItem(position); }
        @Override public long getItemId(int position) { return adapter.getItemId(position); }
        @Override public boolean hasStableIds() { return adapter.hasStableIds(); }
        @Override public int getItemViewType(int position) { return adapter.getItemViewType(position); }
        @Override public int getViewTypeCount() { return adapter.getViewTypeCount(); }
        @Override public boolean isEmpty() { return adapter.isEmpty(); }
    }
}
