/*
 * Lets the user pick an address by keyword search and returns it to the calling activity. onCreate
 * binds the views, reads the saved city and installs a text watcher. Every non-empty edit builds a
 * fresh query in the shared query field and starts an asynchronous search, whose callback fills
 * the shared list field. Tapping a result, or the saved-location line, finishes with RESULT_OK and
 * the extras addname, district, lat and lon, with lat and lon as doubles in both cases.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.peltaza.owner.R;
import com.peltaza.owner.main.adapter.PoiInfoAdapter;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.util.StringUtil;
import com.peltaza.owner.main.util.SystemStatusManager;

import java.util.ArrayList;

/**
 * 高德地图POI关键字搜索页面
 *
 */
public class PoiSearchActivity extends Activity implements
		PoiSearch.OnPoiSearchListener, View.OnClickListener {
	private String TAG = "PoiSearchActivity";
	// 搜索输入框
	private AutoCompleteTextView keyWorldsView = null;
	private Context context;
	// 搜索城市
	private String city;
	private PoiSearch poiSearch;
	/**
	 * Rebuilt on each text change and read by dosearch, so it must be set before dosearch runs.
	 */
	private PoiSearch.Query query;
	// 搜索结果列表
	private ArrayList<PoiItem> list;

	@Bind(R.id.tv_deliver_pop_addr_location)
	TextView tvDeliverPopAddrLocation;
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_sure)
	TextView tvSure;

	private ListView lv;
	private PoiInfoAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poisearch);
		// Must follow setContentView and come before initview, which uses the bound fields.
		ButterKnife.bind(this);
		context = this;
		city = SharedPreferenceUtil.getSharedPreferences(context, "user",
				"city");
		Log.e("11", String.valueOf(city));
		// Only null falls back to the fixed city; an empty saved value stays, and onTextChanged
		// then skips the search.
		if (city == null) {
			city = "宁波市";
		}
		initview();
	}

	/**
	 * 开始进行POI查询
	 */
	private void dosearch() {
		// A new PoiSearch is made for each query; its results come back through onPoiSearched on
		// this activity.
		poiSearch = new PoiSearch(PoiSearchActivity.this, query);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	private void initview() {
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		tvTitle.setText("关键字搜索");
		tvDeliverPopAddrLocation.setOnClickListener(this);
		tvDeliverPopAddrLocation.setText(SharedPreferenceUtil
				.getSharedPreferences(context, "user", "addr"));
		lv = (ListView) findViewById(R.id.lv_poi_info);
		keyWorldsView = (AutoCompleteTextView) findViewById(R.id.searchkey);
		keyWorldsView.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Log.d(TAG, "lalala");
				// Checks the untrimmed length, so typing two spaces still starts a search, with
				// the trimmed keyword empty.
				if (s.length() > 0) {
					if (StringUtil.isEmpty(city)) {
						Log.d(TAG, "NO CITY");
					} else {
						// The arguments are the keyword, an empty category and the city; page 0 is
						// the first page of up to 20 items.
						query = new PoiSearch.Query(s.toString().trim(), "",
								city);
						query.setPageSize(20);// 设置每页最多返回多少条poiitem
						query.setPageNum(0);
						dosearch();
					}
				}
			}
		});
	}

	@Override
	public void onPoiItemSearched(PoiItem item, int rcode) {
	}

	/**
	 * POI信息查询回调方法
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rcode) {
		// A null result only shows a toast and keeps the previous list; a result with no items
		// replaces it with an empty list.
		if (result == null) {
			Toast.makeText(PoiSearchActivity.this, "未找到结果",
					Toast.LENGTH_LONG).show();
		} else {
			// The click listener reads this field at tap time, so position indexes the list that
			// the current adapter shows.
			list = result.getPois();
			adapter = new PoiInfoAdapter(list, context);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> adapterView, View view,
										int position, long id) {

					PoiItem poiinfo = list.get(position);
					String addname = poiinfo.getTitle();
					String district = poiinfo.getAdName();
					LatLonPoint p = poiinfo.getLatLonPoint();
					double lat = p.getLatitude();
					double lon = p.getLongitude();
					Intent intent = new Intent();
					intent.putExtra("addname", addname);
					intent.putExtra("district", district);
					intent.putExtra("lat", lat);
					intent.putExtra("lon", lon);
					// Here lat and lon are put as doubles.
					PoiSearchActivity.this.setResult(RESULT_OK, intent);
					// setResult must run before finish for the caller to receive these extras.
					finish();
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_deliver_pop_addr_location:
				Intent intent = new Intent();
				intent.putExtra("addname", SharedPreferenceUtil
						.getSharedPreferences(context, "user", "addr"));
				intent.putExtra("district", SharedPreferenceUtil
						.getSharedPreferences(context, "user", "district"));
				// The stored location is text; it goes back as doubles, as from a search result.
				String lat = SharedPreferenceUtil.getSharedPreferences(context, "user", "lat");
				String lon = SharedPreferenceUtil.getSharedPreferences(context, "user", "lon");
				// An empty stored value returns 0.0; otherwise the text is parsed, so a stored
				// "29.87" returns 29.87.
				intent.putExtra("lat", StringUtil.isEmpty(lat) ? 0.0 : Double.parseDouble(lat));
				intent.putExtra("lon", StringUtil.isEmpty(lon) ? 0.0 : Double.parseDouble(lon));
				setResult(RESULT_OK, intent);
				finish();
				break;
			case R.id.iv_back:
				// Back finishes without setResult, so the caller gets the default cancelled result
				// with no extras.
				finish();
				break;
		}
	}
	private void setTranslucentStatus() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			// The OR keeps the window's other flags while adding the translucent status bar flag,
			// which exists from API 19.
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		SystemStatusManager tintManager = new SystemStatusManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(0);//通知栏所需颜色
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume, not just at creation.
		setTranslucentStatus();
	}


}
