/*
 * Edits one text value, a name or an ID number, and hands it back to the calling screen as the
 * "item" extra. The suffix of the intent's "type" picks which: a name is returned with
 * RESULT_NAME, and an ID is returned with RESULT_ID after a length check controlled by
 * "commit_type". Leaving by the back icon or the hardware back key is refused with a toast while
 * the field is empty.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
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

import com.peltaza.owner.R;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.util.ToastUtil;

public class EditAuthActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_personal_auth_name)
    EditText etPersonalAuthName;
    @Bind(R.id.btn_personal_auth_commit)
    Button btnPersonalAuthCommit;

    private Context context;
    private String content;
    private String type;
    /**
     * Read from the intent; it defaults to 1, which enables the 18-character ID check.
     */
    private int commit_type;

    /**
     * These serve as the result codes in setResult, so the caller tells a name from an ID by
     * resultCode.
     */
    static final int RESULT_NAME = 1;
    static final int RESULT_ID = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_editauth);
        ButterKnife.bind(this);
        context = this;
        initview();
        type = getIntent().getStringExtra("type");
        // Read after initview, but no click can arrive before onCreate returns, so both values are
        // set before any handler runs.
        commit_type = getIntent().getIntExtra("commit_type", 1);
    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("编辑");
        btnPersonalAuthCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon finishes without setting a result, so the caller gets
                // RESULT_CANCELED; this is allowed only once the field has text.
                if (StringUtil.isEmpty(etPersonalAuthName.getText().toString())) {
                    Toast.makeText(context, "信息不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
                break;
            case R.id.btn_personal_auth_commit:
                content = etPersonalAuthName.getText().toString();
                if (StringUtil.isEmpty(content)) {
                    Toast.makeText(context, "信息不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // endsWith matches by suffix, so a type of "edit_people_name" takes this branch;
                // type must be non-null here.
                if (type.endsWith("people_name")) {
                    Intent intent = new Intent();
                    intent.putExtra("item", content);
                    setResult(RESULT_NAME, intent);
                    finish();
                    return;
                }
                if (type.endsWith("people_id")) {
                    // With commit_type 1, "12345" (5 characters) is refused while any 18-character
                    // text passes; other commit_type values skip the length check.
                    if (commit_type == 1 && content.length() != 18) {
                        ToastUtil.show(context, "身份证格式不对");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("item", content);
                    setResult(RESULT_ID, intent);
                    finish();
                    return;
                }

            // A type matching neither suffix falls through to here, and the screen stays open with
            // nothing returned.
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否是Back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && StringUtil.isEmpty(etPersonalAuthName.getText().toString())) {
            Toast.makeText(context, "信息不能为空", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            //如果不是Back键，或已有内容，执行KeyDown原方法
            return super.onKeyDown(keyCode, event);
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
