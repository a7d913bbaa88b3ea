/*
 * Shows the drivers who have grabbed one goods order, in a pull-to-refresh list. onCreate reads
 * the order id from the intent, sets up the header and list in initview, then initdata posts the
 * stored user token and that id to the server. The network callback replaces the list and its
 * adapter, or shows a load-failure toast. Pulling down and pulling up send the same request, so
 * the list is reloaded whole each time rather than paged. onResume reapplies the translucent
 * status bar whenever the screen is shown.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.adapter.PickDriverAdapter;
import com.peltaza.owner.main.paser.Order_pick_driverPaser;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.task.NetworkService;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Driver_receive_order;

import java.util.ArrayList;

public class OrderUndoPickDriverActivity extends Activity implements View.OnClickListener{
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.lv_pick_driver)
    PullToRefreshListView lvPickDriver;
    /**
     * A new adapter is built on each successful load; this one is never updated in place.
     */
    private PickDriverAdapter adapter;
    private Context context;
    private String order_id;
    private RequestParams params;
    private NetworkService<ArrayList<Driver_receive_order>> service;
    private String url;
    /**
     * Holds the last non-null result; a failed or empty-handed load keeps the previous one on
     * screen.
     */
    ArrayList<Driver_receive_order> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_undo_pick_driver);
        ButterKnife.bind(this);
        context = this;
        // Read once here; every later refresh sends this same id.
        order_id = getIntent().getStringExtra("id");
        // initview must run first, because the load's callback calls onRefreshComplete and
        // setAdapter on the list it configures.
        initview();
        initdata();
    }

    /**
     * Builds a new RequestParams and a new NetworkService on each call, so every refresh issues
     * its own independent POST.
     */
    private void initdata() {
        url = "https://api.freight-app.example/index.php/api/goodsOrder/getGrabDrivers";
        params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("goods_order_id",order_id);
        service = new NetworkService<ArrayList<Driver_receive_order>>("", new NetworkService.NetworkListener<ArrayList<Driver_receive_order>>() {
            @Override
            public void onReceiveResult(ArrayList<Driver_receive_order> result, String msg) {
                // The refresh is ended on both the success and failure paths, so the pull
                // indicator stops whatever the outcome.
                lvPickDriver.onRefreshComplete();
                // A null result leaves the current list and adapter as they are.
                if (result != null) {
                    list = result;
                    adapter = new PickDriverAdapter(list,context);
                    lvPickDriver.setAdapter(adapter);
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                lvPickDriver.onRefreshComplete();
                Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
            }
        });
        service.configContext(context);
        service.configAnalyze(new Order_pick_driverPaser());
        service.postSubmit(url, params);
        service.configJsonKey("driver_receive_order");
    }

    private void initview(){
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("选择司机");
        // The empty view is shown while the list has no adapter or no rows, including before the
        // first load completes.
        lvPickDriver.setEmptyView(findViewById(R.id.tv_empty));
        // BOTH allows pulling from the top and from the bottom; both handlers below reload the
        // full list through initdata.
        lvPickDriver.setMode(PullToRefreshBase.Mode.BOTH);
        lvPickDriver.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow registers this activity as its click listener, so only that id is
        // handled.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * On KitKat and later, ORs the translucent-status flag into the window's attributes; the tint
     * manager is then enabled with resource id 0 on every version.
     */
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
        // Runs on every resume; OR-ing a flag that is already set leaves the attributes unchanged.
        setTranslucentStatus();
    }
}
