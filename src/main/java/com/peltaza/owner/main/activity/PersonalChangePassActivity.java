/*
 * Lets the user change the password. The commit button checks that all three fields are filled and
 * that the two new entries match, then posts the token with both hashed passwords. The back arrow
 * closes the screen.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.base.Constant;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;

/**
 * 修改密码: the old password and the new one twice, sent hashed as every password of the app
 * (MD5 of "szbj" + password). The server's message is toasted; on success the screen closes.
 */
public class PersonalChangePassActivity extends Activity implements View.OnClickListener {
    private Context context;
    private EditText etChangePassOld, etChangePassNew, etChangePassAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_changepass);
        context = this;
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        etChangePassOld = (EditText) findViewById(R.id.et_change_pass_old);
        etChangePassNew = (EditText) findViewById(R.id.et_change_pass_new);
        etChangePassAgain = (EditText) findViewById(R.id.et_change_pass_again);
        findViewById(R.id.btn_change_pass_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_pass_commit:
                String oldPass = etChangePassOld.getText().toString();
                String newPass = etChangePassNew.getText().toString();
                // isEmpty also treats spaces-only text as empty, so such input is refused. The
                // fields are not trimmed, however, so leading or trailing spaces become part of
                // the hashed password.
                if (StringUtil.isEmpty(oldPass) || StringUtil.isEmpty(newPass) || StringUtil.isEmpty(etChangePassAgain.getText().toString())) {
                    Toast.makeText(context, "请填写完整", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compared exactly, case and spaces included: "abc" and "abc " count as different.
                if (!newPass.equals(etChangePassAgain.getText().toString())) {
                    Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                // Both values get the same prefix before hashing; e.g. the password "123456" is
                // sent as the MD5 hex of "szbj123456".
                params.put("old_password", StringUtil.encodeMD5("szbj" + oldPass));
                params.put("password", StringUtil.encodeMD5("szbj" + newPass));
                // The post is asynchronous, so the click returns at once and the reply is handled
                // by MessageReplyHandler with this activity.
                new AsyncHttpClient().post(context, Constant.HTTP_DOMAIN + "/index.php/api/shipper/changePassword", params, new MessageReplyHandler(this, null, true));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From API 19 the status bar is made translucent and the shared tint view is shown with no
        // background. This runs on each resume, but the tint view is added to the window only
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }
}
