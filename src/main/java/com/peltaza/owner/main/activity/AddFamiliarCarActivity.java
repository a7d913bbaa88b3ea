/*
 * Shows the shipper's list of familiar trucks loaded from the server, lets the user narrow it by
 * typing, and lets the user delete an entry by swiping its row left. onCreate binds the views,
 * reads the stored coordinates and wires every listener in initview, then initdatano posts the
 * token, coordinates and page and fills list and the adapter from the reply's "trucks" field. The
 * text watcher, row tap and swipe delete share near_or_star to decide whether a row position
 * refers to the full list or to the filtered list_has. Until the load succeeds, list and adapter
 * stay null and typing filters nothing.
 */
package com.peltaza.owner.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.adapter.AddCarAdapter;
import com.peltaza.owner.main.base.BaseActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.CommonUnit;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.util.ToastUtil;
import com.peltaza.owner.main.vo.Trucks;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AddFamiliarCarActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.lv_add_car_list)
    SwipeMenuListView lvAddCarList;
    @Bind(R.id.btn_add_car_list_add)
    Button btnAddCarListAdd;
    @Bind(R.id.rl_common_head)
    RelativeLayout rlCommonHead;
    private Context context;
    /**
     * Stays 0.0 unless both stored user coordinates are present, and is sent as a string with the
     * load request.
     */
    private double Latitude = 0.0;
    private double Longitude = 0.0;
    /**
     * Holds 1 while the adapter shows the full list and 2 while it shows list_has, and row taps
     * and swipes look up their position in whichever list this selects.
     */
    private int near_or_star = 1;
    /**
     * Null until the load request succeeds, then holds every truck the server returned.
     */
    private ArrayList<Trucks> list;
    /**
     * Plate of the truck most recently chosen for deletion, sent with the delete request.
     */
    private String license;
    private int page = 1;
    @Bind(R.id.actv_familar)
    AutoCompleteTextView actvFamilar;
    /**
     * Rebuilt on each text change from list, so it holds the same Trucks objects that list does.
     */
    private ArrayList<Trucks> list_has=new ArrayList<>();
    private AddCarAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding, and the views and context must exist before
        // initview uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_familiar_car);
        ButterKnife.bind(AddFamiliarCarActivity.this);
        context = AddFamiliarCarActivity.this;
        initview();
        initdatano();
    }

    /**
     * 初始化布局
     */
    private void initview() {
        // Both keys must be non-empty before parsing, and a stored value that is not a number
        // makes parseDouble throw.
        if (!SharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "lat") && !SharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "lon")) {
            Latitude = Double.parseDouble(SharedPreferenceUtil.getSharedPreferences(context, "user", "lat"));
            Longitude = Double.parseDouble(SharedPreferenceUtil.getSharedPreferences(context, "user", "lon"));
        }
        rlCommonHead.setBackgroundResource(R.color.white);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("熟车管理");
        // create "delete" item
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Gives every row one delete item 60dp wide, revealed by swiping left, and the library
            // reports taps on it as index 0.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item width
                deleteItem.setWidth(CommonUnit.dip2px(context, 60));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(R.color.white);
                deleteItem.setBackground(R.color.red);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        lvAddCarList.setMenuCreator(creator);

        lvAddCarList.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        lvAddCarList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds, so case 1 does nothing.
                switch (index) {
                    case 0:
                        // the list currently shown: filtered results while searching
                        final ArrayList<Trucks> shown = near_or_star == 2 ? list_has : list;
                        if (shown != null) {
                            license = shown.get(position).getLicense_plate();
                        }
                        // The dialog stays up until the request either succeeds or fails.
                        showDialog();
                        AsyncHttpClient client_delete = new AsyncHttpClient();
                        RequestParams params_delete = new RequestParams();
                        params_delete.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                        params_delete.put("license_plate", license);
                        String url_delete = "https://dev.api.example/index.php/api/shipper/deleteKnowWellTruck";
                        client_delete.post(context, url_delete, params_delete, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                dismissDialog();
                                String result = new String(responseBody);
                                try {
                                    JSONObject object = new JSONObject(result);
                                    String message = object.getString("message");
                                    // Code 100 counts as success. For example, while filtered with
                                    // list_has holding [B], position 0 removes B from list_has and
                                    // then from list, because both lists hold the same object, and
                                    // the adapter then shows the remaining matches.
                                    if (object.getInt("code") == 100) {
                                        Trucks removed = shown.remove(position);
                                        if (shown != list) {
                                            list.remove(removed);
                                        }
                                        adapter.notifyList(shown);
                                        ToastUtil.show(context, message);
                                    } else {
                                        ToastUtil.show(context, "删除失败！");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                error.printStackTrace();
                                dismissDialog();
                                ToastUtil.show(context, "删除失败！");
                            }
                        });
                        break;
                    case 1:
                        break;
                }
                // Returning false lets the library close the swiped row after the click.
                return false;
            }
        });

        btnAddCarListAdd.setOnClickListener(this);
        // tv_empty is shown whenever the list has no adapter or no rows, including before the load
        // finishes.
        lvAddCarList.setEmptyView(findViewById(R.id.tv_empty));
        lvAddCarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Sends the tapped truck's id and distance to the detail screen, and if the
                // selected list is null that screen starts without them.
                Intent intent_info = new Intent(context, AddFamiliarCarInfoActivity.class);
                if (near_or_star == 1) {
                    if (list != null) {
                        intent_info.putExtra("id", list.get(position).getId());
                        intent_info.putExtra("item", list.get(position).getDistance_to_shipper());
                    }
                } else if (near_or_star == 2) {
                    if (list_has != null) {
                        intent_info.putExtra("id", list_has.get(position).getId());
                        intent_info.putExtra("item", list_has.get(position).getDistance_to_shipper());
                    }
                }
                startActivity(intent_info);
            }
        });

        actvFamilar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cleared first so matches from an earlier query never carry into the new one.
                list_has.clear();
                // nothing to filter until the truck list has been loaded
                if (list == null || adapter == null) {
                    return;
                }
                // Filtered mode is set before the text is checked, and an empty query switches
                // back to mode 1 with the full list.
                near_or_star = 2;
                if (s.length()<=0) {
                    adapter.notifyList(list);
                    near_or_star = 1;
                }else{
                    // If the full list is empty, the adapter keeps its current contents while the
                    // mode stays 2.
                    if (list.size()>=1) {
                        LogUtil.e("关键字" + s.toString());
                        for(Trucks t:list){
                            // Only trucks with all four fields non-empty are searched, and a
                            // substring match of the trimmed query on any one field keeps the
                            // truck. For example, typing " 12 " searches "12", so a plate "A1234"
                            // matches, while a truck with no mobile number is skipped.
                            if (!StringUtil.isEmpty(t.getDriver_name())&&!StringUtil.isEmpty(t.getCategory_name())&&!StringUtil.isEmpty(t.getLicense_plate())&&!StringUtil.isEmpty(t.getMobile())) {
                                if (t.getDriver_name().contains(s.toString().trim())||t.getLicense_plate().contains(s.toString().trim())||t.getMobile().contains(s.toString().trim())||t.getCategory_name().contains(s.toString().trim())) {
                                    list_has.add(t);
                                    LogUtil.e(t.getDriver_name());
                                }
                            }
                        }
                       adapter.notifyList(list_has);
                        LogUtil.e("list大小" + String.valueOf(list_has.size()));
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    private void initdatano() {
        // Posts the stored token, the current coordinates and the page number to load the truck
        // list.
        AsyncHttpClient client_no = new AsyncHttpClient();
        RequestParams params_no = new RequestParams();
        params_no.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params_no.put("shipper_latitude", String.valueOf(Latitude));
        params_no.put("shipper_longitude", String.valueOf(Longitude));
        params_no.put("page", page);
        LogUtil.e(String.valueOf(page));
        String url_no = "https://dev.api.example/index.php/api/shipper/getStarKnowWellTruckList";
        client_no.post(context, url_no, params_no, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                try {
                    JSONObject object = new JSONObject(result);
                    // The "trucks" value is read as a string and handed to Gson, and the TypeToken
                    // keeps the Trucks element type that a plain class literal would lose to
                    // erasure.
                    String truncks = object.getString("trucks");
                    Gson gson = new Gson();
                    list = gson.fromJson(truncks, new TypeToken<ArrayList<Trucks>>() {
                    }.getType());
                    // Creating the adapter here is what enables filtering and deleting, both of
                    // which depend on adapter or list being set.
                    adapter = new AddCarAdapter(list, context);
                    lvAddCarList.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed load is only logged, so list and adapter stay null and the empty view
                // stays visible.
                error.printStackTrace();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The back icon closes this screen, and the add button opens the licence-entry screen
        // without closing this one.
        switch (view.getId()) {
            case R.id.iv_back:
                 finish();
                break;
            case R.id.btn_add_car_list_add:
                startActivity(new Intent(context, AddFamiliarCarLicenceActivity.class));
                break;
        }
    }

    /**
     * 设置状态栏
     */
    private void setTranslucentStatus() {
        // The translucent status flag is available from Android 4.4 onward, so older systems skip
        // it and only the tint manager runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4版本系统的状态栏可以定制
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

    /**
     * Runs on every resume, so the status bar settings are applied again whenever the screen comes
     * back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
    }


}
