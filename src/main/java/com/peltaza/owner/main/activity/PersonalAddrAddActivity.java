/*
 * Lets the user enter a consignee's name and phone, pick a province and city, and search for a
 * detailed address, then posts the result to a remote address service as a new entry or as an
 * update. onCreate reads an optional id and a parcelable item from the intent; when the item is
 * present, the form and the selection fields are seeded from it. Tapping the city field opens a
 * popup of provinces and cities parsed from area JSON kept in shared preferences. Tapping the
 * address field starts a search screen whose result fills the detail text, district and
 * coordinates. The save button validates the form, chooses add or update from the id, and returns
 * to the address list when the server reports success.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.adapter.DeliverAddrAdapter;
import com.peltaza.owner.main.adapter.DeliverAddrCityAdapter;
import com.peltaza.owner.main.db.DatabaseUtil;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Addr;
import com.peltaza.owner.main.vo.Areas;
import com.peltaza.owner.main.vo.Shipper_consignee_addresses;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalAddrAddActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_personal_addr_name)
    EditText etPersonalAddrName;
    @Bind(R.id.et_personal_addr_phone)
    EditText etPersonalAddrPhone;
    @Bind(R.id.tv_personal_addr_addr_city)
    TextView tvPersonalAddrAddrCity;
    @Bind(R.id.tv_personal_addr_addr_info)
    TextView tvPersonalAddrAddrInfo;
    @Bind(R.id.btn_personal_addr_add)
    Button btnPersonalAddrAdd;

    /**
     * A new popup is created on every tap of the city field, so this field holds only the most
     * recently opened one.
     */
    private PopupWindow popupWindowStart;
    private DeliverAddrAdapter adapter_sheng;
    private DeliverAddrCityAdapter adapter_shi;
    /**
     * The selection fields below hold the province and city names and ids, the coordinates, the
     * district and the detail text. They are sent as request parameters, and the name fields are
     * also checked for emptiness before saving.
     */
    private String origin_province_str;
    private String origin_city_start_str;
    private Context context;
    /**
     * Raw area JSON read from shared preferences in initdata.
     */
    private String result;
    /**
     * Request code passed when starting the search screen. onActivityResult does not compare it,
     * so any returned intent is treated as a search result.
     */
    private int request_personal = 5;
    private int origin_province_id;
    private int origin_city_id;
    /**
     * Coordinates stay 0.0 until an item or a search result supplies them.
     */
    private double origin_latitude = 0.0;
    private double origin_longitude = 0.0;
    private String city;
    @Bind(R.id.rl_common_head)
    RelativeLayout rlCommonHead;
    /**
     * Province chosen in the popup; its city list feeds the city adapter and the city click
     * handler.
     */
    private Areas areas;
    private ArrayList<Areas> listarea;
    /**
     * "-1" means no server id was passed, which leads to the add request; any other non-empty
     * value is sent as the id of an update.
     */
    private String id = "-1";
    /**
     * Set to 1 only when an item extra is present; together with a real id it switches the screen
     * into edit display.
     */
    private int request_type = 0;
    private String district;
    private String detailaddr;
    private Shipper_consignee_addresses sca;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_addr_add);
        ButterKnife.bind(this);
        context = this;
        // A missing id extra leaves the "-1" default in place.
        if (getIntent().getStringExtra("id") != null){
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().getParcelableExtra("item") != null){
            sca = getIntent().getParcelableExtra("item");
            request_type = 1;
            // Integer.parseInt and Double.parseDouble throw on non-numeric text, so the item's ids
            // and coordinates must be numeric strings or onCreate fails.
            String city_id = sca.getConsignee_city_id();
            DatabaseUtil databaseUtil = new DatabaseUtil(context);
            // The stored item carries only a city id, so the city name shown in the form is looked
            // up in the local database by that id.
            Addr addr = databaseUtil.querycityById(Integer.parseInt(city_id));
            city = addr.getAddr();
            // The form starts from the stored address (its province only by id, which the check
            // needs; a new pick sets the name), so saving it unchanged passes the check.
            origin_province_str = sca.getConsignee_province_id();
            origin_province_id = Integer.parseInt(sca.getConsignee_province_id());
            origin_city_start_str = city;
            origin_city_id = Integer.parseInt(city_id);
            detailaddr = sca.getConsignee_detail_address();
            district = sca.getConsignee_district();
            origin_latitude = Double.parseDouble(sca.getConsignee_latitude());
            origin_longitude = Double.parseDouble(sca.getConsignee_longitude());
        }
        initview();
    }

    private void initview() {
        rlCommonHead.setBackgroundResource(R.color.white);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("新增收货地址");
        // Both conditions are needed: an id alone keeps the add title and an empty form, and an
        // item alone is not shown as an edit.
        if (!id.equals("-1") && request_type == 1){
            tvTitle.setText("编辑收货地址");
            etPersonalAddrName.setText(sca.getConsignee());
            etPersonalAddrPhone.setText(sca.getConsignee_phone());
            tvPersonalAddrAddrCity.setText(city);
            tvPersonalAddrAddrInfo.setText(sca.getConsignee_detail_address());
        }
        tvPersonalAddrAddrCity.setOnClickListener(this);
        tvPersonalAddrAddrInfo.setOnClickListener(this);
        btnPersonalAddrAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_personal_addr_addr_city:
                // Parses the area data again and opens a fresh province and city picker each time
                // the field is tapped.
                initdata();
                break;
            case R.id.tv_personal_addr_addr_info:
                // A city must be chosen first, because the search screen is started only after the
                // city name has been stored.
                if (StringUtil.isEmpty(origin_city_start_str)) {
                    Toast.makeText(context, R.string.deliver_choosecity_first, Toast.LENGTH_LONG).show();
                }else{
                    // The chosen city name is written under the "user" preferences key "city" just
                    // before the search screen is started.
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "city", origin_city_start_str);
                    Intent i = new Intent(context,PoiSearchActivity.class);
                    startActivityForResult(i, request_personal);
                }
                break;
            case R.id.btn_personal_addr_add:
                // Name and phone are trimmed, so input made only of spaces fails the check below.
                String name = etPersonalAddrName.getText().toString().trim();
                String phone = etPersonalAddrPhone.getText().toString().trim();
                // Detail address and province are required here. In add mode, detailaddr is set
                // only by a search result, so a saved entry always carries the coordinates that
                // came back with it. In edit mode, all of these values are seeded in onCreate.
                if (StringUtil.isEmpty(name)||StringUtil.isEmpty(phone)||StringUtil.isEmpty(detailaddr)||StringUtil.isEmpty(origin_province_str)
                        ||StringUtil.isEmpty(origin_city_start_str)){
                    Toast.makeText(context,"请输入完整的信息！",Toast.LENGTH_LONG).show();
                }else{
                    // Chooses the request by the id's suffix. The default "-1" takes the add
                    // branch; an id such as "12" skips it and goes to the update branch below,
                    // provided it is not empty.
                    if (id.endsWith("-1")){
                        String url = "https://api.example/index.php/api/shipperConsigneeAddress/add";
                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                        params.put("access_token",SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                        params.put("consignee",name);
                        params.put("consignee_phone",phone);
                        params.put("consignee_province_id",origin_province_id);
                        params.put("consignee_city_id",origin_city_id);
                        params.put("consignee_latitude",origin_latitude);
                        params.put("consignee_longitude",origin_longitude);
                        params.put("consignee_detail_address",detailaddr);
                        params.put("consignee_district",district);
                        // The response is handled asynchronously. Nothing is shown while the
                        // request runs, and a second tap of the button sends another request.
                        client.post(context,url,params,new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                // The body is decoded with the platform's default charset.
                                String result = new String(responseBody);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int code = jsonObject.getInt("code");
                                    // Code 20003 opens the login screen and stops; the return
                                    // keeps the second parse from running.
                                    if (code == 20003){
                                        startActivity(new Intent(context, LoginActivity.class));
                                        Toast.makeText(context, "验证失败，重新登录", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int code = jsonObject.getInt("code");
                                    // Only code 100 counts as success. Any other code, or a body
                                    // that is not valid JSON or has no integer "code", leaves the
                                    // user on this screen with no message.
                                    if (code == 100){
                                        Toast.makeText(context,"地址新增成功",Toast.LENGTH_LONG).show();
                                        startActivity(new Intent(context,PersonalAddrActivity.class));
                                        // Finishing after starting the list screen removes this
                                        // form from the back stack.
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                // A transport or HTTP failure is only logged; the user gets no
                                // feedback.
                                error.printStackTrace();
                            }
                        });
                    }else if (!StringUtil.isEmpty(id)){
                        String url = "https://api.example/index.php/api/shipperConsigneeAddress/update";
                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                        params.put("access_token",SharedPreferenceUtil.getSharedPreferences(context,"user","token"));
                        // Besides the URL, the id parameter is the only difference from the add
                        // request; all other fields are sent under the same names.
                        params.put("id",id);
                        params.put("consignee",name);
                        params.put("consignee_phone",phone);
                        params.put("consignee_province_id",origin_province_id);
                        params.put("consignee_city_id",origin_city_id);
                        params.put("consignee_latitude",origin_latitude);
                        params.put("consignee_longitude",origin_longitude);
                        params.put("consignee_detail_address",detailaddr);
                        params.put("consignee_district",district);
                        client.post(context,url,params,new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                String result = new String(responseBody);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int code = jsonObject.getInt("code");
                                    // Handled the same way as the add response: 20003 leads to
                                    // login, 100 shows an update message and returns to the list.
                                    if (code == 20003){
                                        startActivity(new Intent(context, LoginActivity.class));
                                        Toast.makeText(context, "验证失败，重新登录", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    int code = jsonObject.getInt("code");
                                    if (code == 100){
                                        Toast.makeText(context,"地址更改成功",Toast.LENGTH_LONG).show();
                                        startActivity(new Intent(context,PersonalAddrActivity.class));
                                        finish();
                                    }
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
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initdata() {
        Gson gson = new Gson();
        // Reads the area JSON that is expected to be stored under the "user" preferences key
        // "area". Its "areas" member must be a JSON string, because getString is used and its text
        // is then handed to Gson.
        result = SharedPreferenceUtil.getSharedPreferences(context, "user", "area");
        try {
            JSONObject jsonObject = new JSONObject(result);
            String citys = jsonObject.getString("areas");
            // The anonymous TypeToken subclass keeps the generic ArrayList<Areas> type, so Gson
            // builds Areas objects rather than maps.
            listarea = gson.fromJson(citys, new TypeToken<ArrayList<Areas>>() {
            }.getType());
        } catch (JSONException e) {
            // On a parse error, listarea keeps whatever it held before, which is null on the first
            // call, and the popup is still built from it.
            e.printStackTrace();
        }
        initStartPopuptWindow();
        // The phone field serves only as an anchor view for getting a window token; with
        // Gravity.CENTER the popup is centered in the window.
        popupWindowStart.showAtLocation(etPersonalAddrPhone, Gravity.CENTER, 0, 0);

    }

    private void initStartPopuptWindow() {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_deliver_pick_addr, null, false);
        // Created focusable so it takes touches and can be dismissed. The width of 600 given here
        // is replaced by 500 two lines below.
        popupWindowStart = new PopupWindow(popupWindow_view, 600, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowStart.setAnimationStyle(R.style.AnimationFade);
        popupWindowStart.setWidth(500);

        ListView lv_sheng = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_sheng);
        final ListView lv_shi = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_shi);
        adapter_sheng = new DeliverAddrAdapter(listarea, context);
        lv_sheng.setAdapter(adapter_sheng);
        lv_sheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a province updates the province name and id at once. The city name and
                // id keep their earlier values until a city row is tapped.
                areas = listarea.get(position);
                origin_province_str = listarea.get(position).getProvince_name();
                origin_province_id = Integer.parseInt(listarea.get(position).getProvince_id());
                // Each province tap replaces the city adapter and its click listener, so city
                // positions always refer to the province chosen last.
                adapter_shi = new DeliverAddrCityAdapter(areas, context);
                lv_shi.setAdapter(adapter_shi);
                lv_shi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes the chosen province's city list, which is the same
                        // list the city adapter was built from.
                        origin_city_start_str = areas.getCitys().get(position).getCity_name();
                        origin_city_id = Integer.parseInt(areas.getCitys().get(position).getCity_id());
                        popupWindowStart.dismiss();
                        // Shows the name pair without a separator; for example, province "A" and
                        // city "B" display as "AB".
                        tvPersonalAddrAddrCity.setText(origin_province_str + origin_city_start_str);
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, for example when the search screen closes without setting a result,
        // leaves all address fields unchanged.
        if (data != null){
            detailaddr = data.getStringExtra("addname");
            district = data.getStringExtra("district");
            tvPersonalAddrAddrInfo.setText(detailaddr);
            // Missing coordinate extras default to 0, which replaces any earlier or seeded value.
            origin_longitude = data.getDoubleExtra("lon", 0);
            origin_latitude = data.getDoubleExtra("lat", 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setTranslucentStatus() {
        // The translucent status bar flag exists only from KitKat on. Older versions skip it but
        // still get the tint manager below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // OR-ing the flag keeps the window's other flags; setAttributes then applies the
            // changed copy.
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // The resource id 0 is passed as given to the tint manager.
        tintManager.setStatusBarTintResource(0);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Status bar styling is applied again on every resume, not only once when the activity is
        // created.
        setTranslucentStatus();
    }
}
