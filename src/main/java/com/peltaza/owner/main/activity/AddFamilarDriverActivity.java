/*
 * Collects one mobile number and hands it, trimmed, to PersonalInvateActivity.invite with the type
 * "driver". The number is typed into the field or filled in from the result of the contact picker.
 * The back arrow, the contacts row and the invite button all go through one onClick. The status
 * bar is made translucent and tinted on every resume.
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
import android.widget.EditText;
import android.widget.TextView;

import com.peltaza.owner.R;
import com.peltaza.owner.main.util.SystemStatusManager;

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
                // The picker answers with the chosen number in the "item" extra, which
                // onActivityResult copies into the field.
                startActivityForResult(new Intent(context, ContactsSortActivity.class), REQUEST);
                break;
            case R.id.btn_add_familar_driver_invite:
                // The text is only trimmed, so an empty field is passed on as an empty string;
                // this activity checks nothing itself.
                PersonalInvateActivity.invite(this, etAddFamilarDriverPhone.getText().toString().trim(), "driver", true);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. ContactsSortActivity sets no result when it is left by its
        // back arrow, so data is null then and the field keeps its text.
        if (requestCode == REQUEST && data != null && data.getStringExtra("item") != null) {
            etAddFamilarDriverPhone.setText(data.getStringExtra("item"));
        }
    }

    private void setTranslucentStatus() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19) on, so older versions go
        // straight to the tint manager.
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
        // This runs on every resume rather than once in onCreate, so the window flag and the tint
        // are applied again whenever the activity comes back to the front.
        setTranslucentStatus();
    }
}
