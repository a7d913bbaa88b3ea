/*
 * Feedback form: the commit button trims the text, refuses it when empty, and posts it with the
 * stored access token. The back arrow closes the screen.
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
 * 意见反馈: sends the text to the server; its message is toasted and on success the screen closes.
 */
public class PersonalFeedBackActivity extends Activity implements View.OnClickListener {
    private Context context;
    private EditText etFeedbackContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_feedback);
        context = this;
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        etFeedbackContent = (EditText) findViewById(R.id.et_feedback_content);
        findViewById(R.id.btn_feedback_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_commit:
                // Trimmed before both the check and the send, so "  hi " goes as "hi" and text of
                // only spaces is refused.
                String content = etFeedbackContent.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                RequestParams params = new RequestParams();
                // The token is read from the "user" preferences under the key "token".
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
                params.put("content", content);
                // The request is asynchronous; the click returns at once and MessageReplyHandler
                // handles the reply for this activity.
                new AsyncHttpClient().post(context, Constant.HTTP_DOMAIN + "/index.php/api/shipper/feedback", params, new MessageReplyHandler(this, null, true));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The translucent flag is added from API 19 on each resume; the tint view beneath it is
        // added once per window and shown with no background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }
}
