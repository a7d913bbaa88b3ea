/*
 * Lists the shipper's saved consignee addresses. It works either as a manager or, when started
 * with a "deliver_back" extra, as a picker that returns the tapped address. The list is fetched in
 * onCreate and again on every onResume, and each result replaces the static list with a new
 * adapter. The filter box and the header edit toggle both work on that list through the current
 * adapter. A failure with code 20003 sends the user to LoginActivity.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.adapter.PersonalAddrAdapter;
import com.peltaza.owner.main.paser.Shipper_consignee_addressesPaser;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.task.NetworkService;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Shipper_consignee_addresses;
import com.peltaza.owner.main.widget.sortlist.CharacterParser;
import com.peltaza.owner.main.widget.sortlist.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class PersonalAddrActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.lv_personal_addr)
    ListView lvPersonalAddr;
    @Bind(R.id.personal_addr_add)
    Button personalAddrAdd;
    @Bind(R.id.rl_common_head)
    RelativeLayout rlCommonHead;

    private Context context;
    /**
     * Static, so it is shared by every instance of this screen and outlives it; each successful
     * load overwrites it.
     */
    public static ArrayList<Shipper_consignee_addresses> list;
    private PersonalAddrAdapter addrAdapter;
    private RequestParams params;
    private NetworkService<ArrayList<Shipper_consignee_addresses>> service;
    private String url;
    /**
     * Toggled between "0" and "1" by the header button and passed to every adapter built here.
     */
    private String isedit = "0";
    private ClearEditText mClearEditText;
    private CharacterParser characterParser;
    /**
     * Non-null only when the intent carried a "deliver_back" extra; only its presence matters, and
     * it switches item taps into picker mode.
     */
    private String request_code;
    /**
     * The last filter result; for an empty filter it is the same object as list.
     */
    List<Shipper_consignee_addresses> filterDateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_addr);
        ButterKnife.bind(this);
        initview();
        context = this;
        if (getIntent().getStringExtra("deliver_back") != null) {
            request_code = getIntent().getStringExtra("deliver_back");
        }
        // onResume always follows onCreate and loads again, so the first display sends this
        // request twice.
        initrecipientsaddr();
    }

    private void initview() {
        rlCommonHead.setBackgroundResource(R.color.white);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("管理收货地址");
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setBackgroundResource(R.drawable.ic_personal_addr_edit);
        tvSure.setTextColor(getResources().getColor(R.color.black));
        tvSure.setOnClickListener(this);

        personalAddrAdd.setOnClickListener(this);

        // The filter box is not bound by ButterKnife, so it is looked up here, after
        // setContentView.
        mClearEditText = (ClearEditText) this.findViewById(R.id.filter_edit);
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // A fresh list on each call. For empty input it becomes the shared list itself. Nothing is
        // filtered until this screen's first list has arrived.
        if (list == null || addrAdapter == null) {
            return;
        }
        filterDateList = new ArrayList<Shipper_consignee_addresses>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
            addrAdapter.notifyList(filterDateList);
        } else {
            filterDateList.clear();
            for (Shipper_consignee_addresses sortModel : list) {
                String name = sortModel.getConsignee();
                // The match is case-sensitive: a name is kept if filterStr occurs anywhere in it,
                // or if getSelling(name) starts with filterStr. Example: for consignees "Room 1"
                // and "Gate 2" and filter "oom", only "Room 1" passes the substring test.
                if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // The current adapter is given the result through notifyList; no new adapter is made here,
        // unlike after a load or an edit toggle.
        addrAdapter.notifyList(filterDateList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume; OR-ing the flag again leaves it unchanged.
        setTranslucentStatus();
        // Reloads each time the screen returns, for example from PersonalAddrAddActivity. The new
        // adapter holds the full list, so text left in the filter box no longer matches what is
        // shown.
        initrecipientsaddr();
    }

    /**
     * Each call creates its own params and service, so every load is a separate POST that replaces
     * list and adapter when it succeeds.
     */
    private void initrecipientsaddr() {
        url = "https://api.freight-app.example/index.php/api/shipper/getShipperConsigneeAddress";
        params = new RequestParams();
        params.add("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        service = new NetworkService<ArrayList<Shipper_consignee_addresses>>("", new NetworkService.NetworkListener<ArrayList<Shipper_consignee_addresses>>() {
            @Override
            public void onReceiveResult(final ArrayList<Shipper_consignee_addresses> result, String msg) {
                // A null result leaves the current list, adapter and item-click handling in place.
                if (result != null) {
                    list = result;
                    // Built with the current isedit, so a reload keeps the edit mode last chosen
                    // with the header button.
                    addrAdapter = new PersonalAddrAdapter(result, context, isedit);
                    lvPersonalAddr.setAdapter(addrAdapter);
                    // Picker mode returns the tapped address, as the adapter shows it (filtered
                    // or not), with RESULT_OK and closes.
                    if (request_code != null) {
                        lvPersonalAddr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                // Putting the object directly as an extra requires
                                // Shipper_consignee_addresses to be Serializable or Parcelable.
                                intent.putExtra("item", (Shipper_consignee_addresses) parent.getItemAtPosition(position));
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    } else {
                        // Listing mode opens the tapped address, as the adapter shows it (filtered
                        // or not), in PersonalAddrAddActivity, passing its id and the address itself.
                        lvPersonalAddr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Shipper_consignee_addresses sca = (Shipper_consignee_addresses) parent.getItemAtPosition(position);
                                Intent intent = new Intent(context, PersonalAddrAddActivity.class);
                                intent.putExtra("id", sca.getId());
                                intent.putExtra("item", sca);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only code 20003 is handled. It opens LoginActivity with a toast, this screen
                // stays open, and other failures give no feedback.
                if (code == 20003) {
                    startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, "验证失败，重新登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
        service.configContext(context);
        service.configAnalyze(new Shipper_consignee_addressesPaser());
        service.postSubmit(url, params);
        service.configJsonKey("shipper_consignee_addresses");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_addr_add:
                // This screen finishes right after opening the add screen. In picker mode no
                // result is set first, so the caller receives no address.
                startActivity(new Intent(context, PersonalAddrAddActivity.class));
                finish();
                break;
            case R.id.iv_back:
                // Finishing without setResult leaves the picker caller with the default canceled
                // result.
                finish();
                break;
            case R.id.tv_sure:
                // The edit mode is given to the adapter only at construction, so each toggle
                // builds and sets a new adapter, once a list has arrived.
                if (list == null) {
                    break;
                }
                if (isedit.equals("0")) {
                    isedit = "1";
                    // The new adapter is given the full list, not filterDateList, so any active
                    // filter stops applying after a toggle.
                    addrAdapter = new PersonalAddrAdapter(list, context, isedit);
                    lvPersonalAddr.setAdapter(addrAdapter);
                } else if (isedit.equals("1")) {
                    isedit = "0";
                    addrAdapter = new PersonalAddrAdapter(list, context, isedit);
                    lvPersonalAddr.setAdapter(addrAdapter);
                }
                break;
        }
    }

    /**
     * On KitKat and later, ORs the translucent-status flag into the window's attributes; the tint
     * manager is then enabled with resource id 0 on every version.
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
}
