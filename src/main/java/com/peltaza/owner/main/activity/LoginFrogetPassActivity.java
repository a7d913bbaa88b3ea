/*
 * Runs the password reset screen. The code button posts the phone number to the verification-code
 * endpoint. The submit button posts the phone, the code and the hashed new password to the reset
 * endpoint. Both replies go through handleBaseResult, which uses action_id, set by each response
 * handler just before the call, to tell them apart. A code reply fills the code field from its
 * value key. A reset reply shows its message and, for code 100, opens the password login screen
 * and closes this one.
 */
package com.peltaza.owner.main.activity;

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

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.widget.TimeButton;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFrogetPassActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_login_forgetpass_phone)
    EditText etLoginForgetpassPhone;
    @Bind(R.id.et_login_forgetpass_check)
    EditText etLoginForgetpassCheck;
    @Bind(R.id.btn_login_forgetpass_yanzheng)
    TimeButton btnLoginForgetpassYanzheng;
    @Bind(R.id.et_login_forgetpass_pass)
    EditText etLoginForgetpassPass;
    @Bind(R.id.et_login_forgetpass_sure_pass)
    EditText etLoginForgetpassSurePass;
    @Bind(R.id.btn_login_forgetpass_start)
    Button btnLoginForgetpassStart;
    private Context context;

    /**
     * 1 marks a code reply and 2 a reset reply. Each handler sets it just before calling
     * handleBaseResult, so it always matches the reply being handled.
     */
    private int action_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_fortgetpass);
        ButterKnife.bind(this);
        context = this;
        initview(savedInstanceState);
    }

    private void initview(Bundle savedInstanceState) {
        tvTitle.setText("找回密码");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        btnLoginForgetpassYanzheng.setOnClickListener(this);
        btnLoginForgetpassStart.setOnClickListener(this);
        // The button receives the saved instance state here and is paired with the onDestroy call
        // below. The length passed is 5 * 1000 = 5000.
        btnLoginForgetpassYanzheng.onCreate(savedInstanceState);
        btnLoginForgetpassYanzheng.setTextAfter("秒后获取").setTextBefore("获取验证码").setLenght(5 * 1000);
        btnLoginForgetpassYanzheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_forgetpass_yanzheng:
                // An empty number and a number that StringUtil.isMobileNO rejects both show the
                // wrong-phone toast and send nothing.
                if (StringUtil.isEmpty(etLoginForgetpassPhone.getText().toString().trim()) || !StringUtil
                        .isMobileNO(etLoginForgetpassPhone.getText().toString().trim())) {

                    Toast.makeText(this, getString(R.string.login_msg_wrong_phone), Toast.LENGTH_LONG).show();
                } else {
                    AsyncHttpClient client = new AsyncHttpClient();
                    // URL encoding is turned off only for this client; the reset request uses a
                    // client with default settings.
                    client.setURLEncodingEnabled(false);
                    RequestParams params = new RequestParams();
                    params.put("mobile", etLoginForgetpassPhone.getText().toString().trim());
                    String url = "https://dev.freight-api.example/index.php/api/shipper/sendRegVerificationCode";

                    client.post(context, url, params,
                            new AsyncHttpResponseHandler() {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers,
                                                      byte[] responseBody) {
                                    action_id = 1;
                                    handleBaseResult(new String(responseBody));
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers,
                                                      byte[] responseBody, Throwable error) {
                                    // Failures are only logged, and the user sees no message.
                                    error.printStackTrace();
                                }
                            });

                }
                break;
            case R.id.btn_login_forgetpass_start:
                // The mismatch test runs first, so two empty fields pass it. The empty test below
                // then stops them without any message.
                if (!etLoginForgetpassPass.getText().toString().trim().equals(etLoginForgetpassSurePass.getText().toString().trim())) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!StringUtil.isEmpty(etLoginForgetpassPass.getText().toString().trim())) {
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    params.put("mobile", etLoginForgetpassPhone.getText().toString().trim());
                    params.put("code", etLoginForgetpassCheck.getText().toString().trim());
                    // Uses the same prefixed MD5 as LoginCountActivity, so a password set here
                    // hashes to the same value at login.
                    params.put("password", StringUtil.encodeMD5("szbj" + etLoginForgetpassPass.getText().toString().trim()));
                    String url = "https://dev.freight-api.example/index.php/api/shipper/forgetPassword";

                    client.post(context, url, params,
                            new AsyncHttpResponseHandler() {

                                @Override
                                public void onSuccess(int statusCode, Header[] headers,
                                                      byte[] responseBody) {
                                    action_id = 2;
                                    handleBaseResult(new String(responseBody));
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers,
                                                      byte[] responseBody, Throwable error) {
                                    error.printStackTrace();
                                }
                            });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void handleBaseResult(String result) {
        if (result != null) {
            try {
                JSONObject root = new JSONObject(result);
                if (action_id == 1) {
                    // The value from the reply is written straight into the code field.
                    etLoginForgetpassCheck.setText(root.getString("value"));
                }
                if (action_id == 2) {
                    String msg = root.getString("message");
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    // code is read as a string and then parsed to an int. A value of 100 returns
                    // the user to password login.
                    if (Integer.parseInt(root.getString("code")) == 100) {
                        startActivity(new Intent(context, LoginCountActivity.class));
                        finish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // The button's own teardown runs before the activity's onDestroy.
        btnLoginForgetpassYanzheng.onDestroy();
        super.onDestroy();
    }

    // 透明沉浸栏
    private void setTranslucentStatus() {
        // The translucent flag is applied only from KitKat on; the tint manager is configured on
        // every version.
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
