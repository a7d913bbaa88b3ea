/*
 * Sends an invitation to a phone number as either a shipper or a driver. Tapping a tab sets the
 * shared type field and restyles both tabs. The contacts row opens ContactsSortActivity for a
 * result, and its "item" extra is copied into the phone field. Submit passes the trimmed number
 * and the current type to the static invite method, which validates the number and posts it with
 * the stored token. onResume applies the translucent status bar each time the screen is shown.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.base.Constant;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;

public class PersonalInvateActivity extends Activity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.tv_personal_invate_shipper)
    TextView tvPersonalInvateShipper;
    @Bind(R.id.tv_personal_invate_driver)
    TextView tvPersonalInvateDriver;
    @Bind(R.id.et_personal_intate_phone)
    EditText etPersonalIntatePhone;
    @Bind(R.id.rl_personal_intate_contast)
    RelativeLayout rlPersonalIntateContast;
    @Bind(R.id.btn_invite_commit)
    Button btnInviteCommit;
    private Context context;
    /**
     * Request code for the contact picker; onActivityResult accepts a number only when this code
     * comes back.
     */
    private int REQUEST = 1;
    /**
     * The chosen tab, sent with the invitation: "shipper" or "driver".
     */
    private String type = "shipper";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_intate);
        ButterKnife.bind(this);
        context = this;
        // Must follow ButterKnife.bind, since initview dereferences the bound fields.
        initview();
    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvPersonalInvateShipper.setOnClickListener(this);
        tvPersonalInvateDriver.setOnClickListener(this);
        rlPersonalIntateContast.setOnClickListener(this);
        btnInviteCommit.setOnClickListener(this);
        tvTitle.setText("邀请好友");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two tabs mirror each other: the chosen one gets gray_dan with black text, and
            // the other gets white with green; the choice is the invitation's type.
            case R.id.tv_personal_invate_shipper:
                type = "shipper";
                tvPersonalInvateShipper.setBackgroundResource(R.color.gray_dan);
                tvPersonalInvateShipper.setTextColor(getResources().getColor(R.color.black));
                tvPersonalInvateDriver.setBackgroundResource(R.color.white);
                tvPersonalInvateDriver.setTextColor(getResources().getColor(R.color.green));
                break;
            case R.id.tv_personal_invate_driver:
                type = "driver";
                tvPersonalInvateShipper.setBackgroundResource(R.color.white);
                tvPersonalInvateShipper.setTextColor(getResources().getColor(R.color.green));
                tvPersonalInvateDriver.setBackgroundResource(R.color.gray_dan);
                tvPersonalInvateDriver.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.rl_personal_intate_contast:
                Intent intent = new Intent(context, ContactsSortActivity.class);
                // Uses REQUEST so the reply can be matched in onActivityResult.
                startActivityForResult(intent, REQUEST);
                break;
            case R.id.btn_invite_commit:
                // Trims the text so spaces around a picked or typed number do not fail validation;
                // false keeps this screen open after sending.
                invite(this, etPersonalIntatePhone.getText().toString().trim(), type, false);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Posts the phone number with the type (shipper or driver) to /index.php/api/shipper/invite, for
     * this screen and the familiar driver's invitation; a number that is not a mobile number is
     * refused here, and closeOnSuccess closes the calling screen once it is sent.
     */
    static void invite(Activity activity, String mobile, String type, boolean closeOnSuccess) {
        // On an invalid number the toast is the only effect; no request is built and nothing is
        // sent.
        if (!StringUtil.isMobileNO(mobile)) {
            Toast.makeText(activity, activity.getString(R.string.login_msg_wrong_phone), Toast.LENGTH_LONG).show();
            return;
        }
        RequestParams params = new RequestParams();
        // The token comes from the "user" preferences under "token", the same key the personal
        // center uses.
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(activity, "user", "token"));
        params.put("mobile", mobile);
        params.put("type", type);
        // A new client is made per call; the reply goes to MessageReplyHandler along with the
        // success text and the close flag.
        new AsyncHttpClient().post(activity, Constant.HTTP_DOMAIN + "/index.php/api/shipper/invite", params,
                new MessageReplyHandler(activity, "邀请成功", closeOnSuccess));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With null data nothing happens, not even super. A result with a non-null "item" under
        // REQUEST fills the field whatever resultCode is.
        if (data != null) {
            String phone = data.getStringExtra("item");
            if (requestCode == REQUEST && phone != null) {
                etPersonalIntatePhone.setText(phone);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Same as the personal center: the translucent status flag on API 19 and later, then a
     * status-bar tint manager on every version.
     */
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
        // Reapplied on every resume, not only at creation.
        super.onResume();
        setTranslucentStatus();
    }

}
