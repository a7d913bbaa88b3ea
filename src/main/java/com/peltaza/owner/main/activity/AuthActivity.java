/*
 * Loads the shipper's personal and company verification records when opened, fills the text rows
 * and thumbnails, and lets the user replace each value before sending either form. Text values
 * come back from EditAuthActivity through onActivityResult, routed by the request code that opened
 * the editor. Pictures go through a chain of three activity results: gallery or camera, then the
 * system crop, then a local JPEG save. pic_type carries the slot being filled across those
 * separate results. Each commit checks its own fields and posts a multipart form with the saved
 * files through NetworkService. On success it redraws that section from the server's reply and
 * records the new state in the "user" preferences.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.MyApplication;
import com.peltaza.owner.main.base.Constant;
import com.peltaza.owner.main.paser.Shipper_companyPaser;
import com.peltaza.owner.main.paser.Shipper_personalPaser;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.task.NetworkService;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Shipper_company_auth_info;
import com.peltaza.owner.main.vo.Shipper_personal_auth_info;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证: shows the shipper's personal and company verification as the server has it and submits
 * either. Names and numbers are edited in EditAuthActivity (result code 1 = name, 2 = number); the
 * ID card and licence pictures are picked from the gallery or camera, cropped and saved as JPEG.
 */
public class AuthActivity extends Activity implements View.OnClickListener {
    private static final int EDIT_PEOPLE = 1;
    private static final int EDIT_COMPANY = 2;
    /**
     * Request code of the crop step. Its value 4 differs from the edit codes 1 and 2, so
     * onActivityResult can tell the results apart.
     */
    private static final int PHOTO_RESOULT = 4;
    /**
     * The gallery and camera codes lie far above the small edit and crop codes, so none of the
     * request codes collide.
     */
    private static final int SYS_INTENT_REQUEST = 0xFF01;
    private static final int CAMERA_INTENT_REQUEST = 0xFF02;
    /**
     * The PIC_* values are only ever stored in pic_type and are never used as request codes, so
     * sharing numbers with EDIT_* does no harm.
     */
    private static final int PIC_POSITIVE = 1;
    private static final int PIC_OBVERSE = 2;
    private static final int PIC_LICENSE = 3;

