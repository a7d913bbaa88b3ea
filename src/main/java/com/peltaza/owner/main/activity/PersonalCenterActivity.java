/*
 * Shows a shipper's personal center. onCreate binds the views, registers this activity as the
 * listener for the back arrow and seven menu rows, then posts the stored access token to a profile
 * endpoint. The reply's "shipper" object fills the avatar and two text lines. A reply code of
 * 20003 sends the user to login instead. Clicks either open another screen or show a dialog that
 * places a call to a service number. Every onResume reapplies the translucent status bar and, when
 * saved values are present, redraws the avatar and second line from the "user" preferences.
 */
package com.peltaza.owner.main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.fragment.MainFragmentActivity;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Shipper;
import com.peltaza.owner.main.widget.CircleTransform;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalCenterActivity extends Activity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.iv_personal_ico)
    ImageView ivPersonalIco;
    @Bind(R.id.tv_personal_name1)
    TextView tvPersonalName1;
    @Bind(R.id.tv_personal_name2)
    TextView tvPersonalName2;
    @Bind(R.id.rl_personal_invite_friend)
    RelativeLayout rlPersonalInviteFriend;
    @Bind(R.id.rl_personal_renzheng)
    RelativeLayout rlPersonalRenzheng;
    @Bind(R.id.rl_personal_kefu)
    RelativeLayout rlPersonalKefu;
    @Bind(R.id.rl_personal_setting)
    RelativeLayout rlPersonalSetting;
    @Bind(R.id.rl_personal_order)
    RelativeLayout rlPersonalOrder;
    @Bind(R.id.rl_personal_addr)
    RelativeLayout rlPersonalAddr;
    @Bind(R.id.rl_personal_user_info)
    RelativeLayout rlPersonalUserInfo;
    /**
     * Set once in onCreate before any network call or click can use it; it is simply this
     * activity.
     */
    private Context context;
    private String url;
    /**
     * Replaced with a new Gson on each successful profile reply; nothing else reads it.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Must come before initview, which dereferences the bound fields and would throw on null
        // views.
        ButterKnife.bind(this);
        context = this;
        initview();
        initpeopledata();
    }

    /**
     * Sends only access_token, read from the "user" preferences under "token"; the reply is parsed
     * twice, once for its status code and once for the profile.
     */
    private void initpeopledata() {
        url = "https://api.example/index.php/api/shipper/updateInfo";
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        client.post(context, url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decoded with the platform default charset, since no charset is passed.
                String result = new String(responseBody);

                // If the body is not JSON or lacks an int "code", the exception is printed and the
                // second parse still runs.
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("code");
                    // token rejected: send the user back to login
                    if (code == 20003) {
                        // This screen is not finished here, so backing out of login returns to it.
                        startActivity(new Intent(context, LoginActivity.class));
                        Toast.makeText(context, "验证失败，重新登录", Toast.LENGTH_SHORT).show();
                        return;

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A missing "shipper" key throws before any view changes, so the views keep
                // whatever onCreate or onResume put there.
                try {
                    JSONObject obj = new JSONObject(result);
                    String userinfo = obj.getString("shipper");
                    gson = new Gson();
                    // The nested object arrives as a string and is mapped onto Shipper by field
                    // name; the null check covers a reply where Gson yields no object.
                    Shipper shipper = gson.fromJson(userinfo, Shipper.class);
                    if (shipper != null) {
                        // Shows ic_jiazaishibai if the image cannot be loaded; the image passes
                        // through CircleTransform before it is drawn.
                        Picasso.with(context).load(shipper.getHead_portrait_pic_path()).error(R.drawable.ic_jiazaishibai).transform(new CircleTransform())
                                .into(ivPersonalIco);
                        tvPersonalName1.setText(shipper.getReal_name());
                        // onResume also writes this line from the "qq" preference, so whichever of
                        // the two runs last decides the text shown.
                        tvPersonalName2.setText(shipper.getQq_number());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only the stack trace is printed; the screen keeps its layout defaults or the
                // values from preferences.
                error.printStackTrace();
            }
        });


    }

    /**
     * Shows the back arrow, sets the title and makes this activity handle all eight clicks; tvSure
     * is left without a listener.
     */
    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("个人中心");
        rlPersonalInviteFriend.setOnClickListener(this);
        rlPersonalRenzheng.setOnClickListener(this);
        rlPersonalKefu.setOnClickListener(this);
        rlPersonalSetting.setOnClickListener(this);
        rlPersonalOrder.setOnClickListener(this);
        rlPersonalAddr.setOnClickListener(this);
        rlPersonalUserInfo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; each id here is one registered in initview.
        switch (v.getId()) {
            case R.id.rl_personal_user_info:
                // The profile row is the only row that also finishes this screen, so returning
                // from the profile screen does not land back here.
                startActivity(new Intent(context, PersonalUserInfoActivity.class));
                finish();
                break;
            case R.id.rl_personal_invite_friend:
                startActivity(new Intent(context, PersonalInvateActivity.class));
                break;
            case R.id.rl_personal_renzheng:
                startActivity(new Intent(context, AuthActivity.class));
                break;
            case R.id.rl_personal_kefu:
                // The service-line dialog shows the number as its title, with confirm and cancel
                // buttons.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("400-8888888");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL dials at once without opening the dialer, which is why
                        // CALL_PHONE is checked first.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:4008888888"));
                        // The call is placed only when CALL_PHONE is already granted. Otherwise
                        // the tap asks for it, and the next confirm calls.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                            dialog.dismiss();
                        } else {
                            ActivityCompat.requestPermissions(PersonalCenterActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.rl_personal_setting:
                startActivity(new Intent(context, PersonalSettingActivity.class));
                break;
            case R.id.rl_personal_order:
                // The orders row opens MainFragmentActivity, not an order screen of its own.
                startActivity(new Intent(context, MainFragmentActivity.class));
                break;
            case R.id.rl_personal_addr:
                startActivity(new Intent(context,PersonalAddrActivity.class));
                break;
            case R.id.iv_back:
                Log.d("11", "11");
                // Back simply closes this screen.
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        setTranslucentStatus();
        // A saved "ico" value is taken as an image address, with the same circular transform and
        // error image as the network path.
        if (!SharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "ico")) {
            Picasso.with(context).load(SharedPreferenceUtil.getSharedPreferences(context, "user", "ico")).transform(new CircleTransform())
                    .error(R.drawable.ic_jiazaishibai)
                    .into(ivPersonalIco);
        }
        if (!SharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "qq"))
            tvPersonalName2.setText(SharedPreferenceUtil.getSharedPreferences(context, "user", "qq"));
    }

    /**
     * On KitKat (API 19) and later it asks for a translucent status bar; the tint manager setup
     * below runs on every version.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // OR-ing keeps the window's existing flags and adds only the translucent status bit.
            winParams.flags |= bits;
            win.setAttributes(winParams);

        }
        // A new manager is built on each call, because onResume calls this method every time.
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }
}
