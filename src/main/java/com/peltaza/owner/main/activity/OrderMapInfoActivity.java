/*
 * Shows one order on a 2D map. onCreate reads the start and end coordinates from the intent
 * extras, marks both points and fits the camera to them. initdata then posts the order id with the
 * stored access token. When the track list comes back, it is drawn as one blue polyline and a
 * summary is written under the map. The MapView is forwarded the activity's lifecycle calls, and
 * the map object taken in onCreate is reused by the network callback.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.paser.Order_Driver_Trancks;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.task.NetworkService;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.util.ToastUtil;
import com.peltaza.owner.main.vo.Tracks;

import java.util.ArrayList;

/**
 * 订单路线: the order's start and end on the map, and the track the driver reported for it.
 * The detail screens start it only when all four coordinate extras are set.
 */
public class OrderMapInfoActivity extends Activity implements View.OnClickListener {
    private Context context;
    private MapView mapView;
    private AMap aMap;
    private TextView tvOrderMapTrack;
    /**
     * The track request built by initdata; its listener either draws the result or toasts the
     * failure message.
     */
    private NetworkService<ArrayList<Tracks>> service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_map_info);
        context = this;
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("订单路线");
        tvOrderMapTrack = (TextView) findViewById(R.id.tv_order_map_track);
        mapView = (MapView) findViewById(R.id.map_order_info);
        // The MapView gets the saved state before getMap is called below, so the map is created
        // with that state.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        Intent intent = getIntent();
        // The extras are strings in the order start lat, start lon, end lat, end lon;
        // Double.parseDouble throws on null or non-numeric text, so all four must be present and
        // numeric.
        String[] coordinates = {intent.getStringExtra("order_start_lat"), intent.getStringExtra("order_start_lon"),
                intent.getStringExtra("order_end_lat"), intent.getStringExtra("order_end_lon")};
        LatLng start = new LatLng(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]));
        LatLng end = new LatLng(Double.parseDouble(coordinates[2]), Double.parseDouble(coordinates[3]));
        aMap.addMarker(new MarkerOptions().position(start).title("起点"));
        aMap.addMarker(new MarkerOptions().position(end).title("终点"));
        // Bounds spanning both points with 80 px of padding so neither marker touches the edge;
        // e.g. start (30.0, 120.0) and end (31.0, 121.0) give a box from 30.0, 120.0 to 31.0,
        // 121.0.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(start).include(end).build(), 80));
        // The extra "id" is the order id, sent as goods_order_id.
        initdata(intent.getStringExtra("id"));
    }

    /**
     * Draws the positions the driver reported for the order as a line, oldest first.
     */
    private void initdata(String order_id) {
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("goods_order_id", order_id);
        service = new NetworkService<ArrayList<Tracks>>("", new NetworkService.NetworkListener<ArrayList<Tracks>>() {
            @Override
            public void onReceiveResult(ArrayList<Tracks> result, String msg) {
                // Null and empty results are treated alike: the text says there is no track and no
                // line is drawn.
                if (result == null || result.size() == 0) {
                    tvOrderMapTrack.setText("暂无司机轨迹");
                    return;
                }
                PolylineOptions line = new PolylineOptions().width(8).color(Color.BLUE);
                for (Tracks track : result) {
                    // Each track holds latitude and longitude as strings; the list order becomes
                    // the order of the line's points.
                    line.add(new LatLng(Double.parseDouble(track.getLatitude()), Double.parseDouble(track.getLongitude())));
                }
                aMap.addPolyline(line);
                // The last entry's time is shown as the latest; e.g. 3 entries give "司机轨迹：3个位置，最近
                // " followed by the third entry's time.
                tvOrderMapTrack.setText("司机轨迹：" + result.size() + "个位置，最近 " + result.get(result.size() - 1).getTime());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the message is shown; the start and end markers stay on the map.
                ToastUtil.show(context, msg);
            }
        });
        service.configContext(context);
        // The parser turns the reply into the Tracks list, read from the "tracks" key set on the
        // next line; both are configured before the post.
        service.configAnalyze(new Order_Driver_Trancks());
        service.configJsonKey("tracks");
        service.postSubmit("https://dev.api.example/index.php/api/goodsOrder/getDriverTracks", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * From API 19 the translucent status flag is ORed into the window attributes. The tint view is
     * then shown with resource 0, which gives it no background.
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
        // Runs on every resume; SystemStatusManager reuses the tint view it already added to this
        // window, so repeats add no views.
        setTranslucentStatus();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
