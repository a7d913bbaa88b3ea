/*
 * Shows the details of one order: it binds the layout views, shows a progress dialog, and posts
 * the order id from the "order_num" extra with the stored access token to a history endpoint. The
 * success callback parses the "order" JSON into an Order, sets the timeline markers by status,
 * fills the driver, goods and consignee views, and keeps the four coordinate strings for the map
 * screen. All clicks go through one onClick. The map row opens OrderMapInfoActivity only when the
 * coordinates are known, and the rate button builds a popup whose stars set driver_stars and whose
 * commit button posts that score. order stays null until a load succeeds, and the rate button does
 * nothing until then.
 */
package com.peltaza.owner.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.peltaza.owner.main.util.AppManager;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.util.ToastUtil;
import com.peltaza.owner.main.vo.Order;
import com.peltaza.owner.main.widget.CircleTransform;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/*
订单历史 页面
 */
public class OrderHistoryInfoActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_order_do_ico)
    ImageView ivOrderDoIco;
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

    @Bind(R.id.tv_order_do_list_start_info)
    TextView tvOrderDoListStartInfo;
    @Bind(R.id.tv_order_do_list_end_info)
    TextView tvOrderDoListEndInfo;
    @Bind(R.id.btn_order_history_pingjia)
    Button btnOrderHistoryPingjia;
    @Bind(R.id.tv_order_history_state)
    TextView tvOrderHistoryState;
    @Bind(R.id.tv_order_history_why)
    TextView tvOrderHistoryWhy;
    @Bind(R.id.iv_order_history_state_pic)
    ImageView ivOrderHistoryStatePic;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    /**
     * These five images show the driver's existing rating through initstar. They are separate from
     * star1 to star5, which live in the rating popup.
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

    /**
     * Holds the activity itself. It is assigned before any dialog, request or toast uses it.
     */
    private Context context;
    /**
     * Set to null by dismissPd, so later dismiss attempts from other paths do nothing.
     */
    private ProgressDialog pd;

    /**
     * Null until the history request parses successfully. The popup, the call button and the
     * rating all read from it.
     */
    private Order order;
    /**
     * A new popup is built each time the rate button is tapped.
     */
    private PopupWindow pop_evaluate;
    /**
     * Filled only inside initpopwindow. The star cases in onClick are reachable only from that
     * popup's listeners, so the fields are set whenever those cases run.
     */
    private ImageView star1, star2, star3, star4, star5;
    /**
     * Read from the "order_num" extra and sent as goods_order_id, both by the history request and
     * by the rating submission.
     */
    private String order_sn;
    @Bind(R.id.tv_order_history_info_remark)
    TextView tvOrderHistoryInfoRemark;
    /**
     * Stays 0 until a popup star is tapped, and is then sent as the score.
     */
    private int driver_stars = 0;

    /**
     * The four coordinates are copied from the loaded order. They stay null if loading fails,
     * which the map click checks before opening the map.
     */
    private String order_start_lat;
    private String order_start_lon;
    private String order_end_lat;
    private String order_end_lon;
    @Bind(R.id.tv_order_info_place_order_time)
    TextView tvOrderInfoPlaceOrderTime;
    @Bind(R.id.iv_order_info_place_order_time)
    ImageView ivOrderInfoPlaceOrderTime;
    @Bind(R.id.tv_order_info_sure_take_time)
    TextView tvOrderInfoSureTakeTime;
    @Bind(R.id.iv_order_info_sure_take_time)
    ImageView ivOrderInfoSureTakeTime;
    @Bind(R.id.tv_order_info_sure_arrive_time)
    TextView tvOrderInfoSureArriveTime;
    @Bind(R.id.iv_order_info_sure_arrive_time)
    ImageView ivOrderInfoSureArriveTime;
    @Bind(R.id.tv_order_info_sure_get_time)
    TextView tvOrderInfoSureGetTime;
    @Bind(R.id.iv_order_info_sure_get_time)
    ImageView ivOrderInfoSureGetTime;
    /**
     * These rows are looked up by hand in initview rather than bound. The success callback hides
     * both for a cancelled order.
     */
    private RelativeLayout rll_driver_info;
    private RelativeLayout rll_history_map;

    /**
     * The order of steps matters. The content view must exist before binding, the dialog goes up
     * before the request starts, and initview runs after initdata. The HTTP callbacks come back
     * later on the main thread, so the rows that initview looks up are already set when onSuccess
     * uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_info);
        context = this;
        ButterKnife.bind(this);
        pd = ProgressDialog.show(context, null, "请稍等...");
        // Back while the dialog is showing dismisses it and clears pd. Returning false leaves the
        // key event unconsumed.
        pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissPd();
                }
                return false;
            }
        });
        initdata();
        initview();
    }

    /**
     * The status bar setup is repeated on every resume, not only on creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
    }

    /**
     * Wires the back icon, the rate button and the map row to this activity's onClick, whose
     * switch tells them apart by view id.
     */
    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("货物详情-历史");

        btnOrderHistoryPingjia.setOnClickListener(this);
        rll_driver_info = (RelativeLayout) findViewById(R.id.rl_order_history_driver_info);
        rll_history_map = (RelativeLayout) findViewById(R.id.rl_order_history_show_map_info);
        rll_history_map.setOnClickListener(this);
    }

    /**
     * If the extra is missing, no request is made and the progress dialog stays up until back is
     * pressed.
     */
    private void initdata() {
        //获取上一次Activity传递的参数
        order_sn = getIntent().getStringExtra("order_num");

        if (order_sn != null) {
            String url = "https://dev.api.example/index.php/api/goodsOrder//getHistoryOrderInfo";
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The token is read from the "user" preferences under the key "token".
            params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context,"user","token"));
            params.put("goods_order_id", order_sn);
            client.post(context, url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // If the activity is already finishing, no views are touched. The dialog is
                    // not dismissed on this path.
                    if (isFinishing()) {
                        return;
                    }
                    Log.e("222", "111");
                    // Decoded with the platform default charset.
                    String result = new String(responseBody);
                    try {
                        // Invalid JSON or a missing "order" key throws JSONException. That path
                        // dismisses the dialog, shows the failure toast and returns, so order
                        // keeps its previous value, which is null on first load.
                        JSONObject object = new JSONObject(result);
                        String order_str = object.getString("order");
                        Gson gson = new Gson();
                        order = gson.fromJson(order_str, Order.class);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissPd();
                        Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // 订单状态
                    String state = order.getOrder_status();
                    // Each known status marks one step on the timeline and fills in the times
                    // reached so far. For example, "25" fills the publish, pick-up and arrive
                    // times and shows only the arrive marker. "-10" hides all four markers and
                    // fills no times. Any other status leaves the timeline as laid out.
                    if (state.equals("10")) {
                        ivOrderInfoPlaceOrderTime.setVisibility(View.VISIBLE);
                        tvOrderInfoPlaceOrderTime.setText(order.getPublish_time());
                        ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                    } else if (state.equals("20")) {
                        ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                        tvOrderInfoPlaceOrderTime.setText(order.getPublish_time());
                        ivOrderInfoSureTakeTime.setVisibility(View.VISIBLE);
                        tvOrderInfoSureTakeTime.setText(order.getPick_up_time());
                        ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                    } else if (state.equals("25")) {
                        ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureArriveTime.setVisibility(View.VISIBLE);
                        tvOrderInfoPlaceOrderTime.setText(order.getPublish_time());
                        tvOrderInfoSureTakeTime.setText(order.getPick_up_time());
                        tvOrderInfoSureArriveTime.setText(order.getArrive_time());
                        ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                    } else if (state.equals("30")) {
                        ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureGetTime.setVisibility(View.VISIBLE);
                        tvOrderInfoPlaceOrderTime.setText(order.getPublish_time());
                        tvOrderInfoSureTakeTime.setText(order.getPick_up_time());
                        tvOrderInfoSureArriveTime.setText(order.getArrive_time());
                        tvOrderInfoSureGetTime.setText(order.getSign_time());
                    } else if (state.equals("-10")) {
                        ivOrderInfoPlaceOrderTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureTakeTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureArriveTime.setVisibility(View.INVISIBLE);
                        ivOrderInfoSureGetTime.setVisibility(View.INVISIBLE);
                    }

                    //不同状态将相关按钮和布局隐藏
                    if (state.equals("-10")) {
                        tvOrderHistoryState.setText("订单已经取消");
                        ivOrderHistoryStatePic.setImageResource(R.drawable.ic_order_closed);
                        rll_driver_info.setVisibility(View.GONE);
                        rll_history_map.setVisibility(View.GONE);
                    } else if (state.equals("30")) {
                        tvOrderHistoryState.setText("订单已经完成");
                        ivOrderHistoryStatePic.setImageResource(R.drawable.ic_order_received);
                    }


                    // 数据显示
                    //显示司机评分
                    if (order.getDriver_rank() != null) {
                        initstar(Integer.parseInt(order.getDriver_rank()));
                    }

                    // 司机信息
                    tvOrderDoListDriver.setText(order.getDriver_name());
                    tvOrderDoListCarType.setText("车牌  " + order.getLicense_plate());

                    // The thumbnail is cropped to a circle, and the default icon is shown if
                    // loading fails.
                    Picasso.with(context).load(order.getDriver_pic_thumbnail_path()).transform(new CircleTransform()).error(R.drawable.ic_default_icon).into(ivOrderDoIco);
//        距离暂时不写
                    tvOrderDoListDistance.setText("车型  " + order.getTruck_category_name() + " " + order.getTruck_length() + "m");
                    ivOrderDoCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_CALL dials directly and needs CALL_PHONE. If the permission
                            // is missing, this tap only requests it, with request code 1, and
                            // returns without calling. Tapping again after the permission is
                            // granted places the call.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + order.getMobile());
                            intent.setData(data);
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(OrderHistoryInfoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                                return;
                            }
                            startActivity(intent);
                        }
                    });

                    //货物详情
                    tvOrderDoListArriveTime.setText(order.getDelivery_date());
                    tvOrderDoListCatName.setText(order.getGoods_name());
                    tvOrderDoListStart.setText(order.getOrigin_province_name() + " " + order.getOrigin_city_name());
                    tvOrderDoListStartInfo.setText(order.getOrigin_detailed_address());
                    tvOrderDoListEnd.setText(order.getDestination_province_name() + " " + order.getDestination_city_name());
                    tvOrderDoListEndInfo.setText(order.getDestination_detailed_address());

                    //收件人
                    tvOrderDoListConsignee.setText(order.getConsignee());
                    tvOrderDoListConsigneePhone.setText(order.getConsignee_phone());

                    // Only the first picture is shown. An empty list leaves the layout's own image
                    // in place.
                    if (order.getGoods_order_pics().size() > 0) {
                        Glide.with(context).load(order.getGoods_order_pics().get(0).getPic_thumbnail_path()).error(R.drawable.ic_default_box).into(ivOrderDoCatPic1);
                    }
                    tvOrderHistoryInfoRemark.setText(order.getGoods_remark());

                    //地图信息
                    order_start_lat = order.getOrigin_latitude();
                    order_start_lon = order.getOrigin_longitude();
                    order_end_lat = order.getDestination_latitude();
                    order_end_lon = order.getDestination_longitude();
                    // On success the dialog is dismissed only here, after every view has been
                    // filled.
                    dismissPd();
                }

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
     * One listener handles the header, the map row, the rate button and the popup stars. It tells
     * them apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order_history_show_map_info:
                // The intent is built before the check. It is started only when all four
                // coordinates are non-null, for example after a successful load of an order that
                // was not cancelled.
                Intent intent = new Intent(context, OrderMapInfoActivity.class);
                intent.putExtra("id", order_sn);
                intent.putExtra("order_start_lat", order_start_lat);
                intent.putExtra("order_start_lon", order_start_lon);
                intent.putExtra("order_end_lat", order_end_lat);
                intent.putExtra("order_end_lon", order_end_lon);
                if (order_start_lat == null || order_start_lon == null || order_end_lat == null || order_end_lon == null) {
                    ToastUtil.show(context, "地理信息不足");
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.btn_order_history_pingjia:
                // nothing to rate until the order has loaded
                if (order == null) {
                    break;
                }
                initpopwindow();
                // Shown centred in the window that holds tvTitle.
                pop_evaluate.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Tapping star n sets driver_stars to n, fills stars 1 to n and shows the rest as
            // unselected. For example, star3 gives a score of 3 with stars 4 and 5 unselected.
            case R.id.iv_order_history_evaluate_star1:
                driver_stars = 1;
                //一星
                star1.setImageResource(R.drawable.ic_star_evaluate_full);
                star2.setImageResource(R.drawable.ic_star_evaluate_not_select);
                star3.setImageResource(R.drawable.ic_star_evaluate_not_select);
                star4.setImageResource(R.drawable.ic_star_evaluate_not_select);
                star5.setImageResource(R.drawable.ic_star_evaluate_not_select);
                break;
            case R.id.iv_order_history_evaluate_star2:
                driver_stars = 2;
                //二星
                star1.setImageResource(R.drawable.ic_star_evaluate_full);
                star2.setImageResource(R.drawable.ic_star_evaluate_full);
                star3.setImageResource(R.drawable.ic_star_evaluate_not_select);
                star4.setImageResource(R.drawable.ic_star_evaluate_not_select);
                star5.setImageResource(R.drawable.ic_star_evaluate_not_select);
                break;
            case R.id.iv_order_history_evaluate_star3:
                driver_stars = 3;
                //三星
                star1.setImageResource(R.drawable.ic_star_evaluate_full);
                star2.setImageResource(R.drawable.ic_star_evaluate_full);
                star3.setImageResource(R.drawable.ic_star_evaluate_full);
                star4.setImageResource(R.drawable.ic_star_evaluate_not_select);
                star5.setImageResource(R.drawable.ic_star_evaluate_not_select);
                break;
            case R.id.iv_order_history_evaluate_star4:
                driver_stars = 4;
                //四星
                star1.setImageResource(R.drawable.ic_star_evaluate_full);
                star2.setImageResource(R.drawable.ic_star_evaluate_full);
                star3.setImageResource(R.drawable.ic_star_evaluate_full);
                star4.setImageResource(R.drawable.ic_star_evaluate_full);
                star5.setImageResource(R.drawable.ic_star_evaluate_not_select);
                break;
            case R.id.iv_order_history_evaluate_star5:
                driver_stars = 5;
                //五星
                star1.setImageResource(R.drawable.ic_star_evaluate_full);
                star2.setImageResource(R.drawable.ic_star_evaluate_full);
                star3.setImageResource(R.drawable.ic_star_evaluate_full);
                star4.setImageResource(R.drawable.ic_star_evaluate_full);
                star5.setImageResource(R.drawable.ic_star_evaluate_full);
                break;
        }
    }

    /**
     * 评价*/
    private void initpopwindow() {
        // 利用layoutInflater获得View
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_order_history_evaluate, null, false);
        // The width is two thirds of the value from AppManager.getwith, using integer division
        // before the multiply. For example, 1080 gives 360 and then 720, and 1081 gives the same
        // 720.
        pop_evaluate = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 3 * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画效果
        pop_evaluate.setBackgroundDrawable(new BitmapDrawable());
        pop_evaluate.setAnimationStyle(R.style.AnimationFade);
        // Focusable together with outside touch, plus the non-null background drawable set above,
        // lets a tap outside the popup or the back key dismiss it.
        pop_evaluate.setFocusable(true);
        // 设置点击其他地方消失
        pop_evaluate.setOutsideTouchable(true);

        ImageView ico = (ImageView) popupWindow_view.findViewById(R.id.iv_order_history_evaluate_ico);
        TextView name = (TextView) popupWindow_view.findViewById(R.id.tv_order_history_evaluate_driver_name);
        TextView license = (TextView) popupWindow_view.findViewById(R.id.tv_order_history_evaluate_car_license);
        TextView cartype = (TextView) popupWindow_view.findViewById(R.id.tv_order_history_evaluate_car_type);
        TextView addr_start = (TextView) popupWindow_view.findViewById(R.id.tv_order_history_evaluate_addr_start);
        TextView addr_end = (TextView) popupWindow_view.findViewById(R.id.tv_order_history_evaluate_addr_end);
        // The star fields are rebound to this popup's views on every build. Their clicks go to the
        // activity's onClick.
        star1 = (ImageView) popupWindow_view.findViewById(R.id.iv_order_history_evaluate_star1);
        star2 = (ImageView) popupWindow_view.findViewById(R.id.iv_order_history_evaluate_star2);
        star3 = (ImageView) popupWindow_view.findViewById(R.id.iv_order_history_evaluate_star3);
        star4 = (ImageView) popupWindow_view.findViewById(R.id.iv_order_history_evaluate_star4);
        star5 = (ImageView) popupWindow_view.findViewById(R.id.iv_order_history_evaluate_star5);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        Button commit = (Button) popupWindow_view.findViewById(R.id.btn_order_history_evaluate_commit);

        // The popup loads the full-size driver picture, while the detail screen uses the
        // thumbnail.
        Picasso.with(context).load(order.getDriver_pic_path()).transform(new CircleTransform()).error(R.drawable.ic_jiazaishibai).into(ico);
        name.setText(order.getDriver_name());
        license.setText("车牌 " + order.getLicense_plate());
        cartype.setText("车型 " + order.getTruck_category_name() + " " + order.getTruck_length());
        addr_start.setText(order.getOrigin_city_name());
        addr_end.setText(order.getDestination_city_name());
        // Posts the token, order id and current driver_stars as a string. If no star was tapped,
        // the score sent is "0".
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                LogUtil.e(String.valueOf(driver_stars));
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context,"user","token"));
                params.put("goods_order_id", order_sn);
                params.put("score", String.valueOf(driver_stars));
                String url = "https://dev.api.example/index.php/api/goodsOrder/evaluateDriver";
                client.post(context, url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        try {
                            JSONObject object = new JSONObject(result);
                            int code = object.getInt("code");
                            String msg = object.getString("message");
                            // A code of 100 shows the server message and closes the popup. Any
                            // other code shows the message and leaves the popup open, so the user
                            // can submit again.
                            if (code == 100) {
                                // 成功提示
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                pop_evaluate.dismiss();
                            } else {
                                // 失败提示
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged; the user sees no toast.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A network failure is only logged; the popup stays open.
                        error.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * The null check and reset make repeated calls harmless. The back key, the error paths and the
     * success path can all reach this method.
     */
    private void dismissPd() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * On KitKat and later this adds FLAG_TRANSLUCENT_STATUS to the window. The SystemStatusManager
     * tint runs on every version.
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
        tintManager.setStatusBarTintResource(0);//通知栏所需颜色
    }

    /**
     * A rank of 0 shows all five stars with the not-selected image. A rank of 1 to 5 fills the
     * first n stars and shows the rest with the empty image. For example, 3 gives stars 1 to 3
     * full and stars 4 and 5 empty. Any other value leaves the images unchanged.
     */
    private void initstar(int stars) {
        switch (stars) {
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
            default:
                break;
        }

    }
}
