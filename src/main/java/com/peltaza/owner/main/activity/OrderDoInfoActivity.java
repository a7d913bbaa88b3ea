/*
 * Shows one running goods order. It fetches the order from the server and lets the user advance
 * its state. onCreate shows a progress dialog and starts a POST for the order named by the
 * "order_num" intent extra. The response handler parses the order with Gson and writes it into the
 * views, saving the status and the four route coordinates in fields. onClick later reads those
 * fields to open the map screen or to send a shipped or finished request. Clicks that arrive
 * before the order loads find null fields and do nothing, or show a toast.
 */
package com.peltaza.owner.main.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.util.ToastUtil;
import com.peltaza.owner.main.vo.Order;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//订单执行中的详情页面
public class OrderDoInfoActivity extends Activity implements View.OnClickListener{
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    //订单详情
    @Bind(R.id.iv_order_do_ico)
    ImageView ivOrderDoIco;
    @Bind(R.id.iv_order_do_info_people_auth)
    ImageView ivOrderDoInfoPeopleAuth;
    @Bind(R.id.iv_order_do_info_car_auth)
    ImageView ivOrderDoInfoCarAuth;
    /**
     * These are declared as ImageViews. initstar swaps their drawables to draw a rating from zero
     * to five stars.
     */
    @Bind(R.id.ll_star1)
    ImageView llStar1;
    @Bind(R.id.ll_star2)
    ImageView llStar2;
    @Bind(R.id.ll_star3)
    ImageView llStar3;
    @Bind(R.id.ll_star4)
    ImageView llStar4;
    @Bind(R.id.ll_star5)
    ImageView llStar5;
    @Bind(R.id.tv_order_do_list_driver)
    TextView tvOrderDoListDriver;
    @Bind(R.id.tv_order_do_list_car_type)
    TextView tvOrderDoListCarType;
    @Bind(R.id.tv_order_do_list_distance)
    TextView tvOrderDoListDistance;
    @Bind(R.id.iv_order_do_call)
    ImageView ivOrderDoCall;
    @Bind(R.id.tv_order_do_list_arrive_time)
    TextView tvOrderDoListArriveTime;

    //送货单
    @Bind(R.id.tv_order_do_list_cat_name)
    TextView tvOrderDoListCatName;
    @Bind(R.id.tv_order_do_list_start)
    TextView tvOrderDoListStart;
    @Bind(R.id.tv_order_do_list_end)
    TextView tvOrderDoListEnd;
    @Bind(R.id.tv_order_do_list_consignee)
    TextView tvOrderDoListConsignee;
    @Bind(R.id.tv_order_do_list_consignee_phone)
    TextView tvOrderDoListConsigneePhone;
    @Bind(R.id.iv_order_do_cat_pic1)
    ImageView ivOrderDoCatPic1;
    @Bind(R.id.iv_order_do_state_ico)
    ImageView ivOrderDoStateIco;

    /**
     * Timeline markers: at most one of these four is VISIBLE at a time, chosen by the order status
     * in the success handler.
     */
    @Bind(R.id.iv_order_info_place_order_time)
    ImageView ivOrderInfoPlaceOrderTime;
    @Bind(R.id.iv_order_info_sure_take_time)
    ImageView ivOrderInfoSureTakeTime;
    @Bind(R.id.iv_order_info_sure_arrive_time)
    ImageView ivOrderInfoSureArriveTime;
    @Bind(R.id.iv_order_info_sure_get_time)
    ImageView ivOrderInfoSureGetTime;

    @Bind(R.id.tv_order_info_place_order_time)
    TextView tvOrderInfoPlaceOrderTime;
    @Bind(R.id.tv_order_info_sure_get_time)
    TextView tvOrderInfoSureGetTime;
    @Bind(R.id.tv_order_info_sure_take_time)
    TextView tvOrderInfoSureTakeTime;
    @Bind(R.id.tv_order_info_sure_arrive_time)
    TextView tvOrderInfoSureArriveTime;


    /**
     * This one button does two jobs. Its label and its request depend on the status field when it
     * is clicked.
     */
    @Bind(R.id.btn_order_do_map_line)
    Button btnOrderDoMapLine;
    @Bind(R.id.tv_order_do_state_info)
    TextView tvOrderDoStateInfo;
    @Bind(R.id.tv_order_do_deliver_time)
    TextView tvOrderDoDeliverTime;
    @Bind(R.id.tv_sure)
    TextView tvSure;

