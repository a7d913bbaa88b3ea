/*
 * Handles sign-up in two steps: first a verification code request for the entered phone, then a
 * registration request with the phone, code and hashed password. Both success callbacks set
 * action_id and pass the raw body to handleBaseResult, which reads the JSON according to that
 * field. A completed registration saves the session and flips the static MyApplication login flags
 * that MainActivity checks, then moves on to MainActivity. The timer button is tied to the
 * activity lifecycle through its onCreate and onDestroy calls.
 */
package com.peltaza.owner.main.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.AppManager;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Shipper;
import com.peltaza.owner.main.widget.TimeButton;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRegisterActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_login_register_phone)
    EditText etLoginRegisterPhone;
    @Bind(R.id.et_login_register_check)
    EditText etLoginRegisterCheck;
    @Bind(R.id.btn_login_register_yanzheng)
    TimeButton btnLoginRegisterYanzheng;
    @Bind(R.id.et_login_register_pass)
    EditText etLoginRegisterPass;
    @Bind(R.id.et_login_register_sure_pass)
    EditText etLoginRegisterSurePass;
    @Bind(R.id.btn_login_register_start)
    Button btnLoginRegisterStart;
    /**
     * Tells handleBaseResult how to read the next reply: 0 before any reply, 1 after the code
     * request, 2 after registration. It is written in the success callback just before parsing, so
     * it matches the reply being handled.
     */
    private int action_id = 0;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);
        context = this;
        initview(savedInstanceState);
    }

    private void initview(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("用户注册");
        btnLoginRegisterYanzheng.setOnClickListener(this);
        btnLoginRegisterStart.setOnClickListener(this);
        // Hands the saved state to the timer button; this pairs with
        // btnLoginRegisterYanzheng.onDestroy() in this activity's onDestroy.
        btnLoginRegisterYanzheng.onCreate(savedInstanceState);
        btnLoginRegisterYanzheng.setTextAfter("秒后获取").setTextBefore("获取验证码").setLenght(5 * 1000);
        btnLoginRegisterYanzheng.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_register_yanzheng://注册验证码
                // The code is requested only when the trimmed phone is both non-empty and accepted
                // by StringUtil.isMobileNO. Otherwise a long toast reports a wrong phone and no
                // request is made.
                if (!StringUtil.isEmpty(etLoginRegisterPhone.getText().toString().trim())
                        && StringUtil.isMobileNO(etLoginRegisterPhone.getText().toString().trim())) {
                    AsyncHttpClient client = new AsyncHttpClient();
                    client.setURLEncodingEnabled(false);
                    RequestParams params = new RequestParams();
                    params.put("mobile", etLoginRegisterPhone.getText().toString().trim());
                    String url = "https://dev.api.example/index.php/api/shipper/sendRegVerificationCode";
                    client.post(context, url,
                            params, new AsyncHttpResponseHandler() {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    // Set before parsing so that handleBaseResult takes the code
                                    // branch and copies the returned value into the code field.
                                    action_id = 1;
                                    handleBaseResult(new String(responseBody));

                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    // An error here only logs the throwable and shows the generic
                                    // load-failure toast, and action_id keeps its previous value.
                                    error.printStackTrace();
                                    Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    Toast.makeText(this, getString(R.string.login_msg_wrong_phone), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_login_register_start://注册
                // Both passwords are compared after trimming, so "abc " and "abc" count as equal.
                // A mismatch shows a toast and returns before any request is built.
                if (!etLoginRegisterPass.getText().toString().trim().equals(etLoginRegisterSurePass.getText().toString().trim())) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
                    return;
                }
                // With an empty phone the click does nothing and shows no message.
                if (!StringUtil.isEmpty(etLoginRegisterPhone.getText().toString().trim())) {
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("mobile", etLoginRegisterPhone.getText().toString().trim());
                    params.put("code", etLoginRegisterCheck.getText().toString().trim());
                    // The password is not sent as typed: a fixed prefix is added to the trimmed
                    // text and the result is hashed by StringUtil.encodeMD5.
                    params.put("password", StringUtil.encodeMD5("szbj" + etLoginRegisterPass.getText().toString().trim()));
                    String url = "https://dev.api.example/index.php/api/shipper/reg";
                    client.post(context, url, params, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            action_id = 2;
                            handleBaseResult(new String(responseBody));

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * For action_id 1 this fills the code field from "value". For 2 it shows "message", maps
     * "shipper" with Gson and saves the session. A null body does nothing. A missing key or
     * malformed JSON raises JSONException, which is only printed, so the screen stays as it was.
     */
    private void handleBaseResult(String result) {
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                if (action_id == 1) {
                    etLoginRegisterCheck.setText(root.getString("value"));
                }
                if (action_id == 2) {
                    String msg = root.getString("message");
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    Gson gson = new Gson();
                    Shipper shipper = gson.fromJson(root.getString("shipper"), Shipper.class);
                    String token = shipper.getAccess_token();
                    String qq = shipper.getQq_number();
                    String ico = shipper.getHead_portrait_pic_path();

                    // The token is always written to the "user" preferences. qq and ico are
                    // written only when non-empty, so earlier stored values for those two remain
                    // when the reply leaves them blank.
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "token", token);
                    if (!StringUtil.isEmpty(qq)) {
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "qq", qq);
                    }
                    if (!StringUtil.isEmpty(ico)) {
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "ico", ico);
                    }
                    // MainActivity sends the user to LoginActivity while isfirst is true, so
                    // clearing it here opens those pages for this process.
                    MyApplication.isfirst = false;
                    MyApplication.islogin = true;
                    AppManager.getAppManager().addActivity(this);
                    // The signed-in state is also recorded in preferences, not only in the static
                    // flags.
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "app_isfirst", "1");//已登录
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the timer button before the activity goes away, matching the onCreate call made
        // in initview.
        btnLoginRegisterYanzheng.onDestroy();
        super.onDestroy();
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

    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
    }
}
