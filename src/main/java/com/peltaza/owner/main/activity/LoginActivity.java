/*
 * Login screen for a shipper using a phone number and an SMS verification code, with links to
 * password login, password recovery and registration. The code button posts the phone number and
 * the login button posts the phone number and code, both through AsyncHttpClient. Each success
 * callback sets action_id and passes the body to handleBaseResult, which either fills in the code
 * or stores the returned shipper profile in shared preferences. After login it opens a screen
 * chosen by the "type" extra, uploads the push channel id if one exists, and finishes. A
 * ProgressDialog covers the login request and is closed through dismissPd on every exit path.
 */
package com.peltaza.owner.main.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.peltaza.owner.main.base.Constant;
import com.peltaza.owner.main.db.DatabaseUtil;
import com.peltaza.owner.main.fragment.MainFragmentActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.AppManager;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.util.ToastUtil;
import com.peltaza.owner.main.vo.Shipper;
import com.peltaza.owner.main.widget.TimeButton;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 登录
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    // Log标签
    private String TAG = "LoginActivity";
    // ACTION标签：1 获取验证码，2 登录
    private int action_id = 0;
    /**
     * Countdown button that triggers the code request; it needs the onCreate/onDestroy calls made
     * in initview and onDestroy.
     */
    private TimeButton btn_check;
    private Button btn_start;
    private EditText et_phone;
    private EditText et_check;
    private DatabaseUtil mDBUtil;
    private Context context;
    private int action_type = 0;             // 登录成功后跳转的页面类型
    /**
     * Shared static push channel id; when null or empty, AsyPusHTask returns without sending
     * anything.
     */
    public static String channel_id;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_login_countlogin)
    TextView tvLoginCountlogin;
    @Bind(R.id.tv_login_forgetpass)
    TextView tvLoginForgetpass;
    @Bind(R.id.btn_login_register)
    Button btnLoginRegister;
    /**
     * Dialog shown only during the login request; dismissPd nulls it so it is closed at most once.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        context = this;
        // A missing extra yields 0, which leaves action_type at 0, so no target screen is opened
        // after login.
        if (getIntent().getIntExtra("type", 0) != 0) {
            action_type = getIntent().getIntExtra("type", 0);
        }
        mDBUtil = new DatabaseUtil(this);
        initview(savedInstanceState);
        // Marks the user as not logged in while this screen is open; a successful login flips
        // these to "1", isfirst false and islogin true.
        SharedPreferenceUtil.setSharedPreferences(getApplicationContext(), "user", "app_isfirst", "0");
        MyApplication.isfirst = true;
        MyApplication.islogin = false;
    }


    private void initview(Bundle savedInstanceState) {
        tvTitle.setText("验证码登录");
        et_phone = (EditText) findViewById(R.id.et_login_phone);
        et_check = (EditText) findViewById(R.id.et_login_check);
        btn_check = (TimeButton) findViewById(R.id.btn_login_yanzheng);
        btn_start = (Button) findViewById(R.id.btn_login_start);
        btn_check.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        tvLoginCountlogin.setOnClickListener(this);
        tvLoginForgetpass.setOnClickListener(this);
        btnLoginRegister.setOnClickListener(this);
        // Must run before the text and length setters so the countdown state is set up from the
        // saved bundle.
        btn_check.onCreate(savedInstanceState);
        // 最后别忘了销毁activity
        // 设置初始文字
        btn_check.setTextAfter("秒后获取").setTextBefore("获取验证码")
                .setLenght(5 * 1000);
        btn_check.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_yanzheng:
                //发送验证码
                if (StringUtil.isEmpty(et_phone.getText().toString().trim())
                        || !StringUtil.isMobileNO(et_phone.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.login_msg_wrong_phone), Toast.LENGTH_LONG).show();
                } else {
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.setURLEncodingEnabled(false);
                    RequestParams params = new RequestParams();
                    params.put("mobile", et_phone.getText().toString().trim());
                    String url = "https://dev.server.example/index.php/api/shipper/sendRegVerificationCode";
                    client.post(context, url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // Set just before parsing so handleBaseResult takes the
                            // verification-code branch and copies "value" into the code field.
                            action_id = 1;
                            handleBaseResult(new String(responseBody));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
                }
                break;
            case R.id.tv_login_countlogin:
                // Passes the same action_type on, so password login can route to the same target
                // screen, and finishes this screen. The forgot-password and register links below
                // do not finish, so Back returns here.
                Intent i = new Intent(context, LoginCountActivity.class);
                i.putExtra("type", action_type);
                startActivity(i);
                finish();
                break;
            case R.id.tv_login_forgetpass:
                startActivity(new Intent(context, LoginFrogetPassActivity.class));
                break;
            case R.id.btn_login_start:
                // Only the code field is checked for emptiness before the login request is sent.
                if (StringUtil.isEmpty(et_check.getText().toString().trim())) {
                    ToastUtil.show(context, "请先获取验证码");
                } else {
                    pd = ProgressDialog.show(context, null, "请稍等...");
                    pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK)
                                dismissPd();
                            return false;
                        }
                    });

                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("mobile", et_phone.getText().toString().trim());
                    params.put("code", et_check.getText().toString().trim());
                    String url = "https://dev.server.example/index.php/api/shipper/login";
                    client.post(context, url, params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            // Selects the login branch in handleBaseResult.
                            action_id = 2;
                            handleBaseResult(new String(responseBody));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
                            throwable.printStackTrace();
                            // The dialog is closed before the toast so the screen is usable again
                            // after a network or HTTP failure.
                            dismissPd();
                            Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case R.id.btn_login_register:
                startActivity(new Intent(context, LoginRegisterActivity.class));
                break;
        }

    }

    /**
     * Parses a server response as JSON and acts according to action_id, which the caller sets
     * immediately before the call. A null result is ignored. Any JSONException, including a
     * missing "value", "message" or "shipper" key, ends in the catch below, which closes the
     * dialog and shows the load-failure toast.
     */
    private void handleBaseResult(String result) {
        if (result != null) {

            if (Constant.DEBUG)
                Log.e(TAG, result);
            try {
                JSONObject root = new JSONObject(result);

                if (action_id == 1)
                    et_check.setText(root.getString("value"));
                if (action_id == 2) {

                    Gson gson = new Gson();
                    String msg = root.getString("message");
                    // Login fails when the message equals the server's code-expired text or when
                    // there is no "shipper" key. In either case the server message itself is shown
                    // to the user.
                    if (msg.equals("验证码已经过期") || !root.has("shipper")) {
                        dismissPd();
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    } else {
                        // The "shipper" value is read back as a JSON string and mapped by Gson
                        // onto Shipper.
                        Shipper shipper = gson.fromJson(root.getString("shipper"), Shipper.class);
                        String token = shipper.getAccess_token();
                        String qq = shipper.getQq_number();
                        String ico = shipper.getHead_portrait_pic_path();
                        String realname = shipper.getReal_name();
                        String mobile = shipper.getMobile();
                        String companyname = shipper.getCompany_name();
                        // The auth flags are stored as text via String.valueOf, so they are saved
                        // whatever their numeric or boolean type.
                        String personal_auth = String.valueOf(shipper.getIs_personal_auth());
                        String company_auth = String.valueOf(shipper.getIs_company_auth());
                        // can_deliver is only ever set to true here, when a real name is present;
                        // it is never reset to false.
                        if (!StringUtil.isEmpty(realname))
                            MyApplication.can_deliver = true;
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "personal_auth", personal_auth);
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "company_auth", company_auth);
                        // The token must be saved before AsyPusHTask runs, because that method
                        // reads it back from preferences.
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "token", token);
                        // qq, ico and mobile are written only when non-empty, so earlier stored
                        // values survive an empty response field. realname and companyname are
                        // written unconditionally.
                        if (!StringUtil.isEmpty(qq))
                            SharedPreferenceUtil.setSharedPreferences(context, "user", "qq", qq);
                        if (!StringUtil.isEmpty(ico))
                            SharedPreferenceUtil.setSharedPreferences(context, "user", "ico", ico);
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "realname", realname);
                        if (!StringUtil.isEmpty(mobile))
                            SharedPreferenceUtil.setSharedPreferences(context, "user", "mobile", mobile);
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "companyname", companyname);
                        MyApplication.isfirst = false;
                        MyApplication.islogin = true;
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "app_isfirst", "1");
                        AppManager.getAppManager().addActivity(this);

                        // Maps the incoming type to a target screen; for example type 3 opens
                        // FindCarActivity. Type 0 or any value above 6 opens nothing, and the
                        // activity simply finishes.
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
                        }
                        AsyPusHTask();
                        // dismissPd is safe to repeat, so type 1 calling it twice does no harm.
                        dismissPd();
                        finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismissPd();
                Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 上传百度推送信息
     */
    private void AsyPusHTask() {
        // Uploads the push channel id together with the stored access token. The result is
        // recorded as is_first_channel "1" when the response code is 100 and "0" for any other
        // code. A response that cannot be parsed leaves the stored value unchanged.
        if (StringUtil.isEmpty(channel_id))
            return;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("channel_id", channel_id);
        params.put("device_type", "3");
        LogUtil.e(channel_id);
        String url = "https://dev.server.example/index.php/api/shipper/updateBaiduPushInfo";
        client.post(context, url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                error.printStackTrace();

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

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
        });

    }

    /**
     * The null check plus the reset to null make repeated calls and calls without a shown dialog
     * no-ops.
     */
    private void dismissPd() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the countdown button's state, the counterpart of btn_check.onCreate in
        // initview, before the activity is destroyed.
        btn_check.onDestroy();
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus() {
        // On API 19 and later the translucent status-bar flag is added to the existing window
        // flags. The tint setup below runs on every API level.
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
        // Runs on each resume, so the status-bar setup is reapplied whenever the screen returns to
        // the foreground.
        setTranslucentStatus();
    }
}
