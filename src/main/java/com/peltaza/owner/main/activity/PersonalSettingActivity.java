/*
 * Runs the personal settings screen: a change password row, a feedback row, a quit button and a
 * check box that stores the push preference and switches push work on or off. onCreate inflates
 * the layout, binds the views, keeps the activity as context and then wires the listeners in
 * initview. The check box is set from the stored "is_push" value before its listener is attached,
 * so setting it up does not write the preference. onClick routes taps by view id, and onResume
 * applies the translucent status bar each time the screen comes to the front.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.android.pushservice.PushManager;
import com.peltaza.owner.R;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.widget.SmoothCheckBox;

public class PersonalSettingActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.rl_setting_changepass)
    RelativeLayout rlSettingChangepass;
    @Bind(R.id.rl_setting_feedback)
    RelativeLayout rlSettingFeedback;
    @Bind(R.id.rl_setting_clear)
    RelativeLayout rlSettingClear;
    @Bind(R.id.rl_setting_update)
    RelativeLayout rlSettingUpdate;
    @Bind(R.id.btn_setting_quit)
    Button btnSettingQuit;
    /**
     * Holds this activity and is used for preference reads and writes, intents and push calls,
     * including inside the anonymous check box listener.
     */
    private Context context;
    @Bind(R.id.cb_personal_setting_is_push)
    SmoothCheckBox cbPersonalSettingIsPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView so the ids exist in the inflated layout, and it has
        // to come before initview, which uses the bound fields.
        ButterKnife.bind(this);
        context = this;
        initview();
    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        btnSettingQuit.setOnClickListener(this);
        rlSettingChangepass.setOnClickListener(this);
        rlSettingFeedback.setOnClickListener(this);
        tvTitle.setText("设置");

        // If the helper reports the entry as empty, the box is unchecked. A stored "1" checks it
        // and "0" unchecks it, and any other value leaves the box as the layout set it.
        if (SharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "is_push")) {
            cbPersonalSettingIsPush.setChecked(false);
        } else {
            if (SharedPreferenceUtil.getSharedPreferences(context, "user", "is_push").equals("1")) {
                cbPersonalSettingIsPush.setChecked(true);
            } else if (SharedPreferenceUtil.getSharedPreferences(context, "user", "is_push").equals("0")) {
                cbPersonalSettingIsPush.setChecked(false);
            }
        }

        cbPersonalSettingIsPush.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                // Checking the box writes "1" and calls stopWork, while unchecking writes "0" and
                // calls resumeWork. After any change by the user, the stored value matches the
                // box.
                if (isChecked) {
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "is_push", "1");
                    PushManager.stopWork(context);
                } else {
                    SharedPreferenceUtil.setSharedPreferences(context, "user", "is_push", "0");
                    PushManager.resumeWork(context);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only views given this listener in initview reach this switch, and any id not listed here
        // does nothing.
        switch (v.getId()) {
            case R.id.rl_setting_changepass:
                startActivity(new Intent(context, PersonalChangePassActivity.class));
                break;
            case R.id.rl_setting_feedback:
                startActivity(new Intent(context, PersonalFeedBackActivity.class));
                break;
            case R.id.btn_setting_quit:
                // Home is brought back to the top, which closes the screens above it, and the login
                // opens over it.
                startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                startActivity(new Intent(context, LoginActivity.class));
                // Finishing removes this settings screen whatever its place in the task after the
                // two starts.
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older versions skip the window
        // flag but still create the tint manager below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // OR-ing the bit keeps the window's other flags, and setAttributes applies the changed
            // flags to the window.
            winParams.flags |= bits;
            win.setAttributes(winParams);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }

    @Override
    protected void onResume() {
        // This runs on every resume instead of once in onCreate, so the status bar setup is
        // applied again each time the screen returns.
        super.onResume();
        setTranslucentStatus();
    }
}
