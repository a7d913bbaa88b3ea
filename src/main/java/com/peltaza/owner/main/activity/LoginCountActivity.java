/*
 * Runs the password sign-in screen. It reads a phone number and password, posts them with a hashed
 * password to the shipper login endpoint, and on a reply carrying a shipper record stores the
 * profile in the "user" preferences, sets the MyApplication login flags and opens the screen
 * chosen by the launching intent's "type" extra. onCreate records that type and marks the user as
 * logged out. onClick starts the request, and handleBaseResult, called from the response handler,
 * decides between success and failure. After a success, AsyPusHTask reports the push channel id
 * together with the new token. The progress dialog pd is shared by these steps and cleared through
 * dismissPd.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.MyApplication;
import com.peltaza.owner.main.fragment.MainFragmentActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.AppManager;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Shipper;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class LoginCountActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_login_acount_phone)
    EditText etLoginAcountPhone;
    @Bind(R.id.et_login_acount_check)
    EditText etLoginAcountCheck;
    @Bind(R.id.tv_login_acount_yanzhenglogin)
    TextView tvLoginAcountYanzhenglogin;
    @Bind(R.id.tv_login_acount_forgetpass)
    TextView tvLoginAcountForgetpass;
    @Bind(R.id.btn_login_acount_start)
    Button btnLoginAcountStart;
    @Bind(R.id.btn_login_acount_register)
    Button btnLoginAcountRegister;
    /**
     * Shown while a login request is in flight and null otherwise; dismissPd relies on the null to
     * make a repeat dismiss do nothing.
     */
    private ProgressDialog pd;
    private Context context;
    /**
     * Destination code from the "type" extra: 0 opens MainActivity, and 1 to 6 pick the screens
     * listed in handleBaseResult. It is also forwarded when switching to code login so the choice
     * survives the switch.
     */
    private int action_type = 0;
    /**
     * Trimmed input captured at the moment the login button is pressed.
     */
    private String phone, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_acount);
        ButterKnife.bind(this);
        context = this;
        initview();
        // A missing extra and an explicit 0 both leave action_type at 0.
        if (getIntent().getIntExtra("type", 0) != 0) {
            action_type = getIntent().getIntExtra("type", 0);
        }
        LogUtil.e(action_type+"");
        // Opening this screen records the app as not first-run and logged out, both in the "user"
        // store and in the MyApplication flags. A successful login in handleBaseResult sets all
        // three the other way.
        SharedPreferenceUtil.setSharedPreferences(getApplicationContext(),"user"  , "app_isfirst"  , "0");
        MyApplication.isfirst = true;
        MyApplication.islogin = false;
    }

    private void initview() {
        tvTitle.setText("帐号密码登录");
        // Only these four views get this listener, so onClick never receives clicks from iv_back
        // or tv_sure.
        tvLoginAcountYanzhenglogin.setOnClickListener(this);
        tvLoginAcountForgetpass.setOnClickListener(this);
        btnLoginAcountStart.setOnClickListener(this);
        btnLoginAcountRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_acount_yanzhenglogin:
                // Switching to code login forwards action_type and closes this screen, while
                // forget-password and register open on top of it.
                startActivity(new Intent(context,LoginActivity.class).putExtra("type", action_type));
                finish();
                break;
            case R.id.tv_login_acount_forgetpass:
                startActivity(new Intent(context, LoginFrogetPassActivity.class));
                break;
            case R.id.btn_login_acount_register:
                startActivity(new Intent(context, LoginRegisterActivity.class));
                break;
            case R.id.btn_login_acount_start:
                // The dialog is shown before the input check, so the empty-input branch below must
                // dismiss it itself.
                pd = ProgressDialog.show(context, null, "请稍等...");
                pd.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Back dismisses the dialog, and returning false lets the key continue.
                        // Nothing here cancels a pending request, so its handler can still run
                        // afterward.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dismissPd();
                        }
                        return false;
                    }
                });
                phone = etLoginAcountPhone.getText().toString().trim();
                password = etLoginAcountCheck.getText().toString().trim();
                // Both fields must be non-empty after trimming; otherwise no request is sent.
                if (!StringUtil.isEmpty(phone) && !StringUtil.isEmpty(password)) {
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("mobile", phone);
                    // The server receives the MD5 of the fixed prefix joined to the password. For
                    // a password abc, the hashed string is szbjabc.
                    params.put("password", StringUtil.encodeMD5("szbj" + password));
                    String url = "https://dev.freight-api.example/index.php/api/shipper/loginWithPassword";

                    client.post(context, url, params,
                            new AsyncHttpResponseHandler() {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers,
                                                      byte[] responseBody) {
                                    // The body is decoded with the platform default charset before
                                    // JSON parsing.
                                    handleBaseResult(new String(responseBody));
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers,
                                                      byte[] responseBody, Throwable error) {
                                    error.printStackTrace();
                                    dismissPd();
                                    Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    dismissPd();
                    Toast.makeText(context, "请填写完整", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Treats the reply as a failure when message equals the expired-code text or there is no
     * shipper key, and shows that message. Otherwise it stores the shipper and navigates. A reply
     * without a message key throws JSONException and ends in the generic load-failure toast. A
     * null result does nothing at all and leaves the dialog open.
     */
    private void handleBaseResult(String result) {
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                String msg = root.getString("message");
                if (msg.equals("验证码已经过期") || !root.has("shipper")) {
                    dismissPd();
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                } else {//至此 证明登入成功了
                    Gson gson = new Gson();
                    // The shipper value is read back as a JSON string and parsed again by Gson
                    // into a Shipper.
                    Shipper shipper = gson.fromJson(root.getString("shipper"), Shipper.class);
                    String token = shipper.getAccess_token();
                    String qq = shipper.getQq_number();
                    String ico = shipper.getHead_portrait_pic_path();
                    String realname = shipper.getReal_name();
                    String mobile = shipper.getMobile();
                    String companyname=shipper.getCompany_name();
                    // This line only ever sets can_deliver to true; an empty real name leaves
                    // whatever value it already had.
                    if (!StringUtil.isEmpty(realname)) {
                        MyApplication.can_deliver = true;
                    }
                    // AsyPusHTask reads the token back from this store, so these writes must
                    // happen before it is called.
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "token", token);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "qq", qq);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "ico", ico);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "realname", realname);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "mobile", mobile);
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "companyname", companyname);
                    MyApplication.isfirst = false;
                    MyApplication.islogin = true;
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "app_isfirst", "1");
                    AppManager.getAppManager().addActivity(this);
                    // Only type 1 dismisses before starting its screen; the others rely on the
                    // dismiss after AsyPusHTask. A type outside 0 to 6, for example 7, matches no
                    // branch and opens no screen, but this activity still finishes.
                    if (action_type == 1) {
                        dismissPd();
                        startActivity(new Intent(context, DeliverActivity.class));
                    } else if (action_type == 2) {
                        startActivity(new Intent(context, MainFragmentActivity.class));
                    } else if (action_type == 3) {
                        startActivity(new Intent(context, FindCarActivity.class));
                    } else if (action_type == 4) {
                        startActivity(new Intent(context, AddFamiliarCarActivity.class));
                    } else if (action_type == 5) {
                        startActivity(new Intent(context, PersonalCenterActivity.class));
                    } else if (action_type == 6) {
                        startActivity(new Intent(context, NotifyListActivity.class));
                    } else if (action_type==0) {
                        startActivity(new Intent(context, MainActivity.class));
                    }
                    // Called after navigation starts but before finish. Its reply arrives
                    // asynchronously and still uses this activity as context.
                    AsyPusHTask();
                    dismissPd();
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismissPd();
                Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 上报推送通道信息
    private void AsyPusHTask() {
        // Posts the saved token and push channel id with device_type 3. It then stores
        // is_first_channel as "1" when the reply code is 100 and "0" for any other code. A network
        // failure or an unparsable reply leaves the previous flag unchanged.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token",
                SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("channel_id",  SharedPreferenceUtil.getSharedPreferences(context, "user", "channel_id"));
        params.put("device_type","3");
        String url = "https://dev.freight-api.example/index.php/api/shipper/updateBaiduPushInfo";
        client.post(context, url, params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String result = new String(responseBody);
                        try {
                            JSONObject root = new JSONObject(result);
                            LogUtil.d(root.getString("message"));
                            if (root.getInt("code") == 100) {
                                SharedPreferenceUtil.setSharedPreferences(context, "user", "is_first_channel", "1");
                            } else {
                                SharedPreferenceUtil.setSharedPreferences(context, "user", "is_first_channel", "0");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                    }


                });
    }


    /**
     * Nulling pd after dismissing makes a second call do nothing. This matters because the back
     * key, the failure handlers and the success path can all reach here.
     */
    private void dismissPd() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }
    // 透明沉浸栏
    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS is only applied from KitKat on, but the tint manager below is
        // set up on every version.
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
        // Reapplied on every resume, not only once at creation.
        setTranslucentStatus();
    }
}
