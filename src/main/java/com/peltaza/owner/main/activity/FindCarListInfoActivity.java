/*
 * Shows the details of one driver and truck, fetched from a server by the driver id passed in the
 * launching intent. onCreate binds the views and, only when an "id" extra is present, sets up the
 * title bar and posts a request carrying that id and the stored access token. The success callback
 * parses the reply into a Driver kept in a field and fills the text, photo, rating and
 * verification views. Only then does it attach the call and deliver listeners. onDestroy cancels
 * any request still running for this context.
 */
package com.peltaza.owner.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.library.ui.MProgressDialog;
import com.peltaza.owner.R;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Driver;
import com.peltaza.owner.main.widget.CircleTransform;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寻车页面的车辆详情
 */
public class FindCarListInfoActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.iv_find_list_info_driver_ico)
    ImageView ivFindListInfoDriverIco;
    @Bind(R.id.tv_find_list_info_driver)
    TextView tvFindListInfoDriver;
    @Bind(R.id.tv_find_list_info_licence)
    TextView tvFindListInfoLicence;
    @Bind(R.id.tv_find_list_info_where)
    TextView tvFindListInfoWhere;
    @Bind(R.id.tv_find_list_info_dintance)
    TextView tvFindListInfoDintance;
    @Bind(R.id.tv_find_list_info_cartype)
    TextView tvFindListInfoCartype;
    @Bind(R.id.tv_find_list_info_car_length)
    TextView tvFindListInfoCarLength;
    @Bind(R.id.tv_find_list_info_weight)
    TextView tvFindListInfoWeight;
    @Bind(R.id.iv_find_list_info_car_ico)
    ImageView ivFindListInfoCarIco;
    @Bind(R.id.btn_find_list_info_calldriver)
    Button btnFindListInfoCalldriver;
    @Bind(R.id.btn_find_list_info_pushcats)
    Button btnFindListInfoPushcats;

    private Context context;
    /**
     * Driver id from the "id" extra; null means the screen skips loading entirely.
     */
    private String trunks_id;
    /**
     * Distance text from the "item" extra, shown as given with a "km" suffix; it does not come
     * from the server reply.
     */
    private String distance_to_shapper;
    private MProgressDialog dialog;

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
    @Bind(R.id.iv_find_car_info_people_auth)
    ImageView ivFindCarInfoPeopleAuth;
    @Bind(R.id.iv_find_car_info_car_auth)
    ImageView ivFindCarInfoCarAuth;
    /**
     * Set in the success callback and read again when the call button is clicked, so the dialled
     * number is that of the driver last parsed.
     */
    private Driver trucks;
    /**
     * Created only in initdata, so it stays null when no id was passed; onDestroy relies on that
     * null check.
     */
    private AsyncHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_list_info);
        ButterKnife.bind(this);
        trunks_id = getIntent().getStringExtra("id");
        distance_to_shapper = getIntent().getStringExtra("item");

        // Without an id no request is sent and initview is skipped, so even the back arrow gets no
        // click handler.
        if(trunks_id != null) {
            context = this;
            initview();
            initdata();
        }
    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("车辆详情");
    }

    /**
     * Builds a POST with two parameters, the token read through SharedPreferenceUtil under
     * "user"/"token" and the driver id. The reply goes to the anonymous handler below.
     */
    private void initdata() {

        // The dialog is created before the request, so both callbacks have one to dismiss.
        showMyDialog("加载中...");

        //请求网络
        client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.add("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.add("driver_id", trunks_id);

        String url = "https://dev.api.example/index.php/api/driver/getDriverInfo";

        // Passing context tags the request, which lets onDestroy cancel it with cancelRequests on
        // the same context.
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body bytes are decoded with the platform default charset.
                String result = new String(responseBody);
                try {
                    JSONObject dataObject = new JSONObject(result);
                    // The reply must be a JSON object with a "driver" member. getString yields
                    // that member's JSON text, which Gson then maps onto Driver. A missing member
                    // throws JSONException and lands in the catch below.
                    String driver = dataObject.getString("driver");
                    Gson gson = new Gson();

                    trucks = gson.fromJson(driver, Driver.class);

                    // The driver photo goes through CircleTransform, while the car photo further
                    // down is loaded with Glide. Both fall back to ic_default_trunck when loading
                    // fails.
                    Picasso.with(context)
                            .load(trucks.getDriver_pic_path())
                            .transform(new CircleTransform())
                            .error(R.drawable.ic_default_trunck)//设置错误图片
                            .into(ivFindListInfoDriverIco);

                    // Only the exact string "0" selects the plain icon; any other value, such as
                    // "1", shows the verified icon. The truck flag below follows the same rule.
                    if (trucks.getIs_realname_auth().equals("0")) {
                        ivFindCarInfoPeopleAuth.setImageResource(R.drawable.ic_findcar_people_auth_normal);
                    } else {
                        ivFindCarInfoPeopleAuth.setImageResource(R.drawable.ic_findcar_people_auth);
                    }
                    if (trucks.getIs_truck_auth().equals("0")) {
                        ivFindCarInfoCarAuth.setImageResource(R.drawable.ic_findcar_car_auth_normal);
                    } else {
                        ivFindCarInfoCarAuth.setImageResource(R.drawable.ic_findcar_car_auth);
                    }


                    tvFindListInfoDriver.setText(trucks.getDriver_name());
                    tvFindListInfoLicence.setText(trucks.getLicense_plate());
                    tvFindListInfoWhere.setText(trucks.getLocation());

                    // The rank arrives as a string and is parsed to an int; for example "3" gives
                    // 3, which fills the first three stars.
                    initstar(Integer.parseInt(trucks.getDriver_rank()));

                    tvFindListInfoDintance.setText(distance_to_shapper + "km");
                    tvFindListInfoCartype.setText(trucks.getCategory_name());
                    // Length and weight are shown as received with unit suffixes; for example a
                    // length of "9.6" displays as 9.6米 and a load of "30" as 30吨.
                    tvFindListInfoCarLength.setText(trucks.getLength() + "米");
                    tvFindListInfoWeight.setText(trucks.getLoad_weight() + "吨");

                    Glide.with(context).load(trucks.getTruck_head_thumbnail_pic_path()).error(R.drawable.ic_default_trunck).into(ivFindListInfoCarIco);


                    // These listeners are attached only after a successful parse, so until then
                    // clicks on the two buttons have no effect.
                    btnFindListInfoCalldriver.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 拨打司机电话
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+trucks.getMobile()));
                            // The call starts only if CALL_PHONE is already granted. Otherwise
                            // the click asks for it, and the next click calls.
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            } else {
                                // Request code 1 identifies this permission request in any result
                                // callback.
                                ActivityCompat.requestPermissions(FindCarListInfoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            }

                        }
                    });

                    btnFindListInfoPushcats.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens DeliverActivity without passing the driver or any extra.
                            startActivity(new Intent(context, DeliverActivity.class));
                        }
                    });

                    // The dialog is dismissed only after every view has been filled.
                    dismissMyDialog();

                } catch (JSONException e) {
                    // A malformed reply or a missing member ends here. The dialog is dismissed and
                    // the same toast as for a network failure is shown, leaving the views as the
                    // layout defines them.
                    e.printStackTrace();
                    dismissMyDialog();
                    Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any failure reported by the client ends the same way as a parse error: the
                // dialog is dismissed and a toast is shown.
                error.printStackTrace();
                dismissMyDialog();
                Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply still under way is cancelled, so that it never lands on the destroyed screen.
        if (client != null) {
            client.cancelRequests(context, true);
        }
    }

    /**
     * Only the back arrow is routed here, through initview; the call and deliver buttons use their
     * own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //透明状态栏
    private void setTranslucentStatus() {
        // On KitKat and later the flag is OR-ed into the existing window attributes, so the other
        // flags stay set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }

        // The tint setup runs on every version, including those below KitKat.
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);

    }

    /**
     * The status bar setup is repeated on each resume, not only when the activity is created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
    }

    /**
     * 显示请稍等的Dialog
     */
    private void showMyDialog(String s) {
        // Each call replaces the dialog field with a new instance holding the given message.
        dialog = new MProgressDialog(this);
        dialog.setMessage(s);
    }

    /**
     * 取消请稍等的Dialog
     */
    private void dismissMyDialog() {
        // The null check covers a call made before showMyDialog has ever run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Maps a rank to the five star images. 0 shows all five in the not-selected style, and n from
     * 1 to 5 shows the first n full and the rest empty. Any other value matches no case and leaves
     * the images as they were.
     */
    private void initstar(int star) {

        switch (star) {
            case 0:
                llStar1.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar2.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar3.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar4.setImageResource(R.drawable.ic_star_evaluate_not_select);
                llStar5.setImageResource(R.drawable.ic_star_evaluate_not_select);
                break;
            // For example, rank 1 fills only the first star and shows the other four empty.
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
