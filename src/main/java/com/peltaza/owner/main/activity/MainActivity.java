/*
 * Runs the app's home screen: it loads advertising banners into an image carousel, takes one
 * device location and saves it to preferences, and routes taps on the menu entries. Every entry
 * except car finding opens its page only when the static MyApplication.isfirst flag is false.
 * Otherwise it opens LoginActivity and passes the action number in the "type" extra. Lifecycle
 * methods pair the analytics, push and location start calls with their stop calls. Back presses go
 * through a two-press exit guard kept in a static flag.
 */
package com.peltaza.owner.main.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.android.pushservice.PushManager;
import com.jorge.circlelibrary.ImageCycleView;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.MyApplication;
import com.peltaza.owner.main.fragment.MainFragmentActivity;
import com.peltaza.owner.main.paser.HomeadsPaser;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.task.NetworkService;
import com.peltaza.owner.main.util.AppManager;
import com.peltaza.owner.main.util.PushUtils;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Home_ads;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements View.OnClickListener, AMapLocationListener {
    private ImageCycleView imageCycleView;
    private ArrayList<Home_ads> list;
    private TextView tv_deliversoon;
    private RelativeLayout rl_order;
    private RelativeLayout rl_find_car;
    private RelativeLayout rl_familar;
    private RelativeLayout rl_notify_message;
    private ImageView tv_personal;
    private Context context;
    /**
     * Static, so the pending-exit state is shared by every MainActivity instance. It is true only
     * during the two seconds after a first back press.
     */
    private static Boolean isExit = false;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    String url = null;
    @Bind(R.id.cycleView)
    ImageCycleView cycleView;

    private String token;
    /**
     * Records which menu entry was tapped last, 1 to 6 as set in onClick. It is sent to
     * LoginActivity as "type" when login is needed.
     */
    private int action_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        context = this;
        MobclickAgent.updateOnlineConfig(context);
        UmengUpdateAgent.setDefault();
        UmengUpdateAgent.setUpdateCheckConfig(false);
        UmengUpdateAgent.update(context);
        token = SharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        // initview must run before initimages, because the banner callback fills imageCycleView,
        // which initview looks up.
        initview();
        initimages();
        initlocation();
    }

    private void initimages() {
        url = "https://dev.api.example/index.php/driverApi/advertising/getHomeAds";
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        NetworkService<ArrayList<Home_ads>> service = new NetworkService<ArrayList<Home_ads>>("", new NetworkService.NetworkListener<ArrayList<Home_ads>>() {
            @Override
            public void onReceiveResult(ArrayList<Home_ads> result, String msg) {
                // A null result is ignored, leaving the carousel empty. Titles and picture paths
                // are collected in ad order, so carousel position i refers to list.get(i), which
                // onImageClick relies on.
                if (result != null) {
                    list = result;
                    ArrayList<String> imageDescList = new ArrayList<String>();
                    ArrayList<String> urlList = new ArrayList<String>();
                    for (int i = 0; i < list.size(); i++) {
                        urlList.add(list.get(i).getPic_path());
                        imageDescList.add(list.get(i).getTitle());
                    }
                    initCarsuelView(imageDescList, urlList);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are only logged; nothing is shown to the user.
                Log.e("1", msg);
            }
        });
        // The service is given the context and the HomeadsPaser before postSubmit starts the
        // request.
        service.configContext(context);
        service.configAnalyze(new HomeadsPaser());
        service.postSubmit(url, params);
        service.configJsonKey("home_ads");
    }

    /**
     * Starts one high-accuracy location request with address lookup, and this activity receives
     * the result in onLocationChanged. The client is built on the application context and is
     * stopped and destroyed in onDestroy.
     */
    private void initlocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationListener(this);
        locationOption.setNeedAddress(true);
        // 只获取一次定位结果
        locationOption.setOnceLocation(true);
        //单位是毫秒
        locationOption.setInterval(2000);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Looks up the menu views by id and makes this activity their click handler. The find-car
     * entry uses the id rll_find_car, which onClick matches.
     */
    private void initview() {
        tv_deliversoon = (TextView) findViewById(R.id.tv_deliversoon);
        rl_order = (RelativeLayout) findViewById(R.id.rl_order);
        rl_find_car = (RelativeLayout) findViewById(R.id.rll_find_car);
        rl_familar = (RelativeLayout) findViewById(R.id.rl_familar_car);
        rl_notify_message = (RelativeLayout) findViewById(R.id.rl_notify_message);
        tv_personal = (ImageView) findViewById(R.id.tv_personal);
        tv_deliversoon.setOnClickListener(this);
        rl_order.setOnClickListener(this);
        rl_find_car.setOnClickListener(this);
        rl_familar.setOnClickListener(this);
        tv_personal.setOnClickListener(this);
        rl_notify_message.setOnClickListener(this);
        // This finds the same R.id.cycleView view that ButterKnife already bound to cycleView, and
        // the banner code works through this field.
        imageCycleView = ((ImageCycleView) findViewById(R.id.cycleView));
    }


    /**
     * Fills the carousel from two parallel lists, descriptions and image URLs, sizes it to fill
     * its parent and starts it cycling. Images load through Picasso resized to 500 by 300 pixels,
     * with an error drawable if loading fails. A tap opens AdsWebViewActivity with the Home_ads at
     * the tapped position as the "item" extra.
     */
    public void initCarsuelView(ArrayList<String> imageDescList, ArrayList<String> urlList) {
        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageCycleView.setLayoutParams(cParams);
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

            @Override
            public void onImageClick(int position, View imageView) {
                Intent intent = new Intent(context, AdsWebViewActivity.class);
                intent.putExtra("item", list.get(position));
                startActivity(intent);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                Picasso.with(context).load(imageURL).resize(500, 300).error(R.drawable.ic_jiazaishibai).into(imageView);
            }
        };
        imageCycleView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
        imageCycleView.startImageCycle();
    }

    /**
     * Returns the display height in pixels from the application resources, or 0 for a null
     * context. For example, a 1080 by 1920 portrait display gives 1920.
     */
    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        } else {
            DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
            return dm.heightPixels;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case first records its action number. Find-car opens FindCarActivity directly.
        // Every other entry checks MyApplication.isfirst: while it is true it shows a login toast
        // and opens LoginActivity with that number, and otherwise it opens its own page.
        switch (v.getId()) {
            case R.id.tv_deliversoon://即发货
                action_type = 1;
                // For example, tapping the deliver entry before login starts LoginActivity with
                // type 1; after login it starts DeliverActivity, also with type 1.
                if (MyApplication.isfirst) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(MainActivity.this, LoginActivity.class);
                    i.putExtra("type", action_type);
                    startActivity(i);
                } else {
                    Intent i = new Intent(MainActivity.this, DeliverActivity.class);
                    i.putExtra("type", action_type);
                    startActivity(i);
                }
                break;
            case R.id.rl_order:
                action_type = 2;
                if (MyApplication.isfirst) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(MainActivity.this, LoginActivity.class);
                    i.putExtra("type", action_type);
                    startActivity(i);
                } else {
                    startActivity(new Intent(MainActivity.this, MainFragmentActivity.class));
                }
                break;
            case R.id.rll_find_car://找车
                action_type = 3;
                startActivity(new Intent(MainActivity.this, FindCarActivity.class));
                break;
            case R.id.rl_familar_car://我的车队
                action_type = 4;
                if (MyApplication.isfirst) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(MainActivity.this, LoginActivity.class);
                    i.putExtra("type", action_type);
                    startActivity(i);
                } else {
                    startActivity(new Intent(MainActivity.this, AddFamiliarCarActivity.class));
                }
                break;
            case R.id.tv_personal://个人中心
                action_type = 5;
                if (MyApplication.isfirst) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(MainActivity.this, LoginActivity.class);
                    i.putExtra("type", action_type);
                    startActivity(i);
                } else {
                    startActivity(new Intent(MainActivity.this, PersonalCenterActivity.class));
                }
                break;
            case R.id.rl_notify_message://消息中心
                action_type = 6;
                if (MyApplication.isfirst) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(MainActivity.this, LoginActivity.class);
                    i.putExtra("type", action_type);
                    startActivity(i);
                } else {
                    startActivity(new Intent(MainActivity.this, NotifyListActivity.class));
                }
                break;
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            String province = aMapLocation.getProvince();//获取省份
            String city = aMapLocation.getCity();//获取城镇
            String addr = aMapLocation.getAddress();
            String district = aMapLocation.getDistrict();//城区信息
            double lat_d = aMapLocation.getLatitude();
            double lon_d = aMapLocation.getLongitude();
            String lat = String.valueOf(lat_d);
            String lon = String.valueOf(lon_d);
            SharedPreferenceUtil.setSharedPreferences(context, "user", "province", province);
            SharedPreferenceUtil.setSharedPreferences(context, "user", "city_poi", city);
            SharedPreferenceUtil.setSharedPreferences(context, "user", "addr", addr);
            SharedPreferenceUtil.setSharedPreferences(context, "user", "district", district);
            SharedPreferenceUtil.setSharedPreferences(context, "user", "lat", lat);
            SharedPreferenceUtil.setSharedPreferences(context, "user", "lon", lon);
        }
    }

    @Override
    protected void onResume() {
        setTranslucentStatus();
        // Push work starts on each resume unless the is_push preference equals "1". A missing
        // value also starts it, since "1".equals(null) is false.
        if (!"1".equals(SharedPreferenceUtil.getSharedPreferences(context, "user", "is_push")))
            PushManager.startWork(getApplicationContext(), 0,
                    PushUtils.getMetaValue(getApplicationContext(), "api_key"));
        MobclickAgent.onResume(context);
        MobclickAgent.setCatchUncaughtExceptions(true);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees the location client, then stops push work. locationClient is created in
        // onCreate, so it is already set when this runs.
        locationClient.stopLocation();//停止定位
        locationClient.onDestroy();
        PushManager.stopWork(getApplicationContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes through exitBy2Click. The method returns false for all keys and
        // does not call the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * A first press sets isExit and starts a Timer that clears it after 2000 ms. A press while it
     * is still true adds this activity to AppManager, calls finishAllActivity and ends the process
     * with System.exit(0). For example, presses 1.5 s apart exit, while presses 3 s apart only
     * show the toast twice.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒内未再次按下返回键则取消退出

        } else {
            AppManager.getAppManager().addActivity(this);
            AppManager.getAppManager().finishAllActivity();
            System.exit(0);
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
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

}
