/*
 * Screen where a shipper views their profile and submits an avatar, the city id and a name value.
 * Stored "user" preferences fill the screen when it opens. Tapping the avatar row opens a dialog
 * that starts either the gallery or the camera. Either result goes to the crop activity, and the
 * cropped bitmap comes back through onActivityResult. SavePicInLocal writes it to a file whose
 * path goes into fileName. The commit button posts that file with the token, the city id looked up
 * from the city text, and qq, which is set by the name editor. A successful response updates the
 * stored avatar and qq preferences.
 */
package com.peltaza.owner.main.activity;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.db.DatabaseUtil;
import com.peltaza.owner.main.paser.ShipperPaser;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.task.NetworkService;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Addr;
import com.peltaza.owner.main.vo.Shipper;
import com.peltaza.owner.main.widget.CircleTransform;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

import org.xutils.common.util.LogUtil;

/**
 * Handles its own clicks. onClick switches on view id, so each registered view must have a case
 * there.
 */
public class PersonalUserInfoActivity extends Activity implements
		OnClickListener {

	/**
	 * These fields are filled by the generated ViewBinder during ButterKnife.bind in onCreate and
	 * are null until then.
	 */
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;

	@Bind(R.id.tv_sure)
	TextView tvSure;
	@Bind(R.id.rl_personal_user_info_ico)
	RelativeLayout rlPersonalUserInfoIco;

	@Bind(R.id.tv_personal_user_info_name)
	TextView tvPersonalUserInfoName;
	@Bind(R.id.btn_personal_user_info_commit)
	Button btnPersonalUserInfoCommit;
	@Bind(R.id.iv_personal_user_info_ico)
	ImageView ivPersonalUserInfoIco;
	@Bind(R.id.rl_personal_user_info_name)
	RelativeLayout rlPersonalUserInfoname;
	@Bind(R.id.tv_personal_user_info_phone)
	TextView tvPersonalUserInfoPhone;
	@Bind(R.id.rl_personal_user_info_phone)
	RelativeLayout rlPersonalUserInfoPhone;
	@Bind(R.id.tv_personal_user_info_city)
	TextView tvPersonalUserInfoCity;
	@Bind(R.id.rl_personal_userinfo_city)
	RelativeLayout rlPersonalUserinfoCity;
	@Bind(R.id.tv_personal_user_info_company)
	TextView tvPersonalUserInfoCompany;
	@Bind(R.id.rl_personal_userinfo_conpany)
	RelativeLayout rlPersonalUserinfoConpany;

	/**
	 * The four request codes 0xFF01, 0xFF02, 0xFF03 and 4 are all different. Because of that, each
	 * separate if in onActivityResult matches at most one result.
	 */
	private final int SYS_INTENT_REQUEST = 0xFF01;

	private final int CAMERA_INTENT_REQUEST = 0xFF02;
	private static final int PHOTO_RESOULT = 4;

	private static final String IMAGE_UNSPECIFIED = "image/*";

	private Context context;
	private DatabaseUtil db;
	/**
	 * 拍照临时文件名
	 */
	private String imageName;


	private final int CHANGE_NAME = 0xFF03;


	/**
	 * Set only when the name editor returns RESULT_OK with data. Until then it is null when it is
	 * put into the commit parameters.
	 */
	private String qq;

	/**
	 * Path of the last saved crop. It is null until SavePicInLocal saves one, and the commit button
	 * refuses to send while it is empty.
	 */
	private String fileName;
	/**
	 * Rebuilt on every commit tap. Each tap creates a new request and listener rather than reusing
	 * the previous ones.
	 */
	private RequestParams params;
	private NetworkService<Shipper> service;
	private String url;

	/**
	 * ButterKnife.bind must run after setContentView and before initview, because initview uses
	 * the bound views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_personal_user_info);

		ButterKnife.bind(this);
		context = this;
		db = new DatabaseUtil(context);
		initview();
	}

	private void initview() {
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		tvTitle.setText("个人信息");
		rlPersonalUserInfoIco.setOnClickListener(this);
		btnPersonalUserInfoCommit.setOnClickListener(this);
		rlPersonalUserInfoname.setOnClickListener(this);
		// Loads the stored avatar URL, cropped to a circle, and shows the failure drawable if
		// loading fails.
		Picasso.with(context)
				.load(SharedPreferenceUtil.getSharedPreferences(context, "user",
						"ico")).transform(new CircleTransform())
				.error(R.drawable.ic_jiazaishibai).into(ivPersonalUserInfoIco);
		// Each text is set only when its preference is non-empty. Otherwise the layout's own text
		// stays, and for the city this can mean the commit check sees whatever the layout shows.
		if (!SharedPreferenceUtil.judgeEmptySharedPreferences(context, "user",
				"realname")) {
			tvPersonalUserInfoName.setText(SharedPreferenceUtil
					.getSharedPreferences(context, "user", "realname"));
		}
		if (!SharedPreferenceUtil.judgeEmptySharedPreferences(context, "user",
				"mobile")) {
			tvPersonalUserInfoPhone.setText(SharedPreferenceUtil
					.getSharedPreferences(context, "user", "mobile"));
		}

		if (!SharedPreferenceUtil.judgeEmptySharedPreferences(context, "user",
				"city_poi")) {
			tvPersonalUserInfoCity.setText(SharedPreferenceUtil
					.getSharedPreferences(context, "user", "city_poi"));
		}

		if (!SharedPreferenceUtil.judgeEmptySharedPreferences(context, "user",
				"companyname")) {
			tvPersonalUserInfoCompany.setText(SharedPreferenceUtil
					.getSharedPreferences(context, "user", "companyname"));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_personal_user_info_ico:
			showCustomAlertDialog();
			break;
		case R.id.rl_personal_user_info_name:
			startActivityForResult(new Intent(context, EditNameActivity.class), CHANGE_NAME);
			break;
		case R.id.btn_personal_user_info_commit:
			// The city id is not stored anywhere. It is derived from the city text at submit time.
			final String cityName = tvPersonalUserInfoCity.getText().toString()
					.trim();
			// Requires both a city and a saved crop. Without an avatar, nothing is sent.
			if (StringUtil.isEmpty(cityName)||StringUtil.isEmpty(fileName)) {
				Toast.makeText(context, "信息不完整", Toast.LENGTH_LONG).show();
				break;
			}
			// Converts the displayed city name into its database id via querycityByname. The name
			// must exactly match a stored city name, after the trim above.
			Addr addr = db.querycityByname(cityName);
			String cityId = addr.getAddr_id();
			LogUtil.e(cityId);
			File file = new File(fileName);
			url = "https://dev.example/index.php/api/shipper/updateInfo";
			params = new RequestParams();
			params.put("access_token", SharedPreferenceUtil
					.getSharedPreferences(context, "user", "token"));
			params.put("city_id", cityId);
			params.put("qq", qq);
			try {
				params.put("head_portrait_pic", file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// The saved avatar is gone, so nothing is sent.
				Toast.makeText(context, "信息不完整", Toast.LENGTH_LONG).show();
				break;
			}
			// Results arrive through the listener. Only a non-null Shipper counts as success, and
			// failure handling reacts only to error 20003.
			service = new NetworkService<Shipper>("",
					new NetworkService.NetworkListener<Shipper>() {

						@Override
						public void onReceiveResult(Shipper result, String msg) {
							// Stores the returned avatar path and QQ number in "user" preferences,
							// so initview shows them the next time the screen opens.
							if (result != null) {
								SharedPreferenceUtil.setSharedPreferences(
										context, "user", "ico",
										result.getHead_portrait_pic_path());
								SharedPreferenceUtil.setSharedPreferences(
										context, "user", "qq",
										result.getQq_number());
								Glide.with(context)
										.load(result
												.getHead_portrait_pic_path())
										.error(R.drawable.ic_jiazaishibai)
										.into(ivPersonalUserInfoIco);
								tvPersonalUserInfoName.setText(result
										.getQq_number());
								Toast.makeText(context, "信息提交成功",
										Toast.LENGTH_LONG).show();
							}

						}

						@Override
						public void onFailure(int errorNo, String strMsg) {
							// Opens LoginActivity and shows a toast. Every other error code is
							// ignored silently.
							if (errorNo == 20003) {

								startActivity(new Intent(context,
										LoginActivity.class));
								Toast.makeText(context, "验证失败，重新登录", Toast.LENGTH_SHORT).show();
							}

						}
					});
			// The context and the ShipperPaser parser are configured before postSubmit sends the
			// parameters to the update URL.
			service.configContext(context);
			service.configAnalyze(new ShipperPaser());
			service.postSubmit(url, params);
			service.configJsonKey("shipper");
			break;
		case R.id.iv_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Bottom-aligned chooser dialog. Setting the content view after show() is what lets
	 * findViewById find its three buttons.
	 */
	private void showCustomAlertDialog() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window win = alertDialog.getWindow();
		WindowManager.LayoutParams layoutParams = win.getAttributes();
		win.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		layoutParams.alpha = 1.0f;
		win.setAttributes(layoutParams);
		win.setContentView(R.layout.dialog);
		Button cancelBtn = (Button) win.findViewById(R.id.camera_cancel);
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.cancel();
			}
		});
		Button phoneBtn = (Button) win.findViewById(R.id.camera_phone);
		phoneBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				systemPhoto();
				// Each choice closes the dialog right after starting its activity, so the result
				// comes back to this activity, not to the dialog.
				alertDialog.cancel();
			}
		});
		Button cameraBtn = (Button) win.findViewById(R.id.camera_camera);
		cameraBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				cameraPhoto();
				alertDialog.cancel();
			}
		});
	}

	/**
	 * 系统照片
	 * 
	 */

	private void systemPhoto() {

		// Any image MIME type is accepted. The chooser lets the user pick which app supplies the
		// content Uri.
		Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);

		pickIntent.setType(IMAGE_UNSPECIFIED);

		Intent wrapperIntent = Intent.createChooser(pickIntent, null);

		this.startActivityForResult(wrapperIntent, SYS_INTENT_REQUEST);

	}

	/**
	 * 调用照相机
	 * 
	 */

	private void cameraPhoto() {
		// 激活相机

		if (!Environment.getExternalStorageState().equals(

				Environment.MEDIA_MOUNTED)) {

			Toast.makeText(this, "SD卡不可用！", Toast.LENGTH_SHORT).show();

			return;

		}

		// The file name is fixed, so each capture overwrites the previous temp.jpg in the external
		// storage root. onActivityResult rebuilds the same path from imageName.
		imageName = "temp.jpg";

		// 启动相机并指定存储位置
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// 指定拍摄图片的保存文件
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						imageName)));

		// 启动相机拍照后返回结果
		startActivityForResult(intent, CAMERA_INTENT_REQUEST);

	}

	/**
	 * Results flow in a chain: gallery (0xFF01) or camera (0xFF02) leads to startPhotoZoom, and
	 * crop (4) leads to the save and the preview. Name edits (0xFF03) are handled on their own.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SYS_INTENT_REQUEST) {
			if (resultCode == RESULT_OK) {

				if (null != data) {
					Uri uri = data.getData();

					startPhotoZoom(uri);
				}

			}
		}
		// The camera returns no Uri here. The picture is read back from the file that was passed
		// as EXTRA_OUTPUT.
		if (requestCode == CAMERA_INTENT_REQUEST) {
			if (resultCode == RESULT_OK) {

				File picture = new File(Environment
						.getExternalStorageDirectory()
						+ "/"
						+ imageName);

				startPhotoZoom(Uri.fromFile(picture));
			}
		}

		if (requestCode == CHANGE_NAME) {
			if (resultCode == RESULT_OK) {

				if (null != data) {
					qq = data.getStringExtra("qq");
					tvPersonalUserInfoName.setText(qq);
				}

			}
		}

		// Crop result. Because return-data was requested, the cropped bitmap comes back in the
		// extras under "data".
		if (requestCode == PHOTO_RESOULT) {
			if (resultCode == RESULT_OK) {

				if (null != data) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap photo = extras.getParcelable("data");
						ByteArrayOutputStream stream = new ByteArrayOutputStream();

						photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
						// Writes the bitmap to disk and sets fileName, which is null on failure.
						// The preview loads from that saved file, not from the bitmap in memory.
						SavePicInLocal(photo);
						if (fileName != null) {
							Picasso.with(context).load(new File(fileName))
									.into(ivPersonalUserInfoIco);
						}
					}

					super.onActivityResult(requestCode, resultCode, data);
				}

			}
		}
	}

	/**
	 * Asks a crop activity for a square 1:1 crop scaled to 100 by 100 pixels and returned as a
	 * bitmap in the result.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");

		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 1);

		intent.putExtra("aspectY", 1);

		intent.putExtra("outputX", 100);

		intent.putExtra("outputY", 100);

		intent.putExtra("outputFormat", "JPEG");// 返回格式

		intent.putExtra("noFaceDetection", true);// 关闭人脸识别

		// Returning the bitmap in the Intent keeps the image small. The 100 by 100 output above
		// bounds its size.
		intent.putExtra("return-data", true);

		startActivityForResult(intent, PHOTO_RESOULT);
	}

	/**
	 * 保存图片到手机指定文件夹
	 * 
	 * @param bitmap
	 */
	@SuppressLint("SdCardPath")
	private void SavePicInLocal(Bitmap bitmap) {

		// Creates the folder if needed. If mkdirs fails, the stream below cannot be opened, and
		// fileName ends up null.
		File file = new File("/sdcard/myImage/");

		if (!file.exists()) {

			file.mkdirs();// 创建文件夹

		}

		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss"); // 日期时间格式转换

		java.util.Date date = new java.util.Date();

		String dateStr = sDateFormat.format(date);

		// The name comes from a 14-digit timestamp that is precise to the second. Two crops saved
		// within the same second get the same path, and the second overwrites the first.
		fileName = "/sdcard/myImage/" + dateStr + ".jpg";
		Log.d("path------------------", fileName);

		FileOutputStream fos = null;

		try {

			fos = new FileOutputStream(fileName);

			// Quality 80 JPEG. The stream is closed in finally even if the compress call throws.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);

		} catch (FileNotFoundException e) {

			e.printStackTrace();
			// Nothing was saved, so there is no avatar for the commit button to send.
			fileName = null;

		} finally {

			// fos stays null when opening the file failed, so there is nothing to flush or close.
			if (fos != null) {

				try {

					fos.flush();

					fos.close();

				} catch (IOException e) {

					e.printStackTrace();

				}

			}

		}

	}

	/**
	 * On API 19 and later it adds the translucent status flag to the window, then enables status
	 * bar tinting with resource 0.
	 */
	private void setTranslucentStatus() {
		// 系统版本号不低于19时设置透明状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(layoutParams);
		}
		// 初始化SystemStatusManager管理类
		SystemStatusManager mTintManager = new SystemStatusManager(this);
		// 启用状态栏着色
		mTintManager.setStatusBarTintEnabled(true);
		// 设置背景
		mTintManager.setStatusBarTintResource(0);
	}

	/**
	 * Runs on every resume, not only once in onCreate, so the status bar settings are applied
	 * again after returning from the picker, camera, crop or name screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setTranslucentStatus();
	}
}
