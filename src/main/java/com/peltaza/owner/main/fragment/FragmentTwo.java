/*
 * Lists orders from a third order endpoint ten at a time in a pull-to-refresh list, parsed with
 * Orders_DoPaser into Order_Do objects, and opens a detail screen for a tapped order. Every field
 * is static, so all instances share one context, list view, adapter and paging state. initdata is
 * a public static method that needs no instance but only works once onCreateView has set context,
 * token and lv. onResume and the pulls set data_type and page before calling initdata, whose
 * callback reads them to replace or extend lists.
 */
package com.peltaza.owner.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.MyApplication;
import com.peltaza.owner.main.activity.OrderDoInfoActivity;
import com.peltaza.owner.main.adapter.OrderDoAdapter;
import com.peltaza.owner.main.paser.Orders_DoPaser;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.task.NetworkService;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Order_Do;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class FragmentTwo extends Fragment {
    /**
     * Static: each onCreateView overwrites context and lv for every instance, and the callbacks
     * use whichever were set last.
     */
    public static Context context;
    public static List<Order_Do> list;
    private static PullToRefreshListView lv;
    public static RequestParams params;
    public static String token;
    public static OrderDoAdapter adapter;
    public static NetworkService<ArrayList<Order_Do>> service;
    public static List<Order_Do> lists = new ArrayList<Order_Do>();
    public static String url;
    public static int page = 1;
    /**
     * 0 for the resume load, 1 for pull-down, 2 for pull-up; it is public, and the callback reads
     * its value when the response arrives.
     */
    public static int data_type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_two, container, false);
        context = getActivity();
        // Stored in a static field, so the token read by the latest onCreateView is the one every
        // instance sends.
        token = SharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        initview(v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTranslucentStatus();
        // Runs on every resume and reloads page 1 as the first load does, whatever pull came before.
        data_type = 0;
        page = 1;
        initdata();
    }

    private void initview(View v) {
        lv = (PullToRefreshListView) v.findViewById(R.id.lv_order_two);
        // Both pulls are allowed at first; an empty pull-up page switches to pull-down only until
        // the next pull-down result.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("1");
                 // position counts the header row, so the first order is at position 1 and maps to
                 // lists.get(0).
                 Order_Do o= lists.get(position-1);
                Intent i=new Intent(context, OrderDoInfoActivity.class);
                i.putExtra("order_num",o.getId());
                startActivity(i);
            }
        });
        lv.setEmptyView(v.findViewById(R.id.tv_empty));
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                data_type = 1;
                page = 1;
                initdata();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                data_type = 2;
                // From page 1 the first pull-up requests page 2; if it fails, onFailure puts page
                // back to 1.
                page++;
                initdata();
            }
        });
    }

    public static void initdata() {
        url = "https://dev.api.example/index.php/api/goodsOrder/getStartedOrder";
        params = new RequestParams();
        params.add("access_token", token);
        // The resume load sends no page parameter; only the pulls name one.
        if (data_type == 1) {
            params.add("page", "1");
        } else if (data_type == 2) {
            params.add("page", String.valueOf(page));
        }
        params.add("page_size", "10");
        // The callback is an anonymous class inside a static method, so it reaches the static
        // fields directly rather than through a fragment instance.
        service = new NetworkService<ArrayList<Order_Do>>("", new NetworkService.NetworkListener<ArrayList<Order_Do>>() {
            @Override
            public void onReceiveResult(ArrayList<Order_Do> result, String msg) {
                if (result != null) {
                    list = result;
                    lv.onRefreshComplete();
                    if (data_type == 0) {
                        // lists becomes the response object itself, so later pull-ups append into
                        // it and item taps read from it.
                        lists = list;
                        adapter = new OrderDoAdapter(list, context);
                        lv.setAdapter(adapter);
                    } else if (data_type == 1) {
                        // Pull-down starts again from the fresh first page.
                        lists = list;
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                        adapter = new OrderDoAdapter(list, context);
                        lv.setAdapter(adapter);
                    } else if (data_type == 2) {
                        // An empty page means there is no more data: show the accumulated rows,
                        // reset page to 1 and switch off pull-up until a pull-down.
                        if (result.size() <= 0) {
                            list = lists;
                            adapter.notifyList(list);
                            Toast.makeText(context, R.string.order_list_nomore, Toast.LENGTH_LONG).show();
                            page = 1;
                            lv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                        } else {
                            // With ten per page, after page 2 arrives lists holds up to 20 orders
                            // and the adapter is given all of them.
                            lists.addAll(list);
                            adapter.notifyList(lists);
                        }
                    }
                } else {
                    // A null result takes the failure path: the refresh ends and a pull-up's page
                    // is stepped back.
                    onFailure(NetworkService.ERROR_CODO, msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure ends the refresh, and a failed pull-up asks for the same page again.
                // 20003 is treated as failed verification and the user is marked logged out; other
                // failure codes show the load failure.
                lv.onRefreshComplete();
                if (data_type == 2) {
                    page--;
                }
                if (code == 20003) {
                    Toast.makeText(context, "验证失败，重新登录", Toast.LENGTH_SHORT).show();
                    MyApplication.islogin = false;

                } else {
                    Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
        service.configContext(context);
        service.configAnalyze(new Orders_DoPaser());
        service.postSubmit(url, params);
        service.configJsonKey("orders");
    }

    /**
     * From API 19 the translucent-status flag is ORed into the window's existing flags; the tint
     * setup runs on every version, and onResume repeats both.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getActivity().getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(getActivity());
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//通知栏所需颜色
    }
}
