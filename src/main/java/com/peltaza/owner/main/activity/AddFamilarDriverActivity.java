package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.peltaza.owner.R;
import com.peltaza.owner.main.base.Constant;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.StringUtil;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Invites a driver who is not registered yet (from the "司机未注册" dialog): the driver's mobile
 * number is typed or picked with ContactsSortActivity, and 邀请 sends it to
 * /index.php/api/shipper/invite with type "driver".
 */
public class AddFamilarDriverActivity extends Activity implements View.OnClickListener {
    private Context context;
    private EditText etAddFamilarDriverPhone;
    /**
     * Request code for the contact picker.
     */
    private int REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_familar_driver);
        context = this;
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("邀请司机");
        etAddFamilarDriverPhone = (EditText) findViewById(R.id.et_add_familar_driver_phone);
        findViewById(R.id.rl_add_familar_driver_contacts).setOnClickListener(this);
        findViewById(R.id.btn_add_familar_driver_invite).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_familar_driver_contacts:
                startActivityForResult(new Intent(context, ContactsSortActivity.class), REQUEST);
                break;
            case R.id.btn_add_familar_driver_invite:
                invite();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Posts the number as a driver invitation; success closes the screen.
     */
    private void invite() {
        String mobile = etAddFamilarDriverPhone.getText().toString().trim();
        if (!StringUtil.isMobileNO(mobile)) {
            Toast.makeText(context, getString(R.string.login_msg_wrong_phone), Toast.LENGTH_LONG).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("mobile", mobile);
        params.put("type", "driver");
        new AsyncHttpClient().post(context, Constant.HTTP_DOMAIN + "/index.php/api/shipper/invite", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    if (object.getInt("code") == 100) {
                        Toast.makeText(context, "邀请成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST && data != null && data.getStringExtra("item") != null) {
            etAddFamilarDriverPhone.setText(data.getStringExtra("item"));
        }
    }
}
