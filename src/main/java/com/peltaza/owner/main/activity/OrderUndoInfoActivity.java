/*
 * Shows one not-yet-executed cargo order and lets the owner cancel it, notify drivers about it, or
 * go on to choose a carrier. onCreate shows a blocking progress dialog and posts the order number
 * from the intent to the detail endpoint; the success callback parses the reply into an Order,
 * fills the labels, loads the first picture and arms the carrier row. Header clicks and the notify
 * icon go through onClick, which posts to the cancel or notify endpoint with the same token and
 * order number. The progress dialog is shared state, released only through dismissPd.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Order;

import cz.msebera.android.httpclient.Header;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own header and icon views, dispatching on view id in onClick.
 */
public class OrderUndoInfoActivity extends Activity implements View.OnClickListener {

    /**
     * Blocking dialog shown while the detail request runs; dismissPd sets it to null once
     * dismissed, so it is not shown again for later requests.
     */
    private ProgressDialog pd;
    private Context context;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_order_notperform_time)
    TextView tvOrderNotperformTime;
    @Bind(R.id.tv_order_notperform_name)
    TextView tvOrderNotperformName;
    @Bind(R.id.tv_order_notperform_startaddr)
    TextView tvOrderNotperformStartaddr;
    @Bind(R.id.tv_order_notperform_endaddr)
    TextView tvOrderNotperformEndaddr;
    @Bind(R.id.tv_order_notperform_recive_people)
    TextView tvOrderNotperformRecivePeople;
    @Bind(R.id.tv_order_notperform_receive_phone)
    TextView tvOrderNotperformReceivePhone;
    @Bind(R.id.tv_order_notperform_need_car_type)
    TextView tvOrderNotperformNeedCarType;
    @Bind(R.id.tv_order_notperform_need_car_length)
    TextView tvOrderNotperformNeedCarLength;
    @Bind(R.id.tv_order_notperform_need_cat_volwei)
    TextView tvOrderNotperformNeedCatVolwei;
    @Bind(R.id.tv_order_notperform_need_cat_type)
    TextView tvOrderNotperformNeedCatType;
    @Bind(R.id.iv_order_notperform_push_cat)
    ImageView ivOrderNotperformPushCat;
    @Bind(R.id.tv_order_undo_indo_pickdriver)
    TextView tvOrderUndoIndoPickdriver;
    @Bind(R.id.rl_order_undo_pick_driver)
    RelativeLayout rlOrderUndoPickDriver;
    @Bind(R.id.iv_order_undo_info_pic)
    ImageView ivOrderUndoInfoPic;
    @Bind(R.id.rl_common_head)
    RelativeLayout rlCommonHead;
    @Bind(R.id.tv_order_notperform_startaddr_info)
    TextView tvOrderNotperformStartaddrInfo;
    @Bind(R.id.tv_order_notperform_endaddr_info)
    TextView tvOrderNotperformEndaddrInfo;
    @Bind(R.id.tv_order_undo_info_remark)
    TextView tvOrderUndoInfoRemark;
    /**
     * Filled only by a successful detail response; until then it is null.
     */
    private Order order;
    /**
     * Server id of the order, taken from the detail response and passed to the carrier-picking
     * screen; the other requests use order_sn instead.
     */
    private String order_id;
    /**
     * Order number from the launching intent's "order_num" extra, sent as goods_order_id to the
     * detail, cancel and notify endpoints.
     */
    private String order_sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the required views are not
        // found and binding throws.
        setContentView(R.layout.activity_order_undo_info);
        context=this;
        ButterKnife.bind(this);
        // Not cancelable by the back key by default, so the key listener below dismisses it;
        // otherwise it closes only when the detail request ends.
        pd = ProgressDialog.show(context, null, "请稍等...");
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // onKey fires for both key down and key up; dismissPd nulls the field, so the
                // second call does nothing.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissPd();
                }
                // Returning false leaves the key event unconsumed, so normal dialog key handling
                // still runs.
                return false;
            }
        });
        // The request is asynchronous and its callbacks are delivered later on this thread, so
        // initview finishes wiring the header before any response fills the views.
        initdata();
        initview();
    }

    private void initview() {
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setOnClickListener(this);
        // The header's confirm slot is repurposed as a cancel-order button that onClick handles
        // under tv_sure.
        tvSure.setText("取消订单");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("未执行订单");
        // Until the order loads, clicks on this row reach onClick, which has no case for its id,
        // so nothing happens; the success handler replaces this listener.
        rlOrderUndoPickDriver.setOnClickListener(this);
        ivOrderNotperformPushCat.setOnClickListener(this);
    }

    private void initdata() {
        order_sn = this.getIntent().getStringExtra("order_num");
        // Without an order number no request is made and the labels keep their layout defaults.
        if (order_sn != null) {
            String url = "https://dev.cargo-app.example/index.php/api/goodsOrder/notPerformedOrderInfo";
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
            params.put("goods_order_id", order_sn);
            client.post(context, url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The response can arrive after the user has left; returning here avoids
                    // writing to the views of a finishing screen.
                    if (isFinishing()) {
                        return;
                    }
                    // Decodes the body with the platform default charset.
                    String result = new String(responseBody);
                    String order_str = null;
                    try {
                        // The reply must be an object with an "order" key; getString turns a
                        // nested object into its JSON text, which Gson then maps onto Order. A
                        // missing key lands in the catch, which releases the dialog and reports a
                        // load failure.
                        order_str = new JSONObject(result).getString("order");
                        Gson gson = new Gson();
                        order = gson.fromJson(order_str,
                                Order.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissPd();
                        Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    tvOrderNotperformTime.setText("载货时间   " + order.getDelivery_date());
                    tvOrderNotperformName.setText("货物   " + order.getGoods_name());
                    tvOrderNotperformStartaddr.setText("起点   " +
                            order.getOrigin_province_name() + order.getOrigin_city_name());
                    tvOrderNotperformStartaddrInfo.setText(order.getOrigin_detailed_address());
                    tvOrderNotperformEndaddr.setText("终点   " +
                            order.getDestination_province_name() + order.getDestination_city_name());
                    tvOrderNotperformEndaddrInfo.setText(order.getDestination_detailed_address());
                    tvOrderNotperformRecivePeople.setText("收货人   " + order.getConsignee());
                    tvOrderNotperformReceivePhone.setText("联系电话   " + order.getConsignee_phone());
                    tvOrderNotperformNeedCarType.setText("所需车型   " + order.getTruck_category_name());
                    tvOrderNotperformNeedCarLength.setText("所需车长   " + order.getLength());
                    tvOrderNotperformNeedCatVolwei.setText("货物类型   " + order.getGoods_category_name());
                    tvOrderNotperformNeedCatType.setText("货物载重   " + order.getGoods_weight());
                    // Only the first picture's thumbnail is shown; the error drawable replaces it
                    // if loading fails, and with an empty list the image view is left as the
                    // layout defines it.
                    if (order.getGoods_order_pics().size() > 0) {
                        Glide.with(context).load(order.getGoods_order_pics().get(0).getPic_thumbnail_path())
                                .error(R.drawable.ic_add_pic)
                                .into(ivOrderUndoInfoPic);
                    }
                    tvOrderUndoInfoRemark.setText(order.getGoods_remark());
                    // Stored before the row listener is set, so a click always sends the id of the
                    // order that was just shown.
                    order_id = order.getId();
                    // Builds the driver-count line; with a count of 3 the text reads "已有 3
                    // 人接单，请选择承运人".
                    tvOrderUndoIndoPickdriver.setText("已有 "+order.getReceive_driver_count()+" 人接单，请选择承运人");
                    // Replaces the activity-wide listener set in initview; the picker is opened
                    // with the order id, and this screen finishes so back navigation skips it.
                    rlOrderUndoPickDriver.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, OrderUndoPickDriverActivity.class);
                            intent.putExtra("id", order_id);
                            startActivity(intent);
                            finish();
                        }
                    });
                    // The dialog closes only after every view has been filled, so the user never
                    // sees a half-populated screen.
                    dismissPd();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Transport or HTTP errors end here; the dialog is released and the views keep
                    // their defaults.
                    error.printStackTrace();
                    dismissPd();
                    Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; ids not listed here, such as the carrier row before the detail
        // loads, fall through with no effect.
        switch (v.getId()) {
            case R.id.iv_order_notperform_push_cat:
                AsyncHttpClient client2 = new AsyncHttpClient();
                // Unlike the detail request, both action requests disable loopj's URL encoding for
                // their client.
                client2.setURLEncodingEnabled(false);
                RequestParams params2 = new RequestParams();
                params2.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                params2.put("goods_order_id", order_sn);
                String url2 = "https://dev.cargo-app.example/index.php/api/goodsOrder/noticeDriver";
                client2.post(context, url2, params2, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        try {
                            JSONObject jo = new JSONObject(result);
                            String msg = jo.getString("message");
                            int num=jo.getInt("value");
                            Toast.makeText(context, msg+" "+num, Toast.LENGTH_LONG).show();
                            // After a reply that parses, the icon stops taking clicks for the rest
                            // of this screen's life, so drivers are notified once per visit; on
                            // failure it stays clickable for a retry.
                            ivOrderNotperformPushCat.setClickable(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                AsyncHttpClient client = new AsyncHttpClient();
                client.setURLEncodingEnabled(false);
                RequestParams params = new RequestParams();
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                params.put("goods_order_id", order_sn);
                String url = "https://dev.cargo-app.example/index.php/api/goodsOrder/cancelGoodsOrder";
                client.post(context, url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        try {
                            JSONObject jo = new JSONObject(result);
                            String msg = jo.getString("message");
                            int code=jo.getInt("code");
                            // Only code 100 counts as a successful cancel: the caller gets
                            // RESULT_OK and this screen finishes. Any other code keeps the screen
                            // open, and in both cases the server message is shown.
                            if (code==100) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                            // Runs after finish as well; the toast uses the activity context and
                            // is still displayed.
                            Toast.makeText(context, msg + " ", Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A failed cancel is only logged; the screen stays as it is with no
                        // message.
                        error.printStackTrace();
                    }
                });
                break;
        }

    }

    /**
     * Null-guarded and nulls the field after dismissing, so the back key and a late network
     * callback can both call it safely.
     */
    private void dismissPd() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * 设置状态栏透明
     */
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older versions skip the window flag
        // and only apply the tint calls.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);// 状态栏无背景
    }
    /**
     * Re-applied on every resume; OR-ing an already set flag leaves the window attributes
     * unchanged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
    }
}
