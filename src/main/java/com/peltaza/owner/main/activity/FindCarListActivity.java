/*
 * Shows a paged list of trucks returned by a find request, filtered by origin city, destination
 * city, truck category and truck length, and lets the user refine those filters. The filter ids
 * live in fields. initdata builds each request from them, and its result callback either replaces
 * the list adapter or appends a page, depending on action_type and page. The start and end labels
 * in the header open a province-then-city picker that searches at once. The bottom filter popup
 * collects picks and searches only when its confirm button is tapped. The city, category and
 * length choices are parsed from JSON kept in the "user" shared preferences.
 */
package com.peltaza.owner.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.peltaza.owner.R;
import com.peltaza.owner.main.adapter.DeliverAddrAdapter;
import com.peltaza.owner.main.adapter.DeliverAddrCityAdapter;
import com.peltaza.owner.main.adapter.DeliverCatsAdapter;
import com.peltaza.owner.main.adapter.DeliverLengthsAdapter;
import com.peltaza.owner.main.adapter.FindCarAdapter;
import com.peltaza.owner.main.paser.TrunksPaser;
import com.peltaza.owner.main.storage.SharedPreferenceUtil;
import com.peltaza.owner.main.task.NetworkService;
import com.peltaza.owner.main.task.NetworkService.NetworkListener;
import com.peltaza.owner.main.util.AppManager;
import com.peltaza.owner.main.util.SystemStatusManager;
import com.peltaza.owner.main.vo.Areas;
import com.peltaza.owner.main.vo.Cats;
import com.peltaza.owner.main.vo.Lengths;
import com.peltaza.owner.main.vo.Trucks;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FindCarListActivity extends Activity implements OnClickListener

