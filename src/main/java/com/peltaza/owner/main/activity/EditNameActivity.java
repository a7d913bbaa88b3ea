/*
 * Collects a QQ number and returns it to the caller under the "qq" extra with RESULT_OK. One click
 * handler serves both the back icon and the commit button. It first rejects an empty trimmed input
 * with a long toast before acting on either.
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

import com.peltaza.owner.R;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;

public class EditNameActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_personal_user_info_edit_qq)
    EditText etPersonalUserInfoEditQq;
    @Bind(R.id.btn_personal_user_info_edit_commit)
    Button btnPersonalUserInfoEditCommit;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_edit_name);
        ButterKnife.bind(this);
        context = this;
        initview();
    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("修改QQ");
        btnPersonalUserInfoEditCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed before the check and before it is returned, so "  123 " comes back as "123".
        String qq = etPersonalUserInfoEditQq.getText().toString().trim();
        // This check runs before the switch, so the back icon also only toasts until text is
        // entered; the hardware back key is not intercepted.
        if (StringUtil.isEmpty(qq)) {
            Toast.makeText(context, "请输入QQ号", Toast.LENGTH_LONG).show();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_personal_user_info_edit_commit:
                Intent intent = new Intent();
                intent.putExtra("qq", qq);
                // RESULT_OK tells the caller to read the "qq" extra, while leaving by the back
                // icon sets no result.
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 沉浸状态栏
     */
    private void setTranslucentStatus() {
        // 只有在4.4及以上系统才支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // Runs on every onResume, ORing the flag into the existing window flags so others are
            // kept.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // 设置背景
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
    }
}
