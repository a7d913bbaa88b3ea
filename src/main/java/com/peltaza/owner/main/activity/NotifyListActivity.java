/*
 * Shows the shipper's messages fetched from getMessages and keeps them current. onResume and each
 * pull-down call initdata, which replaces the shared list only on a non-null result. A tap first
 * sends readMessage, then opens the order screen matching the message's view type. readMessage
 * flips the row's read flag in place once the server answers code 100, and the inner adapter
 * renders every row from that same list.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.peltaza.owner.R;
import com.peltaza.owner.main.MyApplication;
import com.peltaza.owner.main.adapter.TextRowAdapter;
import com.peltaza.owner.main.base.Constant;
import com.peltaza.owner.main.paser.Shipper_messagesPaser;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.task.NetworkService;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Shipper_messages;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message centre: the shipper's pushed messages, newest first, unread ones marked; a tap marks
 * the message read and opens its order in the detail screen that goods_order_push_view_type names
 * ("1" not performed, "2" in progress, "3" history).
 */
public class NotifyListActivity extends Activity {
    private Context context;
    private PullToRefreshListView lv;
    /**
     * Shared by the adapter, the click handler and initdata. It is refilled in place and never
     * reassigned, so the adapter always sees the current rows.
     */
    private ArrayList<Shipper_messages> list = new ArrayList<Shipper_messages>();
    /**
     * Initialised after list because fields initialise in declaration order, and the adapter's
     * constructor hands list to TextRowAdapter.
     */
    private NotifyAdapter adapter = new NotifyAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_list);
        context = this;
        initview();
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
        setTranslucentStatus();
        // Reloads on every return, so a message opened from here shows as read.
        initdata();
    }

    private void initview() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv = (PullToRefreshListView) findViewById(R.id.lv_notify_list);
        lv.setEmptyView(findViewById(R.id.tv_empty));
        // Refresh is by pull-down only; no further pages are loaded.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv.setAdapter(adapter);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                initdata();
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the pull-to-refresh header row, so data rows start at 1.
                Shipper_messages message = list.get(position - 1);
                readMessage(message);
                String viewType = message.getGoods_order_push_view_type();
                // Any view type other than "2" or "3", including null, opens
                // OrderUndoInfoActivity.
                Intent i = new Intent(context, "2".equals(viewType) ? OrderDoInfoActivity.class
                        : "3".equals(viewType) ? OrderHistoryInfoActivity.class : OrderUndoInfoActivity.class);
                // The order id is passed under the "order_num" extra.
                i.putExtra("order_num", message.getGoods_order_id());
                startActivity(i);
            }
        });
    }

    private void initdata() {
        RequestParams params = new RequestParams();
        params.add("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        // NetworkService posts the token, parses the reply with Shipper_messagesPaser and delivers
        // the array found under "shipper_messages".
        NetworkService<ArrayList<Shipper_messages>> service = new NetworkService<ArrayList<Shipper_messages>>("", new NetworkService.NetworkListener<ArrayList<Shipper_messages>>() {
            @Override
            public void onReceiveResult(ArrayList<Shipper_messages> result, String msg) {
                // The refresh indicator stops on both success and failure.
                lv.onRefreshComplete();
                // A null result keeps the rows already on screen.
                if (result != null) {
                    list.clear();
                    list.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                lv.onRefreshComplete();
                // Code 20003 means the token was rejected. Only the login flag is cleared; no
                // screen is opened from here.
                if (code == 20003) {
                    Toast.makeText(context, "验证失败，重新登录", Toast.LENGTH_SHORT).show();
                    MyApplication.islogin = false;
                }
            }
        });
        service.configContext(context);
        service.configAnalyze(new Shipper_messagesPaser());
        service.configJsonKey("shipper_messages");
        service.postSubmit(Constant.HTTP_DOMAIN + "/index.php/api/shipper/getMessages", params);
    }

    /**
     * Tells the server the message is read; on success the row shows it at once.
     */
    private void readMessage(final Shipper_messages message) {
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        // Identifies the message by its own id, not by its order.
        params.put("id", message.getId());
        new AsyncHttpClient().post(context, Constant.HTTP_DOMAIN + "/index.php/api/shipper/readMessage", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Only code 100 marks the row. On other codes it stays unread until the reload
                    // in onResume.
                    if (new JSONObject(responseString).getInt("code") == 100) {
                        message.setIs_read("1");
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Rows of title, time, text, order number and destination; unread ones carry the 未读 mark
     * and a black title, read ones a gray title.
     */
    private class NotifyAdapter extends TextRowAdapter<Shipper_messages> {
        NotifyAdapter() {
            super(list, NotifyListActivity.this, R.layout.item_listview_notify);
        }

        @Override
        protected void bind(View convertView, Shipper_messages message) {
            // Only "0" counts as unread; any other value, including null, renders as read.
            boolean unread = "0".equals(message.getIs_read());
            convertView.findViewById(R.id.tv_notify_unread).setVisibility(unread ? View.VISIBLE : View.GONE);
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_notify_title);
            tvTitle.setText(message.getMsg_title());
            tvTitle.setTextColor(getResources().getColor(unread ? R.color.black : R.color.gray));
            ((TextView) convertView.findViewById(R.id.tv_notify_time)).setText(message.getPush_time());
            ((TextView) convertView.findViewById(R.id.tv_notify_msg)).setText(message.getMsg());
            ((TextView) convertView.findViewById(R.id.tv_notify_order)).setText("订单号：" + message.getGoods_order_sn());
            ((TextView) convertView.findViewById(R.id.tv_notify_destination)).setText("目的地：" + message.getDestination());
        }
    }
}
