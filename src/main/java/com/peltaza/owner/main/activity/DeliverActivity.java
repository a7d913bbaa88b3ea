/*
 * Collects one goods order on a form and posts it to the server. Each end of the route is chosen
 * in two steps: a province-and-city popup sets the city and clears the detailed place, then
 * pickPlace offers that city's recent places or opens a place search. Search results come back
 * through onActivityResult, which also saves them as recent places. Picking a saved consignee
 * fills the destination, name and phone at once. Truck type and length come from lists cached as
 * JSON in preferences, and deliver sends nothing until every required field is set.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.MyApplication;
import com.peltaza.owner.main.adapter.DeliverAddrAdapter;
import com.peltaza.owner.main.adapter.DeliverAddrCityAdapter;
import com.peltaza.owner.main.adapter.DeliverCatsAdapter;
import com.peltaza.owner.main.adapter.DeliverLengthsAdapter;
import com.peltaza.owner.main.base.Constant;
import com.peltaza.owner.main.db.MyHelper;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.AppManager;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Areas;
import com.peltaza.owner.main.vo.Cats;
import com.peltaza.owner.main.vo.Lengths;
import com.peltaza.owner.main.vo.Shipper_consignee_addresses;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发货: publishes a goods order (route, consignee, truck, goods) to /index.php/api/goodsOrder/add.
 * With extra "item" (a driver id) the order goes to that driver alone. Publishing needs a verified
 * shipper (MyApplication.can_deliver); recent places are kept in the address_history table.
 */
