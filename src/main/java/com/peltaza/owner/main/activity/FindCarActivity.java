/*
 * Screen where the user picks an origin, a destination, a truck type and a truck length, then
 * opens the result list. Tapping one of the four fields reads a stored JSON string through
 * SharedPreferenceUtil and parses its array with Gson into a list field. It then sets action_type,
 * and initPopupWindow builds a new popup from that list, which onClick shows centred. Item
 * handlers in the popups write the chosen ids and names into fields and into the text views.
 * findcar passes those fields as extras to FindCarListActivity, and onResume reapplies the
 * translucent status bar.
 */
package com.peltaza.owner.main.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltaza.owner.R;
import com.peltaza.owner.main.adapter.DeliverAddrAdapter;
import com.peltaza.owner.main.adapter.DeliverAddrCityAdapter;
import com.peltaza.owner.main.adapter.DeliverCatsAdapter;
import com.peltaza.owner.main.adapter.DeliverLengthsAdapter;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.AppManager;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Areas;
import com.peltaza.owner.main.vo.Cats;
import com.peltaza.owner.main.vo.Lengths;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FindCarActivity extends Activity implements View.OnClickListener{
    /**
     * Set to the activity itself in onCreate; the adapters and SharedPreferenceUtil calls receive
     * it.
     */
    private Context context;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_find_start)
    TextView tvFindStart;
    @Bind(R.id.tv_find_end)
    TextView tvFindEnd;
    @Bind(R.id.tv_find_car_type)
    TextView tvFindCarType;
    @Bind(R.id.tv_find_car_length)
    TextView tvFindCarLength;
    @Bind(R.id.btn_findcar)
    Button btnFindcar;

    /**
     * Tells initPopupWindow which popup to build: 1 origin, 2 destination, 3 truck type, 4
     * truck length. onClick sets it just before that call.
     */
    private int action_type=0;
    /**
     * Each id stays 0 until its picker sets it, and findcar sends an unpicked one as the string
     * "0".
     */
    private int origin_province_id=0;
    private int origin_city_id=0;
    private int destination_province_id=0;
    private int destination_city_id=0;
    private int car_cat_id=0;
    private int car_length_id=0;

    private DeliverCatsAdapter adapter;  // 车类型GV
    private DeliverLengthsAdapter adapter_length;    // 车标准长度GV
    private DeliverAddrAdapter adapter_sheng;    // 省份LV
    private DeliverAddrCityAdapter adapter_shi; // 城市LV
    private PopupWindow popupWindowcartype;
    private PopupWindow popupWindowcarlengths;
    private PopupWindow popupWindowStart;
    private PopupWindow popupWindowEnd;

    private ArrayList<Cats> listcats;    // 车类型
    private ArrayList<Lengths> listlengths;     // 车标准长度
    private ArrayList<Areas> listarea;  // 省份城市

    /**
     * Province from the most recent province click in either address popup; the city handler reads
     * its city list from here, so a city can only be chosen after a province.
     */
    private Areas areas;        // 城市

    /**
     * Shared by the origin and destination pickers; the city handler joins it with the city name
     * when a city is clicked in the same popup.
     */
    private String province_str;     // 省份
    private String destination_city_str;     // 目的地城市
    private String origin_city_str;   // 始发地城市


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_find_car);
        // Must run before initview, which calls methods on the bound fields and would hit null
        // fields otherwise.
        ButterKnife.bind(this);
        context = this;
        initview();
    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("找车");

        tvFindStart.setOnClickListener(this);
        tvFindEnd.setOnClickListener(this);
        tvFindCarType.setOnClickListener(this);
        tvFindCarLength.setOnClickListener(this);

        btnFindcar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four picker cases use this parser.
        Gson gson = new Gson();
        switch (v.getId()) {
            case R.id.tv_find_start: // 起始地
                action_type=1;
                // Expects a JSON object whose "areas" member is the province array; on a
                // JSONException the trace is printed, listarea keeps its previous value and the
                // popup is still built.
                String start_json = SharedPreferenceUtil.getSharedPreferences(
                        context, "user", "area");
                try {
                    String citys = new JSONObject(start_json).getString("areas");
                    listarea = gson.fromJson(citys,
                            new TypeToken<ArrayList<Areas>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Creates popupWindowStart from the list just parsed, so it has to come after
                // action_type and listarea are set and before the show call below.
                initPopupWindow();
                popupWindowStart.showAtLocation(tvFindStart, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_find_end:  //目的地
                action_type=2;
                String end_json = SharedPreferenceUtil.getSharedPreferences(
                        context, "user", "area");
                try {
                    String citys = new JSONObject(end_json).getString("areas");
                    listarea = gson.fromJson(citys,
                            new TypeToken<ArrayList<Areas>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                initPopupWindow();
                // showAtLocation uses the anchor view only for its window, so with Gravity.CENTER
                // and offsets 0,0 the popup is centred whichever field is passed.
                popupWindowEnd.showAtLocation(tvFindStart, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_find_car_type: // 车类型
                action_type=3;
                String cats_json = SharedPreferenceUtil.getSharedPreferences(
                        context, "user", "car_type");
                try {
                    // Same pattern as the address cases, with the array under "cats" in the
                    // "car_type" entry.
                    String cats = new JSONObject(cats_json).getString("cats");
                    listcats = gson.fromJson(cats,
                            new TypeToken<ArrayList<Cats>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                initPopupWindow();
                popupWindowcartype.showAtLocation(tvFindStart, Gravity.CENTER, 0, 0);

                break;
            case R.id.tv_find_car_length:   // 车标准长度
                action_type=4;
                String lengths_json = SharedPreferenceUtil.getSharedPreferences(
                        context, "user", "car_length");
                try {
                    String lengths = new JSONObject(lengths_json).getString("lengths");
                    listlengths = gson.fromJson(lengths,
                            new TypeToken<ArrayList<Lengths>>() {
                            }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                initPopupWindow();
                popupWindowcarlengths.showAtLocation(tvFindStart, Gravity.CENTER, 0, 0);

                break;
            case R.id.btn_findcar:  // 查找车辆
                findcar();
                break;
            case R.id.iv_back:      // 退出当前界面
                finish();
                break;

        }
    }

    /**
     * 根据Action_type判断打开哪个PopwinWindow
     */
    private void initPopupWindow() {
        // Any value other than 1 to 4 builds nothing.
        if (action_type == 1) {

            initStartPopuptWindow();

        } else if (action_type == 2) {

            initEndPopuptWindow();

        } else if (action_type == 3) {

            initTypePopuptWindow();

        } else if (action_type == 4) {

            initLengthsPopuptWindow();
        }
    }

    /**
     * Builds a new origin popup on each call; the width is two thirds of the value from
     * AppManager.getwith in integer arithmetic, e.g. 1080 / 3 * 2 = 720 and 1000 / 3 * 2 = 666.
     * The true argument makes the popup focusable, and setting a background drawable is what lets
     * PopupWindow close on an outside touch on older platform versions.
     */
    private void initStartPopuptWindow() {

        View popupWindow_view;

        popupWindow_view = getLayoutInflater().inflate(
                R.layout.pop_deliver_pick_addr, null, false);
        popupWindowStart = new PopupWindow(popupWindow_view,
                AppManager.getwith(context) / 3 * 2,
                LayoutParams.WRAP_CONTENT, true);

        popupWindowStart.setAnimationStyle(R.style.AnimationFade);

        popupWindowStart.setBackgroundDrawable(new BitmapDrawable());

        final ListView lv_sheng = (ListView) popupWindow_view
                .findViewById(R.id.lv_deliver_sheng);

        final ListView lv_shi = (ListView) popupWindow_view
                .findViewById(R.id.lv_deliver_shi);


        // The left list shows provinces from listarea; the right list stays empty until a province
        // is clicked.
        adapter_sheng = new DeliverAddrAdapter(listarea, context);

        lv_sheng.setAdapter(adapter_sheng);
        lv_sheng.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A new city adapter and listener are installed on every province click, so the
                // city handler always reads the province clicked last.
                areas = listarea.get(position);

                province_str = listarea.get(position).getProvince_name();
                // Ids arrive as strings; Integer.parseInt throws NumberFormatException if one is
                // not a decimal integer.
                origin_province_id = Integer.parseInt(listarea.get(position).getProvince_id());
                adapter_shi = new DeliverAddrCityAdapter(areas, context);

                lv_shi.setAdapter(adapter_shi);

                lv_shi.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        origin_city_str = areas.getCitys().get(position)
                                .getCity_name();
                        origin_city_id = Integer.parseInt(areas.getCitys().get(position).getCity_id());
                        // The label is the province name and city name joined without a separator,
                        // e.g. "A" and "B" give "AB".
                        popupWindowStart.dismiss();
                        tvFindStart.setText(province_str + origin_city_str);
                    }
                });
            }
        });

    }

    /**
     * Same layout, sizing and two-level flow as the origin popup, writing the destination fields
     * and popupWindowEnd.
     */
    private void initEndPopuptWindow() {

        View popupWindow_view;

        popupWindow_view = getLayoutInflater().inflate(
                R.layout.pop_deliver_pick_addr, null, false);
        popupWindowEnd = new PopupWindow(popupWindow_view,
                AppManager.getwith(context) / 3 * 2,
                LayoutParams.WRAP_CONTENT, true);

        popupWindowEnd.setAnimationStyle(R.style.AnimationFade);

        popupWindowEnd.setBackgroundDrawable(new BitmapDrawable());

        final ListView lv_sheng = (ListView) popupWindow_view
                .findViewById(R.id.lv_deliver_sheng);

        final ListView lv_shi = (ListView) popupWindow_view
                .findViewById(R.id.lv_deliver_shi);


        adapter_sheng = new DeliverAddrAdapter(listarea, context);

        lv_sheng.setAdapter(adapter_sheng);
        lv_sheng.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                areas = listarea.get(position);

                // Overwrites the same province_str the origin picker uses; the value is read right
                // away by the city click in this popup.
                province_str = listarea.get(position).getProvince_name();
                // Same flow as the origin picker, writing the destination_* ids.
                destination_province_id =Integer.parseInt(listarea.get(position).getProvince_id());
                adapter_shi = new DeliverAddrCityAdapter(areas, context);

                lv_shi.setAdapter(adapter_shi);

                lv_shi.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        destination_city_str = areas.getCitys().get(position)
                                .getCity_name();
                        destination_city_id = Integer.parseInt(areas.getCitys().get(position).getCity_id());
                        // The label is set before dismissing here, the reverse of the origin
                        // picker; both run in the same click.
                        tvFindEnd.setText(province_str + destination_city_str);
                        popupWindowEnd.dismiss();
                    }
                });
            }
        });

    }


    /**
     * 初始化车辆类型PopupWindow
     */
    protected void initTypePopuptWindow() {

        // Grid of truck categories built from listcats; a new popup is made on each tap, with the
        // same width rule as the address popups.
        View cartype_view = getLayoutInflater().inflate(
                R.layout.pop_deliver_cats, null, false);

        popupWindowcartype = new PopupWindow(cartype_view,
                AppManager.getwith(context) / 3 * 2,
                LayoutParams.WRAP_CONTENT, true);

        popupWindowcartype.setAnimationStyle(R.style.AnimationFade);

        popupWindowcartype.setBackgroundDrawable(new BitmapDrawable());

        final GridView gridview = (GridView) cartype_view
                .findViewById(R.id.gv_deliver_cats);
        adapter = new DeliverCatsAdapter(listcats, context);

        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id is parsed to int for findcar, while the shown name is trimmed of
                // surrounding whitespace.
                car_cat_id = Integer.parseInt(listcats.get(position).getId());

                tvFindCarType.setText(listcats.get(position).getCategory_name().trim());

                popupWindowcartype.dismiss();
            }
        });
    }

    /**
     * 车辆长度的PopupWindow
     */
    protected void initLengthsPopuptWindow() {

        // Reuses the category layout and its gv_deliver_cats grid, filled here with length entries
        // instead.
        View popupWindow_view = getLayoutInflater().inflate(
                R.layout.pop_deliver_cats, null, false);

        popupWindowcarlengths = new PopupWindow(popupWindow_view,
                AppManager.getwith(context) / 3 * 2,
                LayoutParams.WRAP_CONTENT, true);

        popupWindowcarlengths.setAnimationStyle(R.style.AnimationFade);

        popupWindowcarlengths.setBackgroundDrawable(new BitmapDrawable());

        final GridView gridview = (GridView) popupWindow_view
                .findViewById(R.id.gv_deliver_cats);
        adapter_length = new DeliverLengthsAdapter(listlengths, context);
        gridview.setAdapter(adapter_length);

        gridview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Same as the type grid: the parsed id goes to car_length_id and the trimmed
                // length text to the label.
                car_length_id = Integer.parseInt(listlengths.get(position).getId());

                tvFindCarLength.setText(listlengths.get(position).getLength().trim());

                popupWindowcarlengths.dismiss();
            }
        });
    }

    /**
     * 跳转到找车结果列表页
     */
    private void findcar() {
        // start and end are null when no city was picked; every id extra is a decimal string, "0"
        // when unpicked.
        Intent intent = new Intent(this,FindCarListActivity.class);
        intent.putExtra("start", origin_city_str);
        intent.putExtra("end", destination_city_str);
        intent.putExtra("origin_city_id", String.valueOf(origin_city_id));
        intent.putExtra("destination_city_id", String.valueOf(destination_city_id));
        intent.putExtra("truck_cat_id", String.valueOf(car_cat_id));
        intent.putExtra("truck_length_id", String.valueOf(car_length_id));

        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen; false is returned for every key, so the event is
        // reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();

        }
        return false;
    }

    /**
     * 设置状态栏颜色
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS is added only from KitKat on, OR-ed into the existing window
        // flags so other flags stay set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }

        // The tint is set up through SystemStatusManager after the window flag, on every version.
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so the status bar setup is applied again each time the screen
        // comes back to the front.
        setTranslucentStatus();
    }

}
