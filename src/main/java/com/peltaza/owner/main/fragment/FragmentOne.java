/*
 * Lists orders from one server endpoint ten at a time in a pull-to-refresh list and opens a detail
 * screen for a tapped order. Every resume, pull-down and pull-up sets data_type and page and then
 * calls initdata, whose callback reads data_type again to decide between replacing the adapter and
 * appending a page to lists. page, data_type, lists and adapter are thus shared between each
 * request and its response. Coming back from the detail screen reloads the first page through
 * initdatacallback.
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
import com.peltaza.owner.main.activity.OrderUndoInfoActivity;
import com.peltaza.owner.main.adapter.OrderUndoAdapter;
import com.peltaza.owner.main.paser.OrdersPaser;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.task.NetworkService;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Orders;

import java.util.ArrayList;
import java.util.List;

public class FragmentOne extends Fragment {
    private Context context;
    private List<Orders> list;
    private PullToRefreshListView lv;
    private String url;
    private RequestParams params;
    /**
     * Read once in onCreateView from the "user" preferences; every request sends it as
     * access_token.
     */
    private String token;
    private int page = 1;
    /**
     * 0 for the load on resume, 1 for pull-down, 2 for pull-up; the callback reads it when the
     * response arrives, so it must be set before initdata runs.
     */
    private int data_type = 0;
    private OrderUndoAdapter adapter;
    private NetworkService<ArrayList<Orders>> service;
    /**
     * Accumulates the pages received since the last first page; list holds only the latest response.
     */
    private List<Orders> lists = new ArrayList<Orders>();
    /**
     * Request code for the detail screen; onActivityResult reloads whatever code and result come
     * back.
     */
    private int request_delete = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_one,container, false);
        context = getActivity();
        token= SharedPreferenceUtil.getSharedPreferences(context,"user","token");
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

    private void initview(View v){
        lv=(PullToRefreshListView)v.findViewById(R.id.lv_order_one);
        lv.setEmptyView(v.findViewById(R.id.tv_empty));
        // BOTH allows pulling either way; an empty pull-up page narrows it to pull-down only, and
        // the next pull-down result restores BOTH.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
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
                // page is advanced before the request, so from page 1 the first pull-up asks for
                // page 2; if that fails, onFailure steps it back to 1.
                page++;
                initdata();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row as shown; the list counts the pull-to-refresh header row as position 0.
                Orders o= (Orders) parent.getItemAtPosition(position);
                Intent i=new Intent(context, OrderUndoInfoActivity.class);
                i.putExtra("order_num",o.getId());
                // Sends the list position, which counts the header row, so the first order goes
                // out as 1.
                i.putExtra("id",position);
                startActivityForResult(i,request_delete);
            }
        });
    }
    private void initdata() {
        url = "https://dev.api.example/index.php/api/goodsOrder/getNotPerformedOrder";
        params = new RequestParams();
        params.add("access_token", token);
        // data_type 0 sends no page parameter; only the pulls name a page.
        if (data_type == 1) {
            params.add("page", "1");
        } else if (data_type == 2) {
            params.add("page", String.valueOf(page));
        }
        params.add("page_size", "10");
        // The callback reads data_type and page at the time the response arrives, not as they were
        // when this request was built.
        service = new NetworkService<ArrayList<Orders>>("", new NetworkService.NetworkListener<ArrayList<Orders>>() {


            @Override
            public void onReceiveResult(ArrayList<Orders> result, String msg) {
                if (result != null) {
                    list = result;
                    lv.onRefreshComplete();
                    if (data_type == 0) {
                        // lists becomes the response object itself, so later pull-ups append into
                        // it.
                        lists = list;
                        adapter = new OrderUndoAdapter(list, context);
                        lv.setAdapter(adapter);
                    } else if (data_type == 1) {
                        lists = list;
                        lv.setMode(PullToRefreshBase.Mode.BOTH);
                        adapter = new OrderUndoAdapter(list, context);
                        lv.setAdapter(adapter);
                    } else if (data_type == 2) {
                        // An empty page means there is no more data: show what was accumulated,
                        // reset page to 1 and switch off pull-up until a pull-down.
                        if (result.size() <= 0) {
                            list = lists;
                            adapter.notifyList(list);
                            Toast.makeText(context, R.string.order_list_nomore, Toast.LENGTH_LONG).show();
                            page = 1;
                            lv.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
                        } else {
                            // With ten orders per page, after a successful pull-up for page 2
                            // lists holds up to 20 orders, and the adapter is given the whole set.
                            lists.addAll(list);
                            adapter.notifyList(lists);
                        }
                    }
                } else {
                    // A null result takes the failure path, which ends the refresh and steps back
                    // a pull-up's page.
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
        service.configAnalyze(new OrdersPaser());
        service.postSubmit(url, params);
        service.configJsonKey("orders");
    }
    /**
     * Requests page 1 with page_size 10, but its callback only swaps in a new adapter on success
     * and only reacts to 20003 on failure; it leaves data_type, page and the pull mode as they
     * were.
     */
    private void initdatacallback() {
        url = "https://dev.api.example/index.php/api/goodsOrder/getNotPerformedOrder";
        params = new RequestParams();
        params.add("access_token", token);
        params.add("page", "1");
        params.add("page_size", "10");
        service = new NetworkService<ArrayList<Orders>>("", new NetworkService.NetworkListener<ArrayList<Orders>>() {


            @Override
            public void onReceiveResult(ArrayList<Orders> result, String msg) {
                if (result != null) {
                    list = result;
                    adapter = new OrderUndoAdapter(list, context);
                    lv.setAdapter(adapter);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == 20003) {
                    Toast.makeText(context, "验证失败，重新登录", Toast.LENGTH_SHORT).show();
                    MyApplication.islogin = false;

                }
            }
        });
        service.configContext(context);
        service.configAnalyze(new OrdersPaser());
        service.postSubmit(url, params);
        service.configJsonKey("orders");
    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // Runs for any result from this fragment's started activities, without checking
        // requestCode or resultCode.
        initdatacallback();
        super.onActivityResult(requestCode, resultCode, data);
    }
    private  void setTranslucentStatus(){
        // From API 19 the translucent-status flag is ORed into the window's current flags so the
        // other flags stay set; the tint setup below runs on every version, and onResume applies
        // both each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            Window win=getActivity().getWindow();
            WindowManager.LayoutParams winParams=win.getAttributes();
            final int bits= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags|=bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(getActivity());
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//通知栏所需颜色
    }
}