public class DeliverActivity extends Activity implements View.OnClickListener {
    private Context context;
    private TextView tvDeliverStart;
    private TextView tvDeliverStartAddr;
    private TextView tvDeliverEnd;
    private TextView tvDeliverEndAddr;
    private TextView tvDeliverCarType;
    private TextView tvDeliverCarLength;
    private TextView tvDeliverDate;
    private EditText etDeliverConsignee;
    private EditText etDeliverConsigneePhone;
    private EditText etDeliverGoodsName;
    private EditText etDeliverGoodsCat;
    private EditText etDeliverGoodsWeight;
    private EditText etDeliverGoodsVolume;
    private EditText etDeliverRemark;

    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell apart the
     * origin search (1), the destination search (2) and the consignee pick (3), and pickPlace
     * turns request_start into the origin flag for setPlace.
     */
    private int request_start = 1;
    private int request_end = 2;
    private int request_consignee = 3;
    /**
     * Null when the screen opens without the "item" extra; deliver then leaves driver_id out of
     * the request.
     */
    private String driver_id;
    /**
     * Province list last read from preferences. The popup's click handlers index into this field,
     * so it is reread each time the popup opens or a consignee is applied.
     */
    private ArrayList<Areas> listarea;
    /**
     * Origin chosen so far. setCity writes the province and city, and setPlace writes the detail
     * and coordinates; the coordinates are 0.0 until a place is picked and again after setCity
     * clears it.
     */
    private String origin_province_name;
    private String origin_city_name;
    private String origin_detailed_address;
    private double origin_latitude = 0.0;
    private double origin_longitude = 0.0;
    /**
     * Destination counterpart of the origin fields. A picked consignee can also fill these from
     * onActivityResult.
     */
    private String destination_province_name;
    private String destination_city_name;
    private String destination_detailed_address;
    private double destination_latitude = 0.0;
    private double destination_longitude = 0.0;
    /**
     * Written only by the truck popup; deliver refuses to send while either this or length is
     * empty.
     */
    private String truck_category_name;
    private String length;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver);
        context = this;
        // Id of the driver for a directed order; a plain open order has none.
        driver_id = getIntent().getStringExtra("item");
        tvDeliverStart = (TextView) findViewById(R.id.tv_deliver_start);
        tvDeliverStartAddr = (TextView) findViewById(R.id.tv_deliver_start_addr);
        tvDeliverEnd = (TextView) findViewById(R.id.tv_deliver_end);
        tvDeliverEndAddr = (TextView) findViewById(R.id.tv_deliver_end_addr);
        tvDeliverCarType = (TextView) findViewById(R.id.tv_deliver_car_type);
        tvDeliverCarLength = (TextView) findViewById(R.id.tv_deliver_car_length);
        tvDeliverDate = (TextView) findViewById(R.id.tv_deliver_date);
        etDeliverConsignee = (EditText) findViewById(R.id.et_deliver_consignee);
        etDeliverConsigneePhone = (EditText) findViewById(R.id.et_deliver_consignee_phone);
        etDeliverGoodsName = (EditText) findViewById(R.id.et_deliver_goods_name);
        etDeliverGoodsCat = (EditText) findViewById(R.id.et_deliver_goods_cat);
        etDeliverGoodsWeight = (EditText) findViewById(R.id.et_deliver_goods_weight);
        etDeliverGoodsVolume = (EditText) findViewById(R.id.et_deliver_goods_volume);
        etDeliverRemark = (EditText) findViewById(R.id.et_deliver_remark);
        // Every clickable view is routed to onClick, so a view left out of this array never reacts
        // to taps.
        int[] ids = {R.id.iv_back, R.id.tv_deliver_start, R.id.tv_deliver_start_addr, R.id.tv_deliver_end,
                R.id.tv_deliver_end_addr, R.id.tv_deliver_consignee_pick, R.id.tv_deliver_car_type,
                R.id.tv_deliver_car_length, R.id.tv_deliver_date, R.id.btn_deliver};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_deliver_start:
                initAddrPopupWindow(true);
                break;
            case R.id.tv_deliver_end:
                initAddrPopupWindow(false);
                break;
            case R.id.tv_deliver_start_addr:
                // origin_city_name is null until a city is picked, and pickPlace then shows the
                // choose-city toast instead of searching.
                pickPlace(request_start, origin_city_name);
                break;
            case R.id.tv_deliver_end_addr:
                pickPlace(request_end, destination_city_name);
                break;
            case R.id.tv_deliver_consignee_pick:
                Intent intent = new Intent(context, PersonalAddrActivity.class);
                // The pick returns under request_consignee, and onActivityResult reads it as a
                // Shipper_consignee_addresses parcelable.
                intent.putExtra(Constant.DELICER_BACK, "1");
                startActivityForResult(intent, request_consignee);
                break;
            case R.id.tv_deliver_car_type:
                // The flag selects both the list and the adapter: false shows truck categories and
                // true shows truck lengths.
                initCatsPopupWindow(false);
                break;
            case R.id.tv_deliver_car_length:
                initCatsPopupWindow(true);
                break;
            case R.id.tv_deliver_date:
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, so month 2 with day 5 is shown as
                        // -03-05 after the year; the dash format is the delivery_date sent by
                        // deliver.
                        tvDeliverDate.setText(String.format("%d-%02d-%02d", year, month + 1, day));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.btn_deliver:
                deliver();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Province and city popup for the origin or the destination, as in FindCarActivity.
     */
    private void initAddrPopupWindow(final boolean origin) {
        // Areas are cached as JSON under key "areas" of the "area" preference. Rereading them here
        // keeps the handlers below on the same list the adapter shows.
        listarea = readList("area", "areas", new TypeToken<ArrayList<Areas>>() {
        });
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_deliver_pick_addr, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
                AppManager.getwith(context) / 3 * 2, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        // The background drawable lets the focusable popup close on a touch outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView lv_sheng = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_sheng);
        final ListView lv_shi = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_shi);
        lv_sheng.setAdapter(new DeliverAddrAdapter(listarea, context));
        lv_sheng.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The province is captured as final so the city listener reads its cities by the
                // same position the city adapter displays.
                final Areas areas = listarea.get(position);
                lv_shi.setAdapter(new DeliverAddrCityAdapter(areas, context));
                lv_shi.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only a city tap closes the popup; a province tap just refills the city
                        // list.
                        setCity(origin, areas.getProvince_name(), areas.getCitys().get(position).getCity_name());
                        popupWindow.dismiss();
                    }
                });
            }
        });
        // tvDeliverStart only supplies the window, so the popup is centred on the screen for both
        // ends.
        popupWindow.showAtLocation(tvDeliverStart, Gravity.CENTER, 0, 0);
    }

    /**
     * Truck category (or, with lengths, truck length) popup, as in FindCarActivity.
     */
    private void initCatsPopupWindow(final boolean lengths) {
        // Only the list for the chosen mode is read. The other list stays null, and the click
        // handler below branches on the same flag, so it never touches it.
        final ArrayList<Cats> listcats = lengths ? null : readList("car_type", "cats", new TypeToken<ArrayList<Cats>>() {
        });
        final ArrayList<Lengths> listlengths = lengths ? readList("car_length", "lengths", new TypeToken<ArrayList<Lengths>>() {
        }) : null;
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_deliver_cats, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
                AppManager.getwith(context) / 3 * 2, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        GridView gridview = (GridView) popupWindow_view.findViewById(R.id.gv_deliver_cats);
        gridview.setAdapter(lengths ? new DeliverLengthsAdapter(listlengths, context) : new DeliverCatsAdapter(listcats, context));
        gridview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (lengths) {
                    // The length is kept as the adapter's string and sent unchanged as the length
                    // parameter.
                    length = listlengths.get(position).getLength();
                    tvDeliverCarLength.setText(length);
                } else {
                    truck_category_name = listcats.get(position).getCategory_name();
                    tvDeliverCarType.setText(truck_category_name);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(tvDeliverStart, Gravity.CENTER, 0, 0);
    }

    /**
     * Reads the string stored under pref in the "user" preference file, takes the JSON value under
     * key, and has Gson build the list from the type token's full generic type. Returns null after
     * printing the stack trace when the string is not valid JSON or lacks the key.
     */
    private <T> ArrayList<T> readList(String pref, String key, TypeToken<ArrayList<T>> type) {
        try {
            String json = new JSONObject(SharedPreferenceUtil.getSharedPreferences(context, "user", pref)).getString(key);
            return new Gson().fromJson(json, type.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new city clears the detailed place chosen for the previous one.
     */
    private void setCity(boolean origin, String province, String city) {
        if (origin) {
            origin_province_name = province;
            origin_city_name = city;
            tvDeliverStart.setText(province + city);
        } else {
            destination_province_name = province;
            destination_city_name = city;
            tvDeliverEnd.setText(province + city);
        }
        // A null detail with zero coordinates empties the place view and the fields deliver
        // checks, so a place must be picked again for the new city.
        setPlace(origin, null, 0.0, 0.0);
    }

    /**
     * Only writer of the detailed place and coordinates. The flag chooses which end's three fields
     * and which text view change.
     */
    private void setPlace(boolean origin, String detail, double lat, double lon) {
        if (origin) {
            origin_detailed_address = detail;
            origin_latitude = lat;
            origin_longitude = lon;
            tvDeliverStartAddr.setText(detail);
        } else {
            destination_detailed_address = detail;
            destination_latitude = lat;
            destination_longitude = lon;
            tvDeliverEndAddr.setText(detail);
        }
    }

    /**
     * Offers the recent places of the city (address_history rows "city detail"), else or on
     * request opens PoiSearchActivity, which searches the city stored under "city".
     */
    private void pickPlace(final int requestCode, final String city) {
        if (StringUtil.isEmpty(city)) {
            Toast.makeText(context, R.string.deliver_choosecity_first, Toast.LENGTH_LONG).show();
            return;
        }
        // PoiSearchActivity reads its city from this preference, so it is written before either
        // path below can start the search.
        SharedPreferenceUtil.setSharedPreferences(context, "user", "city", city);
        final ArrayList<String[]> history = new ArrayList<String[]>();
        MyHelper helper = new MyHelper(context);
        // History rows hold "city detail", so the pattern city + " %" matches only this city's
        // places. Rows come newest first by _id, at most five; with city "X", the row "X Station
        // Road" matches.
        Cursor cursor = helper.query("SELECT addr_info, lat, lon FROM " + MyHelper.TABLE_NAME4
                + " WHERE addr_info LIKE ? ORDER BY _id DESC LIMIT 5", new String[]{city + " %"});
        while (cursor.moveToNext()) {
            // The substring drops the city and its space, turning "X Station Road" into "Station
            // Road". lat and lon are read back as the strings onActivityResult saved.
            history.add(new String[]{cursor.getString(0).substring(city.length() + 1), cursor.getString(1), cursor.getString(2)});
        }
        cursor.close();
        helper.closeDB();
        // With no recent places, the search opens directly without a dialog.
        if (history.isEmpty()) {
            startActivityForResult(new Intent(context, PoiSearchActivity.class), requestCode);
            return;
        }
        // One extra slot at the end holds the search option, so which == history.size() identifies
        // it in the listener.
        String[] items = new String[history.size() + 1];
        for (int i = 0; i < history.size(); i++) {
            items[i] = history.get(i)[0];
        }
        items[history.size()] = "搜索其他地点";
        new AlertDialog.Builder(context).setTitle("最近使用的地点").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == history.size()) {
                    startActivityForResult(new Intent(context, PoiSearchActivity.class), requestCode);
                } else {
                    String[] place = history.get(which);
                    // The request code decides which end the recent place fills, and the stored
                    // coordinate strings are parsed back to doubles. Choosing from history does
                    // not reorder the table, because only onActivityResult writes it.
                    setPlace(requestCode == request_start, place[0], Double.parseDouble(place[1]), Double.parseDouble(place[2]));
                }
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current choices as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == request_consignee) {
            Shipper_consignee_addresses sca = data.getParcelableExtra("item");
            listarea = readList("area", "areas", new TypeToken<ArrayList<Areas>>() {
            });
            // The consignee carries only a city id, so every province's cities are scanned for it.
            // A match sets the destination province and city and clears the place, which setPlace
            // refills below; with no match, the destination city stays as it was.
            for (Areas areas : listarea) {
                for (Areas.CitysEntity city : areas.getCitys()) {
                    if (city.getCity_id().equals(sca.getConsignee_city_id())) {
                        setCity(false, areas.getProvince_name(), city.getCity_name());
                    }
                }
            }
            String district = sca.getConsignee_district();
            // A district, when present, is put before the detail address. The consignee's
            // coordinates arrive as strings.
            setPlace(false, (StringUtil.isEmpty(district) ? "" : district) + sca.getConsignee_detail_address(),
                    Double.parseDouble(sca.getConsignee_latitude()), Double.parseDouble(sca.getConsignee_longitude()));
            etDeliverConsignee.setText(sca.getConsignee());
            etDeliverConsigneePhone.setText(sca.getConsignee_phone());
        } else {
            // Search results arrive as district, addname, lat and lon extras. A missing coordinate
            // reads as 0, and the district, if any, is prefixed as for a consignee.
            String district = data.getStringExtra("district");
            String detail = (StringUtil.isEmpty(district) ? "" : district) + data.getStringExtra("addname");
            double lat = data.getDoubleExtra("lat", 0);
            double lon = data.getDoubleExtra("lon", 0);
            setPlace(requestCode == request_start, detail, lat, lon);
            // Builds the "city detail" key that pickPlace matches by prefix, using the city
            // currently set for that end.
            String addr_info = (requestCode == request_start ? origin_city_name : destination_city_name) + " " + detail;
            MyHelper helper = new MyHelper(context);
            // Deleting an equal row before inserting keeps one row per place and gives it the
            // newest _id, so it is listed first the next time.
            helper.delete(MyHelper.TABLE_NAME4, "addr_info = ?", new String[]{addr_info});
            ContentValues values = new ContentValues();
            values.put("addr_info", addr_info);
            values.put("lat", String.valueOf(lat));
            values.put("lon", String.valueOf(lon));
            helper.insert(MyHelper.TABLE_NAME4, values);
            helper.closeDB();
        }
    }

    private void deliver() {
        // Verification is checked first: an unverified user is sent to AuthActivity and nothing is
        // validated or posted.
        if (!MyApplication.can_deliver) {
            Toast.makeText(context, "请先完成实名认证", Toast.LENGTH_LONG).show();
            startActivity(new Intent(context, AuthActivity.class));
            return;
        }
        String delivery_date = tvDeliverDate.getText().toString().trim();
        String goods_name = etDeliverGoodsName.getText().toString().trim();
        String consignee = etDeliverConsignee.getText().toString().trim();
        String consignee_phone = etDeliverConsigneePhone.getText().toString().trim();
        // Goods category, weight, volume and remark are optional and may be sent empty. Every
        // other field must be set, including both detailed places, which only setPlace fills.
        if (StringUtil.isEmpty(delivery_date) || StringUtil.isEmpty(goods_name) || StringUtil.isEmpty(origin_city_name)
                || StringUtil.isEmpty(origin_detailed_address) || StringUtil.isEmpty(destination_city_name)
                || StringUtil.isEmpty(destination_detailed_address) || StringUtil.isEmpty(consignee)
                || StringUtil.isEmpty(consignee_phone) || StringUtil.isEmpty(truck_category_name) || StringUtil.isEmpty(length)) {
            Toast.makeText(context, "请输入完整的信息！", Toast.LENGTH_LONG).show();
            return;
        }
        RequestParams params = new RequestParams();
        // The login token kept in preferences authenticates the request.
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("delivery_date", delivery_date);
        params.put("goods_name", goods_name);
        params.put("goods_category_name", etDeliverGoodsCat.getText().toString().trim());
        params.put("goods_weight", etDeliverGoodsWeight.getText().toString().trim());
        params.put("goods_volume", etDeliverGoodsVolume.getText().toString().trim());
        params.put("goods_remark", etDeliverRemark.getText().toString().trim());
        params.put("origin_province_name", origin_province_name);
        params.put("origin_city_name", origin_city_name);
        params.put("origin_detailed_address", origin_detailed_address);
        params.put("origin_latitude", origin_latitude);
        params.put("origin_longitude", origin_longitude);
        params.put("destination_province_name", destination_province_name);
        params.put("destination_city_name", destination_city_name);
        params.put("destination_detailed_address", destination_detailed_address);
        params.put("destination_latitude", destination_latitude);
        params.put("destination_longitude", destination_longitude);
        params.put("consignee", consignee);
        params.put("consignee_phone", consignee_phone);
        params.put("truck_category_name", truck_category_name);
        params.put("length", length);
        // Present only for a directed order opened with a driver id.
        if (driver_id != null) {
            params.put("driver_id", driver_id);
        }
        new AsyncHttpClient().post(context, Constant.HTTP_DOMAIN + "/index.php/api/goodsOrder/add", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(new String(responseBody));
                            int code = jsonObject.getInt("code");
                            // Code 20003 opens the login screen and shows the re-login toast
                            // instead of the server's message; the form stays open.
                            if (code == 20003) {
                                startActivity(new Intent(context, LoginActivity.class));
                                Toast.makeText(context, "验证失败，重新登录", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Any other code shows the server's message. Only 100 closes the form,
                            // so on other codes the input stays for another try.
                            Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            if (code == 100) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // A failed call is only printed; the user sees no toast.
                        error.printStackTrace();
                    }
                });
    }

    /**
     * On KitKat and later the status bar is made translucent, then tinting is enabled through
     * SystemStatusManager.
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
        // Reapplied on each resume.
        setTranslucentStatus();
    }
}
