/*
 * Shows the details of one driver and truck fetched from the server, with a star rating and
 * verification badges, and lets the user dial the driver or open DeliverActivity for them.
 * onCreate binds the views, sets up the back button and then starts the request in initdata, which
 * reads a driver id and a distance from the launching Intent. The async success callback parses
 * the reply into the trucks field, fills every view, draws the stars through initstar and only
 * then attaches the call and push listeners, which both read trucks. The dialog field is shared
 * between the show and dismiss helpers, and onResume reapplies the translucent status bar each
 * time the screen returns to the front.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.library.ui.MProgressDialog;
import com.peltaza.owner.R;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Driver;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 货物快速找车（好友的车)
 */

public class AddFamiliarCarInfoActivity extends Activity implements View.OnClickListener{

    /**
     * Set to this activity in onCreate and used as the Context for the HTTP client, Picasso,
     * toasts and intents, including inside the anonymous callbacks.
     */
    private Context context;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.iv_addfamilar_car_info_driver_pic)
    ImageView ivAddfamilarCarInfoDriverPic;
    @Bind(R.id.iv_addfamilar_car_info_driver_name)
    TextView ivAddfamilarCarInfoDriverName;
    @Bind(R.id.iv_addfamilar_car_info_driver_licence)
    TextView ivAddfamilarCarInfoDriverLicence;
    @Bind(R.id.iv_addfamilar_car_info_driver_position)
    TextView ivAddfamilarCarInfoDriverPosition;
    @Bind(R.id.iv_addfamilar_car_info_driver_dintance)
    TextView ivAddfamilarCarInfoDriverDintance;
    @Bind(R.id.iv_addfamilar_car_info_car_type)
    TextView ivAddfamilarCarInfoCarType;
    @Bind(R.id.iv_addfamilar_car_info_car_length)
    TextView ivAddfamilarCarInfoCarLength;
    @Bind(R.id.iv_addfamilar_car_info_car_weight)
    TextView ivAddfamilarCarInfoCarWeight;
    @Bind(R.id.iv_addfamilar_car_info_car_pic)
    ImageView ivAddfamilarCarInfoCarPic;
    @Bind(R.id.iv_addfamilar_car_info_call)
    ImageView ivAddfamilarCarInfoCall;
    @Bind(R.id.iv_addfamilar_car_info_car_push)
    ImageView ivAddfamilarCarInfoCarPush;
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
    @Bind(R.id.iv_familar_auth_car)
    ImageView ivFamilarAuthCar;
    @Bind(R.id.iv_familar_auth_driver)
    ImageView ivFamilarAuthDriver;
    /**
     * Filled only in the success callback; the call and push listeners read it, which is why they
     * are attached after it is assigned.
     */
    private Driver trucks;
    /**
     * Driver id from the Intent's "id" extra, sent as driver_id in the request.
     */
    private String trunks_id;
    /**
     * Distance text from the Intent's "item" extra, shown as given with "km" appended, for example
     * "12.5" becomes "12.5km".
     */
    private String distance_to_shapper;
    /**
     * Created in showMyDialog and dismissed on success or failure of the request.
     */
    private MProgressDialog dialog;

    /**
     * The order matters: ButterKnife.bind must run after setContentView so the ids resolve, and
     * initview and initdata both use the bound views, so they come after the bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfamilar_car_info);
        ButterKnife.bind(this);
        context = this;
        initview();
        initdata();

    }

    /**
     * Posts the stored access token and the driver id, then fills the screen from the reply
     * asynchronously; the views stay at their layout defaults until the reply arrives.
     */
    private void initdata() {
       showMyDialog("加载中...");
        trunks_id=getIntent().getStringExtra("id");
        distance_to_shapper = getIntent().getStringExtra("item");
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The token is read from the "user" preferences under the key "token" on every load.
        params.add("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.add("driver_id", trunks_id);
        String url = "https://dev.example/index.php/api/driver/getDriverInfo";
        // AsyncHttpResponseHandler delivers these callbacks on the thread that made the request,
        // here the main thread, so the views can be updated directly.
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The raw bytes are decoded with the platform default charset before JSON parsing.
                String s = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The "driver" member is taken as a string of JSON and handed to Gson to build
                    // the Driver object.
                    String truck = jsonObject.getString("driver");
                    Gson gson =new Gson();
                    trucks = gson.fromJson(truck, Driver.class);

                    Picasso.with(context).load(trucks.getDriver_pic_thumbnail_path()).error(R.drawable.ic_jiazaishibai).into(ivAddfamilarCarInfoDriverPic);
                    // Only the exact flag "0" selects the unverified badge; any other value,
                    // including an empty string, shows the verified one.
                    if(trucks.getIs_realname_auth().equals("0")){
                        ivFamilarAuthCar.setImageResource(R.drawable.ic_findcar_people_auth_normal);
                    }else{
                        ivFamilarAuthCar.setImageResource(R.drawable.ic_findcar_people_auth);
                    }
                    if(trucks.getIs_truck_auth().equals("0")){
                        ivFamilarAuthDriver.setImageResource(R.drawable.ic_findcar_car_auth_normal);
                    }else{
                        ivFamilarAuthDriver.setImageResource(R.drawable.ic_findcar_car_auth);

                    }


                    ivAddfamilarCarInfoDriverName.setText(trucks.getDriver_name());
                    ivAddfamilarCarInfoDriverLicence.setText(trucks.getLicense_plate());
                    ivAddfamilarCarInfoDriverPosition.setText(trucks.getLocation());
                    ivAddfamilarCarInfoDriverDintance.setText(distance_to_shapper+"km");
                    ivAddfamilarCarInfoCarType.setText(trucks.getCategory_name());
                    ivAddfamilarCarInfoCarLength.setText(trucks.getLength());
                    ivAddfamilarCarInfoCarWeight.setText(trucks.getLoad_weight());
                    Picasso.with(context).load(trucks.getTruck_head_thumbnail_pic_path()).error(R.drawable.ic_jiazaishibai).into(ivAddfamilarCarInfoCarPic);
                    // The rank arrives as text and is parsed to an int before choosing how many
                    // stars to fill.
                    initstar(Integer.parseInt(trucks.getDriver_rank()));
                    //打电话
                    ivAddfamilarCarInfoCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+trucks.getMobile()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent );
                        }
                    });
                    //推送
                    ivAddfamilarCarInfoCarPush.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,DeliverActivity.class);
                            // Passes the driver id under the "item" extra to DeliverActivity.
                            intent.putExtra("item",trucks.getDriver_id());
                            startActivity(intent);
                        }
                    });
                    // Reached only after every view is filled; a JSONException jumps past it to
                    // the catch block.
                    dismissMyDialog();
                } catch (JSONException e) {

                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                // On failure the dialog is dismissed and a short load-failure toast is shown; no
                // retry is made.
                throwable.printStackTrace();
                dismissMyDialog();
                Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * The back arrow is made visible and routed to this activity's onClick.
     */
    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other id falls through and
        // does nothing.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;

        }
    }
    // 设置透明化
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so the window flag is set only there; the
        // tint manager below runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // OR-ing the flag keeps any window flags that are already set.
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);// 状态栏无背景
    }
    @Override
    protected void onResume() {
        // Runs on every resume, so the status bar setup is reapplied after returning from the
        // dialer or DeliverActivity.
        super.onResume();
        setTranslucentStatus();
    }

    /**
     * Builds a new MProgressDialog with the message each time and replaces the previous one in the
     * field.
     */
    private void showMyDialog(String text) {
        LogUtil.e("show");
        dialog = new MProgressDialog(this);
        dialog.setMessage(text);
    }

    /**
     * The null check covers a dismiss that happens before any dialog has been created.
     */
    private void dismissMyDialog() {
        LogUtil.e("dissmiss");
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    /**
     * Maps a rank from 0 to 5 onto the five star images: rank 3 fills stars 1 to 3 and leaves 4
     * and 5 empty. Rank 0 uses the not-selected drawable for all five rather than the empty one,
     * and any other value leaves the images unchanged.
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