    private Context context;

    @Bind(R.id.rl_order_do_show_map_info)
    RelativeLayout rlOrderDoShowMapInfo;
    /**
     * Holds the "order_num" extra. It is sent as goods_order_id when loading and as the id extra
     * to the map screen.
     */
    private String order_sn;
    /**
     * Null until the load succeeds. The call listener and the action requests read its fields.
     */
    private Order order;
    /**
     * The status code string from the loaded order. The action button sets it to "20" after a
     * successful shipped request. It stays null if the load never succeeds.
     */
    private String status;
    /**
     * Set to null by dismissPd, so a non-null value means the dialog is still showing.
     */
    private ProgressDialog pd;
    /**
     * These stay null until the success handler fills them. The map click checks all four before
     * opening the map.
     */
    private String order_start_lat;
    private String order_start_lon;
    private String order_end_lat;
    private String order_end_lon;

    @Bind(R.id.tv_order_do_info_remark) TextView tvOrderDoInfoRemark;

    /**
     * The order of steps matters. The layout must be set before ButterKnife.bind, and the views
     * must be bound before the dialog and request whose callbacks write to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_do_info);
        context = this;
        ButterKnife.bind(this);
        // The dialog is shown before the request starts. It closes only through dismissPd, which
        // runs once the loaded order has been written into the views, when the request fails, or
        // when Back is pressed while it is showing.
        pd = ProgressDialog.show(context, null, "请稍等...");
        // The listener catches Back while the dialog has focus, so the user can dismiss the wait
        // without leaving the page. The request keeps running and may still fill the views later.
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK ) {
                    dismissPd();
                }
                // Returning false leaves the key event unconsumed, so the dialog's own key
                // handling still runs.
                return false;
            }
        });
        // 从服务器接收数据，进行数据填充
        initdata();

        // initdata only starts an asynchronous request, so the click listeners set here are in
        // place before its handler can run.
        initview();

    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("货物详情-执行中");
        rlOrderDoShowMapInfo.setOnClickListener(this);
        btnOrderDoMapLine.setOnClickListener(this);

    }

    /**
     * Does nothing when the extra is absent. In that case the dialog stays up until Back is
     * pressed.
     */
    private void initdata() {
        order_sn = getIntent().getStringExtra("order_num");
        if (order_sn != null) {
            String url ="https://dev.api.example/index.php/api/goodsOrder/getStartedOrderInfo";
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The access token comes from the "user" preferences under "token", and the same
            // lookup is used for every request in this class.
            params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
            params.put("goods_order_id",order_sn);

            client.post(context, url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The activity may be finishing when the response arrives. Skipping then
                    // avoids writing into views of a screen that is closing.
                    if (isFinishing()) {
                        return;
                    }
                    // The body is decoded with the platform default charset before it is parsed as
                    // JSON.
                    String result = new String(responseBody);
                    try {
                        JSONObject object = new JSONObject(result);
                        // getString returns the order's JSON text even when "order" is a nested
                        // object, and Gson then maps that text onto Order. A missing key throws
                        // JSONException, which shows the failure toast.
                        String order_str = object.getString("order");
                        Gson gson = new Gson();
                        order = gson.fromJson(order_str, Order.class);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissPd();
                        Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only codes "10" and "20" set this label. Other codes leave it as the layout
                    // defines it.
                    String state = order.getOrder_status();
                    //大订单状态
                    if (state.equals("10")) {
                        tvOrderDoStateInfo.setText("司机未取货");
                    }else if (state.equals("20")) {
                        tvOrderDoStateInfo.setText("司机已经取货");
                    }


                    //司机信息
                    if(order.getIs_realname_auth().equals("0")){
                        ivOrderDoInfoPeopleAuth.setImageResource(R.drawable.ic_findcar_people_auth_normal);
                    }else {
                        ivOrderDoInfoPeopleAuth.setImageResource(R.drawable.ic_findcar_people_auth);
                    }
                    if(order.getIs_truck_auth().equals("0")){
                        ivOrderDoInfoCarAuth.setImageResource(R.drawable.ic_findcar_car_auth_normal);
                    }else {
                        ivOrderDoInfoCarAuth.setImageResource(R.drawable.ic_findcar_car_auth);
                    }
                    // The rank must be a decimal integer string. For example, "3" becomes 3, which
                    // fills the first three stars.
                    initstar(Integer.parseInt(order.getDriver_rank()));
                    tvOrderDoDeliverTime.setText(order.getLeave_delivered_time_days());
                    tvOrderDoListDriver.setText(order.getDriver_name());
                    tvOrderDoListCarType.setText("车型:"+order.getTruck_category_name());
                    // The picture is loaded only when a path is present. Otherwise the icon keeps
                    // its layout image. A failed load shows the default icon instead.
                    if(!StringUtil.isEmpty(order.getDriver_pic_thumbnail_path())){
                        Glide.with(context).load(order.getDriver_pic_thumbnail_path()).error(R.drawable.ic_default_icon).into(ivOrderDoIco);
                    }
                    tvOrderDoListDistance.setText("车牌:"+ order.getLicense_plate());
                    // The call button gets its listener only after the order arrives, so taps
                    // before that do nothing. It dials the driver's phone number.
                    ivOrderDoCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL dials at once rather than opening the dialer, which is
                            // why it needs CALL_PHONE.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + order.getMobile());
                            intent.setData(data);
                            // Without the permission, this tap asks for it with request code 1 and
                            // returns without calling. A later tap, once the permission is
                            // granted, places the call.
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(OrderDoInfoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                return;
                            }
                            startActivity(intent);

                        }
                    });
                    tvOrderDoListArriveTime.setText(order.getDelivery_date());

                    //list内容显示
                    tvOrderDoListCatName.setText(order.getGoods_name());
                    tvOrderDoListStart.setText(order.getOrigin_detailed_address());
                    tvOrderDoListEnd.setText(order.getDestination_detailed_address());
                    tvOrderDoListConsignee.setText(order.getConsignee());
                    tvOrderDoListConsigneePhone.setText(order.getConsignee_phone());

                    // Stored in a field so that onClick can choose the action from the status the
                    // server last reported.
                    status=order.getOrder_status();

                    // Each status shows the marker of its latest step and fills in the times
                    // reached so far. For example, "25" fills the publish, pick-up and arrive
                    // times and marks the arrive step. "-10" hides every marker and sets no times.
                    // Unknown codes change nothing.
                    if (status.equals("10")) {//待提货
                        ivOrderInfoPlaceOrderTime.setVisibility(View.VISIBLE);
                        tvOrderInfoPlaceOrderTime.setText(order.getPublish_time());
                        ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                    } else if (status.equals("20")) {//待送货
                        ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                        tvOrderInfoPlaceOrderTime.setText(order.getPublish_time());
                        ivOrderInfoSureTakeTime.setVisibility(View.VISIBLE);
                        tvOrderInfoSureTakeTime.setText(order.getPick_up_time());
                        ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                    } else if (status.equals("25")) {//待收货
                        ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureArriveTime.setVisibility(View.VISIBLE);
                        tvOrderInfoPlaceOrderTime.setText(order.getPublish_time());
                        tvOrderInfoSureTakeTime.setText(order.getPick_up_time());
                        tvOrderInfoSureArriveTime.setText(order.getArrive_time());
                        ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                    } else if (status.equals("30")) {//已货毕
                        ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureGetTime.setVisibility(View.VISIBLE);
                        tvOrderInfoPlaceOrderTime.setText(order.getPublish_time());
                        tvOrderInfoSureTakeTime.setText(order.getPick_up_time());
                        tvOrderInfoSureArriveTime.setText(order.getArrive_time());
                        tvOrderInfoSureGetTime.setText(order.getSign_time());
                    }else if (status.equals("-10")) {//已取消
                        ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                    }

                    // Any status other than "10", including "30" and "-10", gets the receive label
                    // and the transport icon. Clicking then acts only for "20" or "25".
                    if(status.equals("10")){//展示点击待提货状态
                        btnOrderDoMapLine.setText("确认发货");
                        ivOrderDoStateIco.setImageResource(R.drawable.ic_order_ready);

                    }else {//展示待签收状态
                        btnOrderDoMapLine.setText("确认收货");
                        ivOrderDoStateIco.setImageResource(R.drawable.ic_order_transport);
                    }

                    // Only the first picture's thumbnail is shown. An empty list leaves the
                    // layout's image in place.
                    List<Order.GoodsOrderPicsEntity> goods_pic=order.getGoods_order_pics();
                    if(goods_pic.size()>0){
                        Glide.with(context).load(goods_pic.get(0).getPic_thumbnail_path()).error(R.drawable.ic_default_box).into(ivOrderDoCatPic1);
                    }

                    tvOrderDoInfoRemark.setText(order.getGoods_remark());
                    order_start_lat = order.getOrigin_latitude();
                    order_start_lon = order.getOrigin_longitude();
                    order_end_lat = order.getDestination_latitude();
                    order_end_lon = order.getDestination_longitude();
                    // The dialog closes only after every view and field is set, so the user sees
                    // the complete order once it goes away.
                    dismissPd();

                }

