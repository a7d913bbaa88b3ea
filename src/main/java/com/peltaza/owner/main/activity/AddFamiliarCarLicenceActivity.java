/*
 * Lets the user add a truck to their familiar list by licence plate. The button checks that the
 * field is not blank, posts the plate with the stored access token, and reads an integer code from
 * the JSON reply. A code of 100 opens a success dialog that can go to AddFamiliarCarActivity, and
 * any other code opens a dialog offering AddFamilarDriverActivity. Views are bound in onCreate
 * before initview wires the listeners, and onResume reapplies the translucent status bar each time
 * the screen returns.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.SystemStatusManager;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFamiliarCarLicenceActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.et_add_car_license)
    EditText etAddCarLicense;
    @Bind(R.id.btn_add_car_find_license)
    Button btnAddCarFindLicense;
    private Context context;
    /**
     * Both builders are replaced by a new one on each dialog call, so they carry no state from one
     * reply to the next.
     */
    private AlertDialog.Builder builder;
    private AlertDialog.Builder builderno;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_familiar_car_licence);
        // Must run right after setContentView, because it fills the @Bind fields that initview
        // uses next.
        ButterKnife.bind(this);
        context = this;
        initview();
    }

    private void initview() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText("精确找车");
        btnAddCarFindLicense.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_car_find_license:
                // Blank or whitespace-only input, e.g. "  ", trims to empty, so only a toast is
                // shown and no request is sent.
                if(etAddCarLicense.getText().toString().trim().isEmpty()){
                    Toast.makeText(context, "请输入车牌号", Toast.LENGTH_SHORT).show();
                    break;
                }
                AsyncHttpClient client = new AsyncHttpClient();
                client.setURLEncodingEnabled(false);
                RequestParams params = new RequestParams();
                // The token is read from the "user" preference store under key "token", and the
                // plate is sent trimmed, the same value the blank check above tested.
                params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context,"user","token"));
                params.put("license_plate",etAddCarLicense.getText().toString().trim());
                String url = "https://dev.freight.example/index.php/api/shipper/addKnowWellTruck";
                // A new client is built on each press. The handler is created on the main thread,
                // so its callbacks can show dialogs directly, unless the screen is already closing.
                client.post(context, url, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // A reply can arrive after the user has left the screen, and returning
                        // early skips showing a dialog on a finishing activity.
                        if (isFinishing()) {
                            return;
                        }

                        Log.e("0","0");
                        String result = new String(responseBody);
                        if (result != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws JSONException if "code" is missing or not numeric;
                                // the catch below only prints it, so no dialog appears in that
                                // case.
                                int code = jsonObject.getInt("code");
                                // Only 100 counts as success, and every other code is shown as the
                                // unregistered-driver dialog.
                                if (code == 100) {
                                        showdialogok();
                                } else {
                                    showdialogno();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Network or HTTP errors end here and only show a toast, so the typed
                        // plate stays in the field for another try.
                        error.printStackTrace();
                        Log.e("0","1");
                        Toast.makeText(context, R.string.data_load_fail, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * In the success dialog, the positive button opens AddFamiliarCarActivity on top of this
     * screen without finishing it. The negative button only dismisses, leaving the screen ready
     * for another plate.
     */
    private void showdialogok() {
        builder = new AlertDialog.Builder(this);
        builder.setMessage("添加成功");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setPositiveButton("回到熟车", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(context,AddFamiliarCarActivity.class));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("继续添加", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * Shown for any non-100 code: the negative button opens AddFamilarDriverActivity, and the
     * positive one just closes the dialog.
     */
    private void showdialogno() {
        builderno = new AlertDialog.Builder(this);
        builderno.setMessage("司机未注册");
        builderno.setIcon(R.mipmap.ic_launcher);
        builderno.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderno.setNegativeButton("邀请司机", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                Intent intent=new Intent(context,AddFamilarDriverActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builderno.create().show();
    }

    /**
     * 沉浸状态栏
     */
    private void setTranslucentStatus() {
        // 只有在4.4及以上系统才支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // ORs the translucent-status flag into the window's current attributes, so flags
            // already set are kept.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
        }
        // A new tint manager is built on every call, which here means on every onResume.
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
