/*
 * Hosts the order tabs in one container. onCreate wires the back arrow and the three tab views,
 * then shows tab 0. Each tab click calls showTab, which restyles every tab and, in one
 * transaction, adds, shows or hides each fragment by its tag "0", "1" or "2".
 */
package com.peltaza.owner.main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltaza.owner.R;
import com.peltaza.owner.main.util.SystemStatusManager;

/**
 * My orders: the tabs 未执行, 执行中 and 历史 show FragmentOne, FragmentTwo and FragmentThree. A tab's
 * fragment is added on its first selection and only hidden afterwards, so it keeps its list, and
 * results of the activities it starts reach it through FragmentActivity.
 */
public class MainFragmentActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Tab views in the order 0, 1, 2; a tab's index is also its fragment tag and picks its
     * fragment class.
     */
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_order_tab_undo),
                (TextView) findViewById(R.id.tv_order_tab_do), (TextView) findViewById(R.id.tv_order_tab_history)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Tab 0 is shown at start; a recreated activity finds its restored fragments again by tag,
        // so none is added twice.
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // The clicked view is matched by identity; a click on anything other than the three tabs
        // and the back arrow does nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment fragment = manager.findFragmentByTag(String.valueOf(i));
            // The selected tab gets a gray background and black text; the others get white with
            // green text.
            tabs[i].setBackgroundResource(i == index ? R.color.gray_dan : R.color.white);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.black : R.color.green));
            // E.g. the first tap on tab 1: tag "1" is missing, so FragmentTwo is added. Tag "0",
            // already present, is hidden, and tag "2", still absent, is skipped.
            if (i == index && fragment == null) {
                transaction.add(R.id.fl_order_content, i == 0 ? new FragmentOne() : i == 1 ? new FragmentTwo() : new FragmentThree(), String.valueOf(i));
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        // Runs the transaction at once, so a quick second tap finds the fragment just added and
        // does not add another.
        manager.executePendingTransactions();
    }

    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar is made translucent and tinted again on each resume.
        setTranslucentStatus();
    }
}