{
	@Bind(R.id.iv_back)
	ImageView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_sure)
	TextView tvSure;
	@Bind(R.id.tv_find_list_start)
	TextView tvFindListStart;
	@Bind(R.id.tv_find_list_end)
	TextView tvFindListEnd;
	@Bind(R.id.lv_find_list)
	PullToRefreshListView lvFindList;
	@Bind(R.id.rl_common_head)
	RelativeLayout rlCommonHead;
	@Bind(R.id.btn_find_car_filter)
	Button btnFindCarFilter;
	@Bind(R.id.iv_find_list_change)
	ImageView ivFindListChange;
	private Context context;
	private FindCarAdapter adapter;
	private ArrayList<Trucks> list = new ArrayList<Trucks>();
	/**
	 * lists accumulates the rows from the first load (or a new search) and from every pull-up page;
	 * a pull-down's page 1 replaces it. list holds only the most recent server response. lists is
	 * changed only where the adapter is notified or replaced, and a new search starts a fresh one.
	 */
	private ArrayList<Trucks> lists = new ArrayList<Trucks>();
	private PopupWindow pop_filter;
	private PopupWindow popupWindowStart;
	private PopupWindow popupWindowEnd;
	private PopupWindow popupWindowcarlengths;
	private PopupWindow popupWindowcartype;
	private Gson gson;
	/**
	 * Holds the JSON string last read from shared preferences by a picker handler. It is
	 * overwritten on each open and parsed right away.
	 */
	private String result;
	private ArrayList<Areas> listarea;
	private ArrayList<Cats> listcats;
	private ArrayList<Lengths> listlengths;
	/**
	 * page is 1-based. Pull-down and a new search reset it to 1, pull-up increments it before the
	 * request, and an empty pull-up page sets it back to 1.
	 */
	private int page = 1;
	/**
	 * Both are rebuilt on every initdata call, so each refresh or search sends its own request
	 * object.
	 */
	RequestParams params;
	NetworkService<ArrayList<Trucks>> service;
	/**
	 * action_type is set by the refresh callbacks and a new search. onReceiveResult uses it to
	 * choose between building a new adapter (0 for the first load or a new search, 1 for
	 * pull-down) and appending to the current one (2 for pull-up).
	 */
	private int action_type = 0;
	String url=null;
	private Areas areas;
	private DeliverAddrAdapter adapter_sheng;
	private DeliverAddrCityAdapter adapter_shi;
	private DeliverCatsAdapter adapter_type;
	private DeliverLengthsAdapter adapter_length;
	/**
	 * Shared by the start and end pickers. It holds the province of the last province row clicked
	 * in either picker.
	 */
	private String province_str;
	private String origin_city_str;
	private String destination_city_str;
	private String origin_city_id;
	private String destination_city_id;
	private String truck_cat_id;
	private String truck_length_id;
	private RelativeLayout rll_find_car_filter;
	private int origin_province_id = 0;
	private int destination_province_id = 0;
	/**
	 * addr_type selects what initPopupWindow builds: 1 the start picker, 2 the end picker, 3
	 * the truck category grid, 4 the truck length grid.
	 */
	private int addr_type = 0;
	/**
	 * Tells a city click where the picker was opened from. 1 means the filter popup, which only
	 * updates its own label and waits for its confirm button. 2 means the header labels, which
	 * update the header and start a new search.
	 */
	private int pick_type = 0;
	/**
	 * These popup views stay null until the filter popup has been built once, which is why the 全国
	 * handlers check popFindCarFilterStart and popFindCarFilterEnd before using them.
	 */
	TextView popFindCarFilterCancle;
	TextView popFindCarFilterSure;
	TextView popFindCarFilterStart;
	TextView popFindCarFilterEnd;
	TextView popFindCarFilterCarType;
	TextView popFindCarFilterCarLength;
	/**
	 * Starts at 0 and becomes 1 once the intent's filter ids have been copied into the fields; it
	 * is never reset.
	 */
	private int isfirst = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_list);
		// Binding must come after setContentView, because the views are looked up in the content
		// that was just set.
		ButterKnife.bind(this);
		context = this;
		gson = new Gson();
		// context and gson are assigned first because initview and initdata use them. initdata
		// then sends the first request with action_type 0 and page 1.
		initview();
		initdata();
	}

	private void initview()
	{
		rlCommonHead.setBackgroundResource(R.color.white);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		tvTitle.setText("精确找车");
		// With no start or end extra, the label shows 全国. The extra only sets the label; the
		// matching id is copied from origin_city_id in initdata.
		if (getIntent().getStringExtra("start")==null)
		{
			tvFindListStart.setText("全国");
		}
		else
		{
			tvFindListStart.setText(getIntent().getStringExtra("start"));
		}
		if (getIntent().getStringExtra("end")==null)
		{
			tvFindListEnd.setText("全国");
		}
		else
		{
			tvFindListEnd.setText(getIntent().getStringExtra("end"));	
		}
		rll_find_car_filter = (RelativeLayout) findViewById(R.id.rll_find_car_filter);

		lvFindList.setEmptyView(findViewById(R.id.tv_empty));
		// BOTH enables pull-down refresh and pull-up paging. It is narrowed to pull-down only when
		// a pull-up page comes back empty, until a pull-down or a new search.
		lvFindList.setMode(Mode.BOTH);
		btnFindCarFilter.setOnClickListener(this);
		ivFindListChange.setOnClickListener(this);
		tvFindListStart.setOnClickListener(this);
		tvFindListEnd.setOnClickListener(this);
		rll_find_car_filter.setOnClickListener(this);
		lvFindList.setOnRefreshListener(new OnRefreshListener2<ListView>()
		{

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// Pull-down always asks for page 1. With action_type 1, a successful response
				// replaces the whole list.
				action_type = 1;
				page = 1;
				initdata();
				// This runs right after the request is sent, and onReceiveResult calls it again
				// when the response arrives.
				lvFindList.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				action_type = 2;
				// page is raised before initdata so the request asks for the next page. For
				// example, after page 1 a pull-up sends page=2.
				page++;
				initdata();
				lvFindList.onRefreshComplete();
			}
		});
		lvFindList.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// PullToRefreshListView puts a header row ahead of the data rows, so the clicked
				// position is one higher than the index in the adapter.
				Trucks trucks = (Trucks) adapter.getItem(position - 1);
				Intent intent = new Intent(context, FindCarListInfoActivity.class);
				intent.putExtra("id", trucks.getId());
				intent.putExtra("item", trucks.getDistance_to_shipper());
				startActivity(intent);
			}
		});
	}

	/**
	 * A new search from a refine (swap, filter, 全国, header city): page 1, only its own rows, and
	 * paging on again.
	 */
	private void newSearch()
	{
		// A fresh lists is needed because action_type 0 appends to lists. Reusing the old one
		// would mix earlier results into the new search and its later pages.
		action_type = 0;
		page = 1;
		lists = new ArrayList<Trucks>();
		lvFindList.setMode(Mode.BOTH);
		initdata();
	}

	private void initdata()
	{

		// filters passed in the intent only apply to the first load
		if (null != getIntent().getStringExtra("origin_city_id")&& isfirst == 0)
		{
			// Only origin_city_id is checked, so the other three extras are read only when it is
			// present. After the first copy, ids set by the pickers, the swap or 全国 take over.
			origin_city_id = getIntent().getStringExtra("origin_city_id");
			destination_city_id = getIntent().getStringExtra("destination_city_id");
			truck_cat_id = getIntent().getStringExtra("truck_cat_id");
			truck_length_id = getIntent().getStringExtra("truck_length_id");
			isfirst = 1;
		}
		url="https://dev.freight.example/index.php/api/driver/find";
		// The four filter fields are added as they stand, null included before any pick, along
		// with the latitude and longitude stored under the user preferences.
		params = new RequestParams();
		params.add("origin_city_id", origin_city_id);
		params.add("destination_city_id", destination_city_id);
		params.add("truck_cat_id", truck_cat_id);
		params.add("truck_length_id", truck_length_id);
		params.add("shipper_latitude", SharedPreferenceUtil.getSharedPreferences(context, "user", "lat"));
		params.add("shipper_longitude", SharedPreferenceUtil.getSharedPreferences(context, "user", "lon"));
		params.add("page", String.valueOf(page));
		service = new NetworkService<ArrayList<Trucks>>("", new NetworkListener<ArrayList<Trucks>>()
		{

			@Override
			public void onFailure(int errorcode, String message)
			{

			}

			@Override
			public void onReceiveResult(ArrayList<Trucks> result, String message)
			{
				// list is replaced by the response first, even when it is null. The null check
				// below then skips all display work, so the current adapter stays on screen.
				list = result;
				lvFindList.onRefreshComplete();
				if (result != null)
				{
					// The first load and a pull-down keep their rows in lists so that later pages
					// can be appended to them.
					if (action_type == 0)
					{
						lists.addAll(list);
						// Example: a first load of 10 rows makes lists 10 long, and the new
						// adapter shows those 10. A later pull-up of 10 rows grows lists to 20,
						// and the adapter is then handed all 20.
						adapter = new FindCarAdapter(list, context);
						lvFindList.setAdapter(adapter);
					}
					else if (action_type == 1)
					{
						// After this, lists and list refer to the same ArrayList, so a later
						// pull-up's addAll grows the list this new adapter was built from.
						lists = list;
						// The mode is widened again because an earlier empty pull-up may have left
						// it at pull-down only.
						lvFindList.setMode(Mode.BOTH);
						adapter = new FindCarAdapter(list, context);
						lvFindList.setAdapter(adapter);
					}
					else if (action_type == 2)
					{
						// An empty pull-up page ends paging. It shows the accumulated rows again,
						// raises the no-more toast, resets page to 1 and narrows the mode to
						// pull-down only, so no further pull-ups are sent until a pull-down.
						if (list.size() <= 0)
						{
							list = lists;
							adapter.notifyList(list);
							Toast.makeText(context, R.string.order_list_nomore, Toast.LENGTH_LONG).show();
							page = 1;
							lvFindList.setMode(Mode.PULL_DOWN_TO_REFRESH);
						}
						else
						{
							// A non-empty page extends the running list, and the adapter receives
							// the whole running list, not just the new page.
							lists.addAll(list);
							adapter.notifyList(lists);
						}
					}
				}
			}
		});
		service.configContext(context);
		service.configAnalyze(new TrunksPaser());
		service.postSubmit(url, params);
		service.configJsonKey("trucks");

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Header start label. pick_type 2 makes a city choice update this label and search at
			// once.
			case R.id.tv_find_list_start:
				addr_type = 1;
				pick_type = 2;
				result = SharedPreferenceUtil.getSharedPreferences(context, "user", "area");
				try
				{
					// The stored area JSON must contain an areas array. On a JSONException,
					// listarea keeps its previous value, which is null if no parse has succeeded
					// yet.
					String citys = new JSONObject(result).getString("areas");
					listarea = gson.fromJson(citys, new TypeToken<ArrayList<Areas>>()
					{
					}.getType());
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				initPopupWindow();
				// initPopupWindow rebuilds popupWindowStart on every open, so the picker always
				// reflects the listarea just parsed.
				popupWindowStart.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
				break;
			case R.id.iv_find_list_change:
				// Swaps both labels and both city ids, then searches. For example, start A with id
				// 5 and end B with id 9 becomes start B with id 9 and end A with id 5.
				String addr_start_str = tvFindListStart.getText().toString().trim();
				String addr_end_str = tvFindListEnd.getText().toString().trim();
				tvFindListEnd.setText(addr_start_str);
				tvFindListStart.setText(addr_end_str);
				String end = destination_city_id;
				destination_city_id = origin_city_id;
				origin_city_id = end;
				newSearch();
				break;
			// Same flow as the start label, but for the destination picker and popupWindowEnd.
			case R.id.tv_find_list_end:
				addr_type = 2;
				pick_type  = 2;
				result = SharedPreferenceUtil.getSharedPreferences(context, "user", "area");
				try
				{
					String citys = new JSONObject(result).getString("areas");
					listarea = gson.fromJson(citys, new TypeToken<ArrayList<Areas>>()
					{
					}.getType());
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				initPopupWindow();
				popupWindowEnd.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
				break;
			case R.id.rll_find_car_filter:
				showdialog();
		    	break;
			case R.id.iv_back:
				finish();
				break;
		}

	}

	private void showdialog()
	{
		
	    // The popup is rebuilt on every open, so its start and end labels begin from the header
	    // texts rather than from earlier picks made in the popup.
	    initFilterPopupWindow();
	    pop_filter.showAtLocation(lvFindList, Gravity.BOTTOM, 0, 0);
	}

	protected void initFilterPopupWindow()
	{
		View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_find_car_filter, null, false);
		// Passing true makes the popup focusable, so it takes key and touch focus while it is
		// shown.
		pop_filter = new PopupWindow(popupWindow_view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		pop_filter.setAnimationStyle(R.style.AnimationFade);
		popFindCarFilterCancle = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_filter_cancle);
		popFindCarFilterSure = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_filter_sure);
		popFindCarFilterStart = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_filter_start);
		popFindCarFilterEnd = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_filter_end);
		popFindCarFilterCarType = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_filter_car_type);
		popFindCarFilterCarLength = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_filter_car_length);
		popFindCarFilterStart.setText(tvFindListStart.getText().toString().trim());
		popFindCarFilterEnd.setText(tvFindListEnd.getText().toString().trim());
		
		// Cancel only dismisses the popup. Ids already chosen in its pickers stay in the fields
		// and apply to the next request.
		popFindCarFilterCancle.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				pop_filter.dismiss();
			}
		});
		
		// Confirm searches with whatever ids the fields hold now, whether they were chosen in this
		// popup or earlier.
		popFindCarFilterSure.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				newSearch();
				pop_filter.dismiss();
			}
		});
		
		// pick_type 1: a city choice only relabels this popup, and no search is sent until
		// confirm.
		popFindCarFilterStart.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				addr_type = 1;
				pick_type  = 1;
				result = SharedPreferenceUtil.getSharedPreferences(context, "user", "area");
				try
				{
					String citys = new JSONObject(result).getString("areas");
					listarea = gson.fromJson(citys, new TypeToken<ArrayList<Areas>>()
					{
					}.getType());
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				initPopupWindow();
				popupWindowStart.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
			}
		});
		
		popFindCarFilterEnd.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				addr_type = 2;
				pick_type  = 1;
				result = SharedPreferenceUtil.getSharedPreferences(context, "user", "area");
				try
				{
					String citys = new JSONObject(result).getString("areas");
					listarea = gson.fromJson(citys, new TypeToken<ArrayList<Areas>>()
					{
					}.getType());
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				initPopupWindow();
				popupWindowEnd.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
			}
		});
		
		// Categories come from the cats array in the car_type preference. A pick only sets
		// truck_cat_id and this label, without searching.
		popFindCarFilterCarType.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				addr_type = 3;
				result = SharedPreferenceUtil.getSharedPreferences(context, "user", "car_type");
				try
				{
					String cats = new JSONObject(result).getString("cats");
					listcats = gson.fromJson(cats, new TypeToken<ArrayList<Cats>>()
					{

					}.getType());
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				initPopupWindow();
				popupWindowcartype.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
			}
		});
		
		// Lengths come from the lengths array in the car_length preference. A pick only sets
		// truck_length_id and this label.
		popFindCarFilterCarLength.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				addr_type = 4;
				result = SharedPreferenceUtil.getSharedPreferences(context, "user", "car_length");
				try
				{
					String lengths = new JSONObject(result).getString("lengths");
					listlengths = gson.fromJson(lengths, new TypeToken<ArrayList<Lengths>>()
					{

					}.getType());
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				initPopupWindow();
				popupWindowcarlengths.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
			}
		});
		
	}
	    
	
	/**
	 * Any other addr_type, including the initial 0, builds nothing. Callers set addr_type first
	 * and then show the window this call just built.
	 */
	private void initPopupWindow()
	{
		if (addr_type == 1)
		{
			initStartPopuptWindow();
		}
		else if (addr_type == 2)
		{
			initEndPopuptWindow();
		}
		else if (addr_type == 3)
		{
			initTypePopuptWindow();
		}
		else if (addr_type == 4)
		{
			initLengthsPopuptWindow();
		}
	}

	private void initStartPopuptWindow()
	{
		// A fresh two-list picker is built each time. Tapping a province fills the city list from
		// that province, and tapping a city sets origin_city_id and the chosen label.
		View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_deliver_pick_addr, null, false);
		// Width is two thirds of AppManager.getwith(context), divided first in integer arithmetic.
		popupWindowStart = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 3 * 2, LayoutParams.WRAP_CONTENT, true);
		popupWindowStart.setAnimationStyle(R.style.AnimationFade);
		popupWindowStart.setOutsideTouchable(true);
		// On older Android versions a PopupWindow responds to outside touches and the back key
		// only when it has a background, so an empty drawable is set.
		popupWindowStart.setBackgroundDrawable(new BitmapDrawable());
		TextView country = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_country);
		country.setVisibility(View.VISIBLE);
		country.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popupWindowStart.dismiss();
				tvFindListStart.setText("全国");
				if (popFindCarFilterStart!=null)
				{
				    popFindCarFilterStart.setText("全国");
				}
				// The 全国 row sets origin_city_id to "0" and searches at once whatever pick_type
				// is, unlike a city row when pick_type is 1.
				origin_city_id = "0";
				newSearch();
			}
		});
		ListView lv_sheng = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_sheng);
		ListView lv_shi = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_shi);
		adapter_sheng = new DeliverAddrAdapter(listarea, context);
		lv_sheng.setAdapter(adapter_sheng);
		lv_sheng.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				areas = listarea.get(position);
				province_str = listarea.get(position).getProvince_name();
				// getProvince_id must return a decimal integer string, or parseInt throws
				// NumberFormatException.
				origin_province_id  = Integer.parseInt(listarea.get(position).getProvince_id());
				// The city listener is attached again on each province click and reads the areas
				// field, so it always uses the province clicked last.
				adapter_shi = new DeliverAddrCityAdapter(areas, context);
				lv_shi.setAdapter(adapter_shi);
				lv_shi.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int positions, long id)
					{
						origin_city_str = areas.getCitys().get(positions).getCity_name();
						origin_city_id = areas.getCitys().get(positions).getCity_id();
						if (pick_type == 1)
						{
							// The province and city names are joined with no separator; for
							// example, province P and city C give the label PC.
							popFindCarFilterStart.setText(province_str + origin_city_str);
						}
						else if (pick_type == 2)
						{
							tvFindListStart.setText(origin_city_str);
							newSearch();
						}
						popupWindowStart.dismiss();
					}
				});
			}
		});
	}

	private void initEndPopuptWindow()
	{
		View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_deliver_pick_addr, null, false);
		// Same two-thirds width as the start picker. For example, a value of 1000 from
		// AppManager.getwith gives 1000 / 3 = 333, and 333 * 2 = 666.
		popupWindowEnd = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 3 * 2, LayoutParams.WRAP_CONTENT, true);
		popupWindowEnd.setAnimationStyle(R.style.AnimationFade);
		popupWindowEnd.setBackgroundDrawable(new BitmapDrawable());
		popupWindowEnd.setOutsideTouchable(true);
		TextView country = (TextView) popupWindow_view.findViewById(R.id.tv_pop_find_car_country);
		country.setVisibility(View.VISIBLE);
		country.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				popupWindowEnd.dismiss();
				tvFindListEnd.setText("全国");
				if (popFindCarFilterEnd!=null)
				{
				    popFindCarFilterEnd.setText("全国");
				}
				// Sets destination_city_id to "0" and searches, matching the start picker's 全国
				// row.
				destination_city_id = "0";
				newSearch();
			}
		});
		ListView lv_sheng = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_sheng);
		ListView lv_shi = (ListView) popupWindow_view.findViewById(R.id.lv_deliver_shi);
		adapter_sheng = new DeliverAddrAdapter(listarea, context);
		lv_sheng.setAdapter(adapter_sheng);
		lv_sheng.setOnItemClickListener(new OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				areas = listarea.get(position);
				// The province name is only used to build the label below.
				province_str = listarea.get(position).getProvince_name();
				destination_province_id = Integer.parseInt(listarea.get(position).getProvince_id());
			 	adapter_shi = new DeliverAddrCityAdapter(areas, context);
			 	lv_shi.setAdapter(adapter_shi);
			 	lv_shi.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int positions, long id)
					{
						destination_city_str = areas.getCitys().get(positions).getCity_name();
						destination_city_id = areas.getCitys().get(positions).getCity_id();
						if (pick_type == 1)
						{
							// The label shows province and city joined, as in the start picker,
							// but only inside the filter popup.
							popFindCarFilterEnd.setText(province_str + destination_city_str);
						}
						else if (pick_type == 2)
						{
							tvFindListEnd.setText(destination_city_str);
							newSearch();
						}
						popupWindowEnd.dismiss();
					}
				});
			}
		});
	}

	protected void initTypePopuptWindow()
	{

		View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_deliver_cats, null, false);
		popupWindowcartype = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 3 * 2, LayoutParams.WRAP_CONTENT, true);
		popupWindowcartype.setAnimationStyle(R.style.AnimationFade);
		popupWindowcartype.setBackgroundDrawable(new BitmapDrawable());
		GridView gridview = (GridView) popupWindow_view.findViewById(R.id.gv_deliver_cats);
		adapter_type = new DeliverCatsAdapter(listcats, context);
		gridview.setAdapter(adapter_type);
		gridview.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes listcats directly because a plain GridView has no header row to
				// offset, unlike the truck list's click handler.
				truck_cat_id = listcats.get(position).getId();
				popFindCarFilterCarType.setText(listcats.get(position).getCategory_name().trim());
				popupWindowcartype.dismiss();
			}
		});
	}

	protected void initLengthsPopuptWindow()
	{
		View popupWindow_view = getLayoutInflater().inflate(R.layout.pop_deliver_cats, null, false);
		popupWindowcarlengths = new PopupWindow(popupWindow_view, AppManager.getwith(context) / 3 * 2, LayoutParams.WRAP_CONTENT, true);
		popupWindowcarlengths.setAnimationStyle(R.style.AnimationFade);
		popupWindowcarlengths.setBackgroundDrawable(new BitmapDrawable());
		GridView gridview = (GridView) popupWindow_view.findViewById(R.id.gv_deliver_cats);
		adapter_length = new DeliverLengthsAdapter(listlengths, context);
		gridview.setAdapter(adapter_length);
		gridview.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The length's id goes into the request on the next search, and its trimmed text
				// becomes the popup label.
				truck_length_id = listlengths.get(position).getId();
				popFindCarFilterCarLength.setText(listlengths.get(position).getLength().trim());
				popupWindowcarlengths.dismiss();
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// finish() runs on the key-down itself. Returning false reports the event as not consumed,
		// and super.onKeyDown is not called for any key.
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			finish();
		}
		return false;
	}

	private void setTranslucentStatus()
	{
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			Window win = getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			// The OR adds the translucent-status flag and keeps the window's other flags. Because
			// onResume calls this every time, repeated calls leave the same flags set.
			winParams.flags |= bits;
			win.setAttributes(winParams);
		}
		// The tint manager is set up on every API level, outside the version check above.
		SystemStatusManager tintManager = new SystemStatusManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(0);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, not only after creation, so the status bar setup is applied again
		// each time the activity returns.
		setTranslucentStatus();
	}
}