    private Context context;
    private TextView tvAuthPeopleStatus, tvAuthPeopleName, tvAuthPeopleId;
    private TextView tvAuthCompanyStatus, tvAuthCompanyName, tvAuthCompanyLicense;
    private ImageView ivAuthPeoplePositive, ivAuthPeopleObverse, ivAuthCompanyLicense;
    /**
     * Which picture the running pick and crop is for (PIC_*).
     */
    private int pic_type;
    /**
     * Local paths of the cropped JPEGs written by savePicInLocal. They stay null until a picture
     * is picked while this screen is open, even when the server already has pictures for the
     * record.
     */
    private String positivePic, obversePic, licensePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_auth);
        context = this;
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_title)).setText("认证");
        tvAuthPeopleStatus = (TextView) findViewById(R.id.tv_auth_people_status);
        tvAuthPeopleName = (TextView) findViewById(R.id.tv_auth_people_name);
        tvAuthPeopleId = (TextView) findViewById(R.id.tv_auth_people_id);
        tvAuthCompanyStatus = (TextView) findViewById(R.id.tv_auth_company_status);
        tvAuthCompanyName = (TextView) findViewById(R.id.tv_auth_company_name);
        tvAuthCompanyLicense = (TextView) findViewById(R.id.tv_auth_company_license);
        ivAuthPeoplePositive = (ImageView) findViewById(R.id.iv_auth_people_positive);
        ivAuthPeopleObverse = (ImageView) findViewById(R.id.iv_auth_people_obverse);
        ivAuthCompanyLicense = (ImageView) findViewById(R.id.iv_auth_company_license);
        // One listener serves every clickable view, and onClick dispatches on the view id.
        for (int id : new int[]{R.id.iv_back, R.id.rl_auth_people_name, R.id.rl_auth_people_id, R.id.iv_auth_people_positive,
                R.id.iv_auth_people_obverse, R.id.btn_auth_people_commit, R.id.rl_auth_company_name,
                R.id.rl_auth_company_license, R.id.iv_auth_company_license, R.id.btn_auth_company_commit}) {
            findViewById(id).setOnClickListener(this);
        }
        initauthdata();
    }

    /**
     * Reads both verifications from getAuthInfo and shows them.
     */
    private void initauthdata() {
        RequestParams params = new RequestParams();
        // The access token stored in the "user" preferences is the only parameter, and the reply
        // is read whole as a string.
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        new AsyncHttpClient().post(context, Constant.HTTP_DOMAIN + "/index.php/api/shipper/getAuthInfo", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject obj = new JSONObject(new String(responseBody));
                    // Any code other than 100 counts as a refusal: its message is toasted and
                    // neither section is touched.
                    if (obj.getInt("code") != 100) {
                        Toast.makeText(context, obj.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both sections come from one reply inside one try block, so a JSONException
                    // while parsing the personal part also skips the company part.
                    showPeople((Shipper_personal_auth_info) new Shipper_personalPaser().parse(obj.getString("shipper_personal_auth_info")));
                    showCompany((Shipper_company_auth_info) new Shipper_companyPaser().parse(obj.getString("shipper_company_auth_info")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network failures are only logged, and the views keep whatever the layout set.
                error.printStackTrace();
            }
        });
    }

    private void showPeople(Shipper_personal_auth_info info) {
        // Only the status "1" counts as verified. Any other value, null included, shows the
        // unverified label.
        tvAuthPeopleStatus.setText("1".equals(info.getAuth_status()) ? "已认证" : "未认证");
        tvAuthPeopleName.setText(info.getReal_name());
        tvAuthPeopleId.setText(info.getId_number());
        showPic(info.getId_card_positive_pic_thumbnail_path(), ivAuthPeoplePositive);
        showPic(info.getId_card_obverse_pic_thumbnail_path(), ivAuthPeopleObverse);
    }

    private void showCompany(Shipper_company_auth_info info) {
        tvAuthCompanyStatus.setText("1".equals(info.getAuth_status()) ? "已认证" : "未认证");
        tvAuthCompanyName.setText(info.getCompany_name());
        tvAuthCompanyLicense.setText(info.getBusiness_license());
        showPic(info.getBusiness_license_pic_thumbnail_path(), ivAuthCompanyLicense);
    }

    private void showPic(String path, ImageView imageView) {
        // An empty path is skipped, so the layout's own image stays in place. A load that fails
        // shows ic_jiazaishibai instead.
        if (!StringUtil.isEmpty(path)) {
            Picasso.with(context).load(path).error(R.drawable.ic_jiazaishibai).into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_auth_people_name:
                // The type string goes to EditAuthActivity as the "type" extra. The request code
                // alone decides which section the returned text lands in, and the company licence
                // number uses the key company_people_id.
                editAuth(EDIT_PEOPLE, "people_name");
                break;
            case R.id.rl_auth_people_id:
                editAuth(EDIT_PEOPLE, "people_id");
                break;
            case R.id.rl_auth_company_name:
                editAuth(EDIT_COMPANY, "company_people_name");
                break;
            case R.id.rl_auth_company_license:
                editAuth(EDIT_COMPANY, "company_people_id");
                break;
            case R.id.iv_auth_people_positive:
                showCustomAlertDialog(PIC_POSITIVE);
                break;
            case R.id.iv_auth_people_obverse:
                showCustomAlertDialog(PIC_OBVERSE);
                break;
            case R.id.iv_auth_company_license:
                showCustomAlertDialog(PIC_LICENSE);
                break;
            case R.id.btn_auth_people_commit:
                commitPeople();
                break;
            case R.id.btn_auth_company_commit:
                commitCompany();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The request code doubles as commit_type: the company's numbers go with 2, so only the
     * personal ID must have 18 characters.
     */
    private void editAuth(int requestCode, String type) {
        Intent intent = new Intent(context, EditAuthActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("commit_type", requestCode);
        startActivityForResult(intent, requestCode);
    }

    private void commitPeople() {
        String name = tvAuthPeopleName.getText().toString();
        String id = tvAuthPeopleId.getText().toString();
        // All four values are required. The texts come from the views, so values loaded from the
        // server count, but both card sides must have been picked and cropped while this screen is
        // open, because positivePic and obversePic start out null.
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(id) || StringUtil.isEmpty(positivePic) || StringUtil.isEmpty(obversePic)) {
            Toast.makeText(context, "信息不完整", Toast.LENGTH_LONG).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("real_name", name);
        params.put("id_number", id);
        try {
            // RequestParams.put with a File throws FileNotFoundException when the file does not
            // exist. The catch only logs it, and the request is still sent without that part.
            params.put("id_card_positive_pic", new File(positivePic));
            params.put("id_card_obverse_pic", new File(obversePic));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // NetworkService is set up before postSubmit with the context, the parser for the reply
        // and the JSON key that holds the returned record. Its listener gets either the parsed
        // record and a message, or an error code and a message.
        NetworkService<Shipper_personal_auth_info> service = new NetworkService<Shipper_personal_auth_info>("",
                new NetworkService.NetworkListener<Shipper_personal_auth_info>() {
                    @Override
                    public void onReceiveResult(Shipper_personal_auth_info result, String msg) {
                        showPeople(result);
                        // A verified real name lets the shipper publish at once, as after a login.
                        MyApplication.can_deliver = true;
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "realname", result.getReal_name());
                        // MyApplication reads the stored realname at start to restore can_deliver.
                        // personal_auth "1" marks the personal verification as submitted.
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "personal_auth", "1");
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }
                });
        service.configContext(context);
        service.configAnalyze(new Shipper_personalPaser());
        service.configJsonKey("shipper_personal_auth_info");
        service.postSubmit(Constant.HTTP_DOMAIN + "/index.php/api/shipper/personalAuth", params);
    }

    private void commitCompany() {
        String name = tvAuthCompanyName.getText().toString();
        String license = tvAuthCompanyLicense.getText().toString();
        if (StringUtil.isEmpty(name) || StringUtil.isEmpty(license) || StringUtil.isEmpty(licensePic)) {
            Toast.makeText(context, "信息不完整", Toast.LENGTH_LONG).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("access_token", SharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.put("company_name", name);
        params.put("business_license", license);
        try {
            params.put("business_license_pic", new File(licensePic));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        NetworkService<Shipper_company_auth_info> service = new NetworkService<Shipper_company_auth_info>("",
                new NetworkService.NetworkListener<Shipper_company_auth_info>() {
                    @Override
                    public void onReceiveResult(Shipper_company_auth_info result, String msg) {
                        showCompany(result);
                        // This follows the personal commit: the company name from the reply and
                        // company_auth "1" go into the "user" preferences, but can_deliver is left
                        // unchanged.
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "companyname", result.getCompany_name());
                        SharedPreferenceUtil.setSharedPreferences(context, "user", "company_auth", "1");
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }
                });
        service.configContext(context);
        service.configAnalyze(new Shipper_companyPaser());
        service.configJsonKey("shipper_company_auth_info");
        service.postSubmit(Constant.HTTP_DOMAIN + "/index.php/api/shipper/companyAuth", params);
    }

    /**
     * The bottom dialog of R.layout.dialog: gallery, camera or cancel, for picture pic.
     */
    private void showCustomAlertDialog(int pic) {
        // pic_type is set now and read only when the crop result arrives, two activity results
        // later. It is the only link between this choice and the slot that receives the picture.
        pic_type = pic;
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown first, so the window content set next replaces the layout the
        // AlertDialog puts in place when it is shown.
        alertDialog.show();
        Window win = alertDialog.getWindow();
        // Bottom-left gravity places the panel at the foot of the screen.
        win.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        win.setContentView(R.layout.dialog);
        win.findViewById(R.id.camera_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        win.findViewById(R.id.camera_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                // A chooser lets the user pick which app supplies the image, and the chosen
                // image's Uri comes back in data.getData().
                startActivityForResult(Intent.createChooser(pickIntent, null), SYS_INTENT_REQUEST);
                alertDialog.cancel();
            }
        });
        win.findViewById(R.id.camera_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the storage check, so when external storage is not
                // mounted the user sees only the toast.
                alertDialog.cancel();
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Toast.makeText(context, "SD卡不可用！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full photo to temp.jpg in the root of external storage,
                // and onActivityResult reopens that same file for cropping. Each capture replaces
                // the previous temp.jpg.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
                startActivityForResult(intent, CAMERA_INTENT_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit results are handled before the RESULT_OK check and need only a non-null Intent.
        // RESULT_NAME fills the name view, and any other result code fills the number view.
        if (requestCode == EDIT_PEOPLE && data != null) {
            (resultCode == EditAuthActivity.RESULT_NAME ? tvAuthPeopleName : tvAuthPeopleId).setText(data.getStringExtra("item"));
        }
        if (requestCode == EDIT_COMPANY && data != null) {
            (resultCode == EditAuthActivity.RESULT_NAME ? tvAuthCompanyName : tvAuthCompanyLicense).setText(data.getStringExtra("item"));
        }
        // From here on only successful gallery, camera and crop results go on, so a cancelled step
        // ends the picture chain and leaves the slot as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SYS_INTENT_REQUEST && data != null) {
            startPhotoZoom(data.getData());
        }
        // There is no data check here, because the camera hands its picture back through the file
        // and not through the Intent.
        if (requestCode == CAMERA_INTENT_REQUEST) {
            startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
        }
        if (requestCode == PHOTO_RESOULT && data != null && data.getExtras() != null) {
            // return-data is true, so the crop comes back as the bitmap in the "data" extra.
            Bitmap photo = data.getExtras().getParcelable("data");
            String fileName = savePicInLocal(photo);
            // Any pic_type other than the two card sides lands in the licence slot, which makes
            // PIC_LICENSE the fallback.
            if (pic_type == PIC_POSITIVE) {
                positivePic = fileName;
                ivAuthPeoplePositive.setImageBitmap(photo);
            } else if (pic_type == PIC_OBVERSE) {
                obversePic = fileName;
                ivAuthPeopleObverse.setImageBitmap(photo);
            } else {
                licensePic = fileName;
                ivAuthCompanyLicense.setImageBitmap(photo);
            }
        }
    }

    /**
     * The system crop at the card's 3:2, small enough to travel inside the result Intent.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        // 300 by 200 pixels keeps the 3:2 ratio of aspectX and aspectY, so the crop box and the
        // output size agree and the image is not stretched.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 200);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        // The crop comes back under PHOTO_RESOULT, where it is saved to a file and shown in the
        // slot chosen by pic_type.
        startActivityForResult(intent, PHOTO_RESOULT);
    }

    /**
     * Saves the picture as a JPEG under myImage on external storage and returns its path.
     */
    private String savePicInLocal(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "myImage");
        // mkdirs creates the whole folder path on first use and does nothing when the folder
        // already exists.
        dir.mkdirs();
        // The name is the current time to the second in yyyyMMddHHmmss form, then an underscore
        // and pic_type. Front and back saved in the same second therefore get different files,
        // while the same slot saved twice within one second overwrites its file.
        File file = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + pic_type + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 80 of 100 keeps the upload smaller at some cost in detail.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so the file handle is released even when compress
            // throws.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The full path is returned and kept in positivePic, obversePic or licensePic. The commit
        // methods later turn it into a File for the upload.
        return file.getPath();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The translucent flag is added on every resume from KitKat on, and then the tint manager
        // colours the status bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        SystemStatusManager tintManager = new SystemStatusManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(0);
    }
}