                // Runs for network errors and non-2xx responses. The screen stays empty apart from
                // the toast.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    dismissPd();
                    Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Every branch reads fields that only the load response fills, so clicks before the load show
     * a toast or do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_order_do_show_map_info://查看详细地理信息
                // The intent is built before the coordinate check. It is started only if all four
                // values are non-null.
                Intent intent = new Intent(context,OrderMapInfoActivity.class);
                intent.putExtra("id",order_sn);
                intent.putExtra("order_start_lat",order_start_lat);
                intent.putExtra("order_start_lon",order_start_lon);
                intent.putExtra("order_end_lat",order_end_lat);
                intent.putExtra("order_end_lon",order_end_lon);
                if(order_start_lat!= null && order_start_lon!= null && order_end_lat != null && order_end_lon !=null){
                    startActivity(intent);
                }else {
                    ToastUtil.show(context,"地理信息不足");
                }

                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_order_do_map_line:

                // Putting the constant first makes a null status simply not match, so the button
                // does nothing before the order loads.
                if("10".equals(status)){//未取货
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                    // These requests send the order's own id field, not the order_sn used for
                    // loading.
                    params.put("goods_order_id",order.getId());


                    String url ="https://dev.api.example/index.php/api/goodsOrder/doShipped";
                    client.post(context,url,params,new AsyncHttpResponseHandler(){
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // Unlike the load handler, this does not check isFinishing. It updates
                            // the button even if the page is closing.
                            String result = new String(responseBody);
                            try {
                                JSONObject object = new JSONObject(result);
                                String msg = object.getString("message");
                                int code = object.getInt("code");
                                // A code of 100 counts as success. Only then do the label and
                                // the status change. The server message is shown as a toast
                                // whatever the code.
                                if(code == 100){
                                    btnOrderDoMapLine.setText("确认收货");
                                    // Setting the status to "20" locally moves the next click to
                                    // the finish branch without reloading the order.
                                    status = "20";
                                }
                                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                        }
                    });

                }else if("20".equals(status) || "25".equals(status)){//已经取货了
                    // Statuses "20" and "25" both send the finish request. For example, status
                    // "25" after an arrival still posts here.
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                    params.put("goods_order_id",order.getId());

                    String url ="https://dev.api.example/index.php/api/goodsOrder/doFinish";
                    client.post(context,url,params,new AsyncHttpResponseHandler(){
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            String result = new String(responseBody);
                            try {
                                JSONObject object = new JSONObject(result);
                                String msg = object.getString("message");
                                int code = object.getInt("code");
                                // Success greys out the button and makes it unclickable, so no
                                // second finish request can be sent. On any other code the button
                                // stays active and only the message is shown.
                                if(code == 100){
                                    btnOrderDoMapLine.setText("已经收获");
                                    btnOrderDoMapLine.setBackgroundResource(R.color.gray);
                                    btnOrderDoMapLine.setClickable(false);
                                }
                                Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                        }
                    });

                }

                break;
        }
    }
    /**
     * Clearing pd makes repeated calls harmless. Back, the load failure and the load success can
     * each call this, and only the first one dismisses the dialog.
     */
    private void dismissPd() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * The annotation lets the API 19 flag compile without a warning. The runtime check below still
     * guards older devices.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Adds the translucent flag with |= so that flags already set on the window are kept.
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);//通知栏所需颜色
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar settings are applied again each time the page
        // comes back to the front.
        setTranslucentStatus();
    }
    /**
     * 按司机评分显示星级
     */
    private void initstar(int rank){
        // Rank 0 uses the not-selected drawable for all five stars. Ranks 1 to 5 fill that many
        // stars from the left and draw the rest as empty; for example, 4 fills stars one to four
        // and leaves star five empty. Any other value matches no case and leaves the images
        // unchanged.
        switch(rank){
            case 0:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_not_select);

                break;
            case 1:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
                break;
            case 2:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
                break;
            case 3:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_empty);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
                break;
            case 4:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_empty);
                break;
            case 5:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_full);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_full);
                break;

        }


    }
}
